/*
 * Tests the ChallengeResultDialog that the main screen shows when a sticky MessageEvent of type 17
 * carrying a ChallengeResultInfo is posted. showResult opens the main screen through openMain,
 * fetches the attempt's result from the server and posts it. The test object subscribes to
 * EventBus only while continue is pressed, to catch the type 14 event with the recommended lesson.
 * Setup starts StudyServer and resets the process state; teardown clears sticky events, destroys
 * the main screen if one was opened, and stops the server.
 */
package com.daltator.study.treasure.exam;

import static com.daltator.study.treasure.exam.ExamTestSupport.app;
import static com.daltator.study.treasure.exam.ExamTestSupport.call;
import static com.daltator.study.treasure.exam.ExamTestSupport.click;
import static com.daltator.study.treasure.exam.ExamTestSupport.dialogOf;
import static com.daltator.study.treasure.exam.ExamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.event.UpdateRecommendBean;
import com.daltator.study.treasure.entity.notify.ChallengeResultInfo;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.widget.padDialog.ChallengeResultDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import studyserver.StudyServer;

/** The challenge result the main screen shows on event 17, and its four buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ChallengeResultTest {
    /**
     * Set by showResult; it stays null when a test never opens the main screen, which teardown
     * checks.
     */
    private ActivityController<PadMainActivity> main;
    /**
     * The last type 14 event received while this object was registered.
     */
    private MessageEvent recommended;

    @Before
    public void startServer() throws Exception {
        StudyServer.start();
        ExamTestSupport.freshProcess();
    }

    @After
    public void stopServer() {
        // EventBus's default instance keeps sticky events across tests; without this, a later main
        // screen could receive an old result.
        EventBus.getDefault().removeAllStickyEvents();
        if (main != null) {
            // Takes the activity through pause, stop and destroy before the server goes away.
            main.pause().stop().destroy();
        }
        StudyServer.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getType() == 14) {
            recommended = event;
        }
    }

    /** the result of an attempt as the exam screen fetches it, posted as the exam screen posts it */
    private Dialog showResult(String studentExamId) throws Exception {
        main = ExamTestSupport.openMain("13800000001", "123456");
        // The result is the data member of the JSON response, mapped with Gson.
        ChallengeResultInfo info = new Gson().fromJson(call("GET", "v2/exam/challenge-result?studentExamId=" + studentExamId + "&mode=0", null)
                .get("data"), ChallengeResultInfo.class);
        // Posted sticky, so the main screen receives it even if it subscribes only after the post.
        EventBus.getDefault().postSticky(new MessageEvent(17, info));
        // The dialog appears asynchronously, so the test waits for it and then looks it up again
        // to return it.
        waitFor(() -> dialogOf(main.get(), ChallengeResultDialog.Builder.class) != null);
        return dialogOf(main.get(), ChallengeResultDialog.Builder.class);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // Robolectric's getNextStartedActivity removes the intent it returns and gives null when
        // none is left, so the button checks below read the intents in click order.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void theResultShowsStarsRewardAndTimeAndItsButtonsLeadOn() throws Exception {
        // se-1: 2 of 4 right, 7 minutes
        Dialog result = showResult("se-1");
        assertEquals("认识秒 闯关", text(result, R.id.tv_name));
        assertEquals("10", text(result, R.id.tv_coin));
        assertEquals("20", text(result, R.id.tv_exp));
        // Seven minutes is formatted as minutes and seconds, 07:00.
        assertEquals(app().getString(R.string.format_used_time, "07:00"), text(result, R.id.tv_time));
        // Two of four right lights the first star but not the second.
        assertEquals(R.drawable.ic_challenge_star_light, shadowOf(((ImageView) result.findViewById(R.id.iv_star_1)).getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(((ImageView) result.findViewById(R.id.iv_star_2)).getDrawable()).getCreatedFromResId() != R.drawable.ic_challenge_star_light);

        click(result.findViewById(R.id.iv_option_analysis));
        Intent analysis = started();
        assertEquals(731, analysis.getIntExtra("exam_view_mode", 0));
        assertEquals("se-1", analysis.getStringExtra("student_exam_id"));

        click(result.findViewById(R.id.iv_option_report));
        assertTrue(started().getStringExtra("web_address").endsWith("#/exam-report?studentExamId=se-1"));

        click(result.findViewById(R.id.iv_option_wrong));
        // The wrong-question button starts its screen only after a request, so the test waits
        // before taking the intent.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent redo = started();
        assertEquals(733, redo.getIntExtra("exam_view_mode", 0));
        assertTrue(redo.getStringExtra("web_address").contains("mode=7&examId=redo"));

        // continue: the next lesson of the book is recommended to the study screen
        EventBus.getDefault().register(this);
        // Registered only around this click so recommended catches just this event; finally
        // unregisters even when the wait fails.
        try {
            click(result.findViewById(R.id.iv_option_continue));
            waitFor(() -> recommended != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The recommendation names the next lesson of the book, and continue also closes the
        // dialog.
        assertEquals("ls-m3a-2", ((UpdateRecommendBean) recommended.getData()).getLessonId());
        waitFor(() -> dialogOf(main.get(), ChallengeResultDialog.Builder.class) == null);
    }

    @Test
    public void anAllRightExamHasNoWrongQuestionsToRedo() throws Exception {
        ExamTestSupport.login("13800000001", "123456");
        // Both answers of the two-question exam are submitted under the logged-in session, so the
        // attempt se-right has no wrong answer.
        call("POST", "v3/exam/submit-exam", "{\"studentExamId\":\"se-right\",\"examId\":\"ex-m3a-2\",\"questions\":["
                + "{\"questionId\":\"q-m3a-2-1\",\"answer\":\"180\"},{\"questionId\":\"q-m3a-2-2\",\"answer\":\"2\"}]}");
        Dialog result = showResult("se-right");
        // An all-right attempt lights the third star.
        assertEquals(R.drawable.ic_challenge_star_light, shadowOf(((ImageView) result.findViewById(R.id.iv_star_3)).getDrawable()).getCreatedFromResId());
        click(result.findViewById(R.id.iv_option_wrong));
        // String.valueOf turns a missing toast into text, so the comparison never fails on null
        // while waiting.
        waitFor(() -> "本次练习没有错题".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No screen was started, because there is nothing to redo.
        assertNull(started());
    }
}
