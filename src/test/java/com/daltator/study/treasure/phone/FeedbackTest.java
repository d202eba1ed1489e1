/*
 * Submits feedback twice from a freshly built FeedbackActivity after login. The empty submit is
 * refused on the screen at once, and the screen stays open. Text padded with spaces is then sent,
 * and the test waits for the server's thanks toast and checks that the screen has finished.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Feedback (FeedbackActivity, started by FragmentMine's sb_feedback): empty text is refused, text is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class FeedbackTest extends PhoneTestSupport {

    @Test
    public void feedbackNeedsTextAndThenReachesTheServer() throws Exception {
        login("13800000001", "123456");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent(FeedbackActivity.class)).setup().get();
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals(app().getString(R.string.str_feedback_content_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("  视频有时加载很慢  ");
        click(feedback.findViewById(R.id.btn_submit));
        waitFor("sent", () -> "感谢你的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The screen closes itself once the server accepts the feedback.
        assertTrue(feedback.isFinishing());
    }
}
