/*
 * Walks from the main screen into the customer-service chat and has KefuStandIn deliver a message
 * flagged as needing a score. The message carries the rating levels in its weichat attribute. The
 * test opens the rating screen from the invitation row and checks the level name and tag views it
 * builds. It then checks that a submit without a tag is refused, and reads the rating message the
 * screen sends back through KefuStandIn.sentMessages.
 */
package com.daltator.study.treasure.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.easeMob.chat.EaseChatActivity;
import com.daltator.study.treasure.module.easeMob.evaluation.SatisfactionActivity;
import com.daltator.study.treasure.module.easeMob.evaluation.flow.FlowTagLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.KefuStandIn;
import com.hyphenate.chat.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Rating a chat (stars, tags, comment) after the service asks for it through the kefu stand-in. */
public class SatisfactionTest extends CoachTestSupport {
    static final String SERVICE = "YOUR_EASEMOB_IM_NUMBER";
    /**
     * ctrlArgs.evaluationDegree lists levels 5, 3 and 1 with two, one and zero tags; the screen
     * opens on level 5 (two tag views) and setRating(3) switches it to the middle level (one tag
     * view).
     */
    static final String LEVELS = "{\"ctrlArgs\":{\"evaluationDegree\":["
            + "{\"level\":5,\"name\":\"非常满意\",\"appraiseTag\":[{\"name\":\"回复及时\"},{\"name\":\"态度好\"}]},"
            + "{\"level\":3,\"name\":\"一般\",\"appraiseTag\":[{\"name\":\"回复慢\"}]},"
            + "{\"level\":1,\"name\":\"不满意\",\"appraiseTag\":[]}]}}";

    @Test
    public void theUserRatesTheChatWithStarsATagAndAComment() throws Exception {
        openMain();
        // The chat is opened only after the kefu client reports a login, since the
        // customer-service button is clicked next.
        waitFor("kefu login", () -> ChatClient.getInstance().isLoggedInBefore());
        main.get().findViewById(R.id.rl_custom_server).performClick();
        EaseChatActivity chat = open(EaseChatActivity.class, nextScreen()).get();
        ListView list = CustomerServiceTest.find(chat.findViewById(R.id.container), ListView.class);
        // the service asks for a rating; EaseHelper turns it into an invitation row in the chat
        Message ask = KefuStandIn.newReceivedTextMessage(SERVICE, "请评价");
        ask.setAttribute("weichat", new JSONObject(LEVELS));
        ask.setIsNeedToScore(true);
        KefuStandIn.deliverMessage(ask);
        // A count of 2 means the invitation has been appended as row index 1, which the lines
        // below render and click.
        waitFor("the invitation row", () -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        TextView text = (TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(1); // avatar, (nick, text)
        // A non-blank text shows the row was rendered with invitation content, not left empty.
        assertFalse(text.getText().toString().trim().isEmpty());
        list.performItemClick(row, 1, 1);
        SatisfactionActivity rate = open(SatisfactionActivity.class, nextScreen()).get();
        FlowTagLayout tags = rate.findViewById(R.id.id_flowlayout);
        assertEquals("非常满意", ((TextView) rate.findViewById(R.id.tv_level_name)).getText().toString());
        assertEquals(2, tags.getChildCount());

        // three stars: that level's name and tags; sending without a tag is refused
        ((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(3);
        assertEquals("一般", ((TextView) rate.findViewById(R.id.tv_level_name)).getText().toString());
        assertEquals(1, tags.getChildCount());
        // The sent count is noted so a refused submit can be shown to add nothing and the rating
        // message can later be found at this index.
        int sentBefore = KefuStandIn.sentMessages.size();
        rate.findViewById(R.id.submit).performClick();
        assertEquals(rate.getString(R.string.no_selected_tag_noti), ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, KefuStandIn.sentMessages.size());

        // Picking the level's only tag and adding a comment satisfies the screen, so this submit
        // is sent and the activity finishes with RESULT_OK.
        tags.getChildAt(0).performClick();
        ((EditText) rate.findViewById(R.id.edittext)).setText("老师回复有点慢");
        rate.findViewById(R.id.submit).performClick();
        waitFor("sent", rate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        // The rating travels in weichat.ctrlArgs of the sent message: level 3, the chosen tag in
        // appraiseTag and the comment as summary, addressed back to SERVICE.
        JSONObject rating = KefuStandIn.sentMessages.get(sentBefore).getJSONObjectAttribute("weichat").getJSONObject("ctrlArgs");
        assertEquals(3, rating.getInt("level"));
        assertEquals("回复慢", rating.getJSONArray("appraiseTag").getString(0));
        assertEquals("老师回复有点慢", rating.getString("summary"));
        assertTrue(KefuStandIn.sentMessages.get(sentBefore).to().equals(SERVICE));
    }
}
