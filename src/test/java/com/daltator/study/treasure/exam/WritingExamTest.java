/*
 * Drives WritingExamActivity's H5 handwriting pages under Robolectric at a 1280 x 800 landscape
 * tablet size, with StudyServer answering both the API and the storage bucket. Through
 * ExamTestSupport the tests send the page's reports, answer the scripts the app evaluates, and
 * draw strokes on the doodle view. They follow one exam from the lesson card to its reward, a
 * single-question submit that waits for the page's result, the download of a playback doodle, and
 * a page that fails to load.
 */
package com.daltator.study.treasure.exam;

import static com.daltator.study.treasure.exam.ExamTestSupport.BUCKET;
import static com.daltator.study.treasure.exam.ExamTestSupport.answer;
import static com.daltator.study.treasure.exam.ExamTestSupport.app;
import static com.daltator.study.treasure.exam.ExamTestSupport.call;
import static com.daltator.study.treasure.exam.ExamTestSupport.click;
import static com.daltator.study.treasure.exam.ExamTestSupport.dialogOf;
import static com.daltator.study.treasure.exam.ExamTestSupport.page;
import static com.daltator.study.treasure.exam.ExamTestSupport.send;
import static com.daltator.study.treasure.exam.ExamTestSupport.stroke;
import static com.daltator.study.treasure.exam.ExamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.entity.doodle.NoteDoodleBean;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.padStudy.PadCourseInfo;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.oss.OssHelper;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.widget.dialog.MessageDialog;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleUtils;
import com.daltator.study.treasure.widget.padDialog.ChallengeResultDialog;
import com.daltator.study.treasure.widget.padDialog.CourseInfoDialog;
import com.daltator.study.treasure.widget.padDialog.SetWritTypeTipsDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import studyserver.StudyServer;

/** The handwriting exercise and exam on the H5 question page, its uploads and submits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WritingExamTest {
    /**
     * Only the first test opens the main screen; in the other tests this stays null and stopServer
     * skips it.
     */
    private ActivityController<PadMainActivity> main;

    @Before
    public void startServer() throws Exception {
        StudyServer.start();
        ExamTestSupport.freshProcess();
    }

    @After
    public void stopServer() {
        // Sticky events are cleared so that a result event left by one test is not delivered to
        // the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        if (main != null) {
            // The main activity goes through pause, stop and destroy before the server stops.
            main.pause().stop().destroy();
        }
        StudyServer.stop();
    }

    private static String text(WritingExamActivity exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    /** the doodle and answer-picture files named in a script sent to the page */
    private static void assertUploaded(String script) {
        // Captures what follows "handwriting/" up to the next quote, which is each uploaded file
        // name in the script; each name must exist in the bucket under BUCKET plus that name.
        Matcher m = Pattern.compile("handwriting/([^\"]+)").matcher(script);
        int files = 0;
        while (m.find()) {
            assertNotNull(m.group(1), StudyServer.ossObject(BUCKET + m.group(1)));
            files++;
        }
        // A count other than 2 fails, with the script as the failure message.
        assertEquals(script, 2, files);
    }

    private WritingExamActivity open(String address, int viewMode) {
        Intent intent = new Intent(app(), WritingExamActivity.class)
                .putExtra("web_address", address).putExtra("exam_view_mode", viewMode);
        // setup() takes the activity to a resumed, visible state; idle then runs the work the page
        // load queued.
        WritingExamActivity exam = Robolectric.buildActivity(WritingExamActivity.class, intent).setup().get();
        ExamTestSupport.idle();
        return exam;
    }

    @Test
    public void aWholeExamFromTheLessonCardIsWrittenUploadedJudgedAndRewarded() throws Exception {
        main = ExamTestSupport.openMain("13800000001", "123456");
        PadCourseInfo lesson = new Gson().fromJson(call("GET", "v1/book/lesson?lessonId=ls-m3a-2", null).get("data"), PadCourseInfo.class);
        new CourseInfoDialog.Builder(main.get()).setCourseInfo(lesson).show();
        ExamTestSupport.idle();
        click(dialogOf(main.get(), CourseInfoDialog.Builder.class).findViewById(R.id.rl_exam_info));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // 729 is the view mode the lesson card puts on the exam intent.
        assertEquals(729, intent.getIntExtra("exam_view_mode", 0));
        ActivityController<WritingExamActivity> examScreen = Robolectric.buildActivity(WritingExamActivity.class, intent).setup();
        WritingExamActivity exam = examScreen.get();
        ExamTestSupport.idle();

        // first use: the user picks writing with a finger
        Dialog tips = dialogOf(exam, SetWritTypeTipsDialog.Builder.class);
        click(tips.findViewById(R.id.ll_write_hand));
        click(tips.findViewById(R.id.tv_write_type_sure));
        // Choosing finger writing stores false under both keys; the later tests store
        // is_show_set_write_type as false themselves to skip the tips dialog.
        assertEquals(false, NoClearSPUtils.get(app(), "is_show_set_write_type", true));
        assertEquals(false, NoClearSPUtils.get(app(), "type_write_type", true));

        WebView page = page(exam);
        assertEquals(intent.getStringExtra("web_address"), shadowOf(page).getLastLoadedUrl());
        // The page reports 2 questions (data "2"), so with questionIndex 0 the progress reads 1/2.
        send(page, "report_padLearningInfo", "{\"success\":true,\"message\":\"\",\"data\":\"2\"}");
        send(page, "report_pageHeight", "{\"pageHeight\":600,\"questionIndex\":0}");
        assertEquals("1/2", text(exam, R.id.tv_progress));
        assertTrue(exam.findViewById(R.id.ll_paint).isSelected());
        stroke(exam.findViewById(R.id.mdv_view));

        click(exam.findViewById(R.id.bt_next_question));
        // The next_question script carries the first question's uploaded files, so it is checked
        // with assertUploaded below.
        String next = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(next, next.startsWith("next_question("));
        send(page, "report_pageHeight", "{\"pageHeight\":600,\"questionIndex\":1}");
        assertEquals("2/2", text(exam, R.id.tv_progress));
        stroke(exam.findViewById(R.id.mdv_view));

        // a save the page gives no result for fails and keeps the exam open; finish then still submits it
        click(exam.findViewById(R.id.bt_save));
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript().startsWith("get_examResult("));
        // The save's callback is kept so that the wait below can tell when finish has evaluated a
        // new script.
        ValueCallback<String> save = shadowOf(page).getLastEvaluatedJavascriptCallback();
        answer(page, "null");
        assertFalse(exam.isFinishing());

        // both questions' doodles and pictures go to the bucket before the page is asked for the result
        click(exam.findViewById(R.id.bt_finish));
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascriptCallback() != save);
        assertUploaded(next);
        // next covers question 1's files, and the last evaluated script covers question 2's.
        assertUploaded(shadowOf(page).getLastEvaluatedJavascript());

        answer(page, "{\"studentExamId\":\"se-h5-1\",\"examId\":\"ex-m3a-2\",\"questions\":["
                + "{\"questionId\":\"q-m3a-2-1\",\"answer\":\"180\"},{\"questionId\":\"q-m3a-2-2\",\"answer\":\"2\"}]}");
        // the exam closes and the main screen shows the result (event 17, removed once shown)
        waitFor(exam::isFinishing);
        examScreen.pause().stop().destroy();
        waitFor(() -> dialogOf(main.get(), ChallengeResultDialog.Builder.class) != null);
        assertFalse(main.get().isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.class));
        Dialog result = dialogOf(main.get(), ChallengeResultDialog.Builder.class);
        assertEquals(R.drawable.ic_challenge_star_light, shadowOf(((ImageView) result.findViewById(R.id.iv_star_3)).getDrawable()).getCreatedFromResId());
        // the lesson's 10 coins are credited
        assertEquals(270, call("GET", "v2/user/info", null).getAsJsonObject("data").get("coin").getAsInt());
    }

    @Test
    public void aQuestionIsSubmittedOnlyWithThePagesResultAndThenItsAnalysisOpens() throws Exception {
        ExamTestSupport.login("13800000001", "123456");
        NoClearSPUtils.put(app(), "is_show_set_write_type", false);
        // View mode 728 with mode=1 shows no tips dialog, because its setting was stored as false,
        // and hides the save button.
        WritingExamActivity exam = open("https://h5.learning.example/#/pad-learning?mode=1&examId=ex-m3a-1", 728);
        assertNull(dialogOf(exam, SetWritTypeTipsDialog.Builder.class));
        assertEquals(View.GONE, exam.findViewById(R.id.bt_save).getVisibility());
        WebView page = page(exam);
        // Data "4" means question index 0 is not the last one, which is why the analysis URL below
        // carries isLast=0.
        send(page, "report_padLearningInfo", "{\"success\":true,\"message\":\"\",\"data\":\"4\"}");
        send(page, "report_pageHeight", "{\"pageHeight\":600,\"questionIndex\":0}");
        stroke(exam.findViewById(R.id.mdv_view));

        click(exam.findViewById(R.id.bt_finish));
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript().startsWith("get_questionResult("));
        String ask = shadowOf(page).getLastEvaluatedJavascript();
        assertUploaded(ask);
        // Painting stays disabled while the submit waits for the page.
        assertFalse(exam.findViewById(R.id.ll_paint).isEnabled());
        // the page answers nothing: nothing is sent
        answer(page, "");
        // An empty answer counts as no result: nothing is submitted and the failure toast shows.
        assertEquals("提交做题失败！", ShadowToast.getTextOfLatestToast());

        // a retry asks the page again with the files already uploaded
        click(exam.findViewById(R.id.bt_finish));
        // The retry evaluates the identical script, so the same file names and their uploads are
        // reused.
        assertEquals(ask, shadowOf(page).getLastEvaluatedJavascript());
        answer(page, "{\"studentExamId\":\"se-h5-2\",\"resultData\":{\"questionId\":\"q-m3a-1-2\",\"answer\":\"A\"}}");
        // The analysis page is the first child of ll_judge_content and is loaded with the
        // studentExamId and questionId from the page's result.
        WebView analysis = (WebView) ((ViewGroup) exam.findViewById(R.id.ll_judge_content)).getChildAt(0);
        waitFor(() -> exam.findViewById(R.id.tv_question_analysis).getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(analysis).getLastLoadedUrl(),
                shadowOf(analysis).getLastLoadedUrl().endsWith("#/pad-result?studentExamId=se-h5-2&questionId=q-m3a-1-2&isLast=0"));
        // the backend holds the wrong answer: its redo has a question
        assertFalse(call("GET", "v2/exam/wrong-ques-redo?studentExamId=se-h5-2", null).get("data").getAsString().isEmpty());
    }

    @Test
    public void aPlaybackDownloadsADoodleThatIsNotHereAndSizesTheCanvasToIt() throws Exception {
        ExamTestSupport.login("13800000001", "123456");
        NoClearSPUtils.put(app(), "is_show_set_write_type", false);
        // a doodle written on a 1000 x 3000 board, in the bucket but no longer on this tablet
        NoteDoodleBean doodle = new NoteDoodleBean(System.currentTimeMillis());
        doodle.setPanelSize(1000, 3000);
        // Saved locally as u-1_100.json and then uploaded, so the bucket holds the doodle under
        // that name.
        MyDoodleUtils.saveNoteDoodle(app(), doodle, "u-1_100.json");
        File local = new File(SDTools.getSaveDir(app()), "u-1_100.json");
        OssHelper.getInstance().init();
        // The callbacks do nothing; the wait below watches the bucket instead.
        OssHelper.getInstance().uploadFile(local.getPath(), new OssHelper.OnProgressListener() {
            @Override
            public void onProgress(int per) {
            }

            @Override
            public void onFailure3(String errMsg) {
            }

            @Override
            public void onSuccess(String success) {
            }
        });
        waitFor(() -> StudyServer.ossObject(BUCKET + "u-1_100.json") != null);
        // Deleting the local copy makes the playback fetch the doodle from the bucket.
        assertTrue(local.delete());

        WritingExamActivity exam = open("https://h5.learning.example/#/pad-learning?mode=4&studentExamId=se-1", 731);
        WebView page = page(exam);
        // The report's data is a JSON string holding the question list, each entry with its
        // duration, question id and handwriting file URL, hence the doubled escaping.
        send(page, "report_padLearningInfo", "{\"success\":true,\"message\":\"\",\"data\":\"[{\\\"duration\\\":5,"
                + "\\\"questionId\\\":\\\"q-m3a-1-1\\\",\\\"handwritingFile\\\":\\\"" + OssHelper.getFileUrl("u-1_100.json") + "\\\"}]\"}");
        send(page, "report_pageHeight", "{\"pageHeight\":600,\"questionIndex\":0}");
        int width = AppConfig.getScreenWidth(app());
        // The canvas keeps the board's 1000 x 3000 ratio at the screen width, so height = width x
        // 3; a width of 1280 gives 3840.
        waitFor(() -> exam.findViewById(R.id.mdv_view).getLayoutParams().height == width * 3);
        // The download put the file back under the same name.
        assertTrue(local.exists());
    }

    @Test
    public void aPageThatCannotLoadBlocksSubmittingAndBackAsksFirst() throws Exception {
        ExamTestSupport.login("13800000001", "123456");
        NoClearSPUtils.put(app(), "is_show_set_write_type", false);
        WritingExamActivity exam = open("https://h5.learning.example/#/pad-learning?mode=1&examId=ex-m3a-1", 728);
        // A report with success false disables finish and shows its message as a toast.
        send(page(exam), "report_padLearningInfo", "{\"success\":false,\"message\":\"题目加载失败\",\"data\":\"\"}");
        assertFalse(exam.findViewById(R.id.bt_finish).isEnabled());
        assertEquals("题目加载失败", ShadowToast.getTextOfLatestToast());

        exam.onBackPressed();
        ExamTestSupport.idle();
        Dialog confirm = dialogOf(exam, MessageDialog.Builder.class);
        // Cancel keeps the exam open; a second back followed by confirm closes it.
        click(confirm.findViewById(R.id.tv_message_cancel));
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        ExamTestSupport.idle();
        click(dialogOf(exam, MessageDialog.Builder.class).findViewById(R.id.tv_message_confirm));
        assertTrue(exam.isFinishing());
    }
}
