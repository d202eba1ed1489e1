/*
 * Drives the ranking screen from the home page. One test checks the default list, switches to the
 * accuracy type and likes the top classmate. It then confirms on the backend that the count rose
 * by exactly one and that a second tap sends nothing, and opens that classmate's records. A second
 * test builds the records screen directly for an unknown student id and expects the error hint,
 * the server's toast and an empty list.
 */
package com.daltator.study.treasure.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.ranking.RankingBean;
import com.daltator.study.treasure.module.ranking.RankingActivity;
import com.daltator.study.treasure.module.ranking.adapter.RankingAdapter;
import com.daltator.study.treasure.module.rankingDetails.RankingDetailsActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The leaderboard by type and period with its thumbs-up, and a classmate's question records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RankingTest extends GrowthTestSupport {

    /**
     * Reads the beans the adapter is bound to, not the views, so it works for rows that are not
     * laid out.
     */
    private static List<RankingBean> rows(RankingActivity a) {
        return ((RankingAdapter) ((RecyclerView) a.findViewById(R.id.rv_ranking)).getAdapter()).getData();
    }

    /**
     * Like clickRow, this needs the row to be laid out, or the view holder is null.
     */
    private static String rowText(RankingActivity a, int row, int id) {
        RecyclerView list = a.findViewById(R.id.rv_ranking);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void clickRow(RankingActivity a, int row, int id) {
        RecyclerView list = a.findViewById(R.id.rv_ranking);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the ranking the backend returns for these query values and finds the student's
     * thumbs-up total; an absent student fails instead of counting as zero.
     */
    private static int likesOf(String studentId) throws Exception {
        for (JsonElement e : get("v1/study/rank?rankType=1&dateType=2").getAsJsonArray()) {
            if (e.getAsJsonObject().get("studentId").getAsString().equals(studentId)) {
                return e.getAsJsonObject().get("thumbsUpTotal").getAsInt();
            }
        }
        throw new AssertionError(studentId + " is not ranked");
    }

    @Test
    public void aClassmateIsLikedOnceByTypeAndHisRecordsOpen() throws Exception {
        login("13800000001", "123456");
        RankingActivity a = openFromHome(0, R.id.iv_option_ranking, RankingActivity.class);
        // Two rows are expected for the list that opens first.
        until("the week's ranking", () -> rows(a).size() == 2);
        assertEquals("小明", rowText(a, 0, R.id.tv_name));
        assertEquals("4题", rowText(a, 0, R.id.tv_value));

        click(a, R.id.iv_type_accuracy);
        // The old list also has two rows, so the first name must change too before the new type
        // counts as loaded.
        until("the accuracy ranking", () -> rows(a).size() == 2 && "小红".equals(rows(a).get(0).getNickName()));
        // The count is read before the like, so only the change is asserted and not a fixed total.
        int likes = likesOf("u-2");
        assertEquals(0, rows(a).get(0).getThumbsUpByMe());
        clickRow(a, 0, R.id.ll_like);
        // The screen reloads after the like, and the top row's flag turns to 1 once the reply is
        // bound.
        until("the reloaded ranking", () -> rows(a).get(0).getThumbsUpByMe() == 1);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(likes + 1, likesOf("u-2"));
        // findViewById on the list returns the first match in depth order, which here is the top
        // row's heart.
        assertFalse(a.findViewById(R.id.rv_ranking).findViewById(R.id.sb_heart).isEnabled());

        ShadowToast.reset();
        // The toast is reset first, so a null afterwards shows that no reply was handled.
        clickRow(a, 0, R.id.ll_like); // liked already: the screen sends nothing
        // A real wait, since nothing would change to poll for; the idle after it runs anything
        // that did arrive.
        Thread.sleep(300);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(likes + 1, likesOf("u-2"));

        // The row's content area, not the like area, opens the details screen.
        clickRow(a, 0, R.id.ll_content);
        RankingDetailsActivity details = next(a, RankingDetailsActivity.class);
        RecyclerView records = details.findViewById(R.id.rv_ranking_details);
        until("the classmate's records", () -> records.getAdapter().getItemCount() == 1);
        assertEquals("认识秒 闯关", ((TextView) records.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_exam_name)).getText().toString());
    }

    @Test
    public void recordsThatCannotBeLoadedShowTheErrorHint() throws Exception {
        // Only the tokens are stored, with no main screen; the details screen is built straight
        // from an intent carrying the student id.
        storeTokens("13800000001", "123456");
        RankingDetailsActivity details = track(Robolectric.buildActivity(RankingDetailsActivity.class,
                new Intent().putExtra("student_id", "u-404")).setup()).get();
        until("the error hint", () -> hintShown(details));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.rv_ranking_details)).getAdapter().getItemCount());
    }

    private static boolean hintShown(RankingDetailsActivity a) {
        // The hint layout is taken as the list's grandparent, so the test depends on that nesting.
        HintLayout hint = (HintLayout) a.findViewById(R.id.rv_ranking_details).getParent().getParent();
        return hint.isShow();
    }
}
