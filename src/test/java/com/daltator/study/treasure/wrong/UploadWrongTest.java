/*
 * Robolectric tests of the form that uploads a school wrong question, run against a backend
 * started per test after logging in. The main test reaches the form from the school list through a
 * for-result start and first checks the form's own error toasts. It then feeds two photos through
 * PictureSelector's static result listener and picks source, subject and chapter in option
 * dialogs. After typing a reason and saving, it checks the stored record and the uploaded bytes,
 * and delivers the result back by hand so the list reloads. The second test makes the image upload
 * fail with a file that does not exist, and checks that the form stays open and that no question
 * is added.
 */
package com.daltator.study.treasure.wrong;

import static com.daltator.study.treasure.wrong.WrongTestSupport.call;
import static com.daltator.study.treasure.wrong.WrongTestSupport.clickItem;
import static com.daltator.study.treasure.wrong.WrongTestSupport.dialogOf;
import static com.daltator.study.treasure.wrong.WrongTestSupport.idle;
import static com.daltator.study.treasure.wrong.WrongTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.SchoolWrongActivity;
import com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion.UploadWrongQuestionActivity;
import com.daltator.study.treasure.widget.padDialog.SchoolWrongOptionDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import studyserver.StudyServer;

/** A school wrong question from photos, source, subject, chapter and reason; the list refreshes after. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class UploadWrongTest {
    /**
     * Fields so tearDown can close whatever each test opened; ones never set stay null and are
     * skipped.
     */
    private ActivityController<PadMainActivity> main;
    private ActivityController<SchoolWrongActivity> school;
    private ActivityController<UploadWrongQuestionActivity> upload;

    @Before
    public void setUp() throws Exception {
        StudyServer.start();
        main = WrongTestSupport.openMain("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Closes the form before the list and the list before home, then stops the server.
        WrongTestSupport.close(upload, school, main);
        StudyServer.stop();
    }

    /** The picker hands back what the user picked, as PictureSelector does when its activity closes. */
    private static LocalMedia picked(File file) {
        // The compressed path is the same file as the original, so whichever path the screen
        // uploads, the bytes sent are the file's own.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        return media;
    }

    /** Opens an option row's dialog (again while its list is still loading) and picks the option with this text. */
    private static void choose(UploadWrongQuestionActivity a, int row, String option) throws Exception {
        int[] at = {-1};
        waitFor(option, () -> {
            // Dismissing any open dialog first means each attempt opens a fresh one whose list
            // holds the options loaded so far.
            Dialog shown = dialogOf(a, SchoolWrongOptionDialog.Builder.class);
            if (shown != null && shown.isShowing()) {
                shown.dismiss();
                idle();
            }
            a.findViewById(row).performClick();
            idle();
            // Null when the row click opened no dialog, and then the loop below is skipped and the
            // attempt simply fails.
            RecyclerView options = dialogOf(a, SchoolWrongOptionDialog.Builder.class) == null ? null
                    : dialogOf(a, SchoolWrongOptionDialog.Builder.class).findViewById(R.id.rv_option);
            // Scans every row, so if two options had the same text the last one would win.
            for (int i = 0; options != null && i < options.getAdapter().getItemCount(); i++) {
                if (option.equals(((TextView) WrongTestSupport.row(options, i).findViewById(R.id.tv_option)).getText().toString())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        Dialog dialog = dialogOf(a, SchoolWrongOptionDialog.Builder.class);
        // childId 0 clicks the row itself, and picking an option must close the dialog.
        clickItem(dialog.findViewById(R.id.rv_option), at[0], 0);
        assertTrue(!dialog.isShowing());
    }

    private static String right(UploadWrongQuestionActivity a, int id) {
        // String.valueOf turns whatever the bar returns into a String for assertEquals.
        return String.valueOf(((SettingBar) a.findViewById(id)).getRightText());
    }

    @Test
    public void photosSourceSubjectChapterAndReasonMakeANewSchoolQuestion() throws Exception {
        school = WrongTestSupport.openFromHome(main.get(), R.id.ic_option_school_wrong, SchoolWrongActivity.class);
        RecyclerView list = school.get().findViewById(R.id.rv_wrong);
        // Exactly one question at first, so the two records counted later prove a single new one.
        waitFor("school questions", () -> list.getAdapter().getItemCount() == 1);
        school.get().findViewById(R.id.iv_upload_wrong).performClick();
        // The for-result intent is kept to deliver the form's result back to the list at the end.
        ShadowActivity.IntentForResult forResult = shadowOf(school.get()).getNextStartedActivityForResult();
        upload = Robolectric.buildActivity(UploadWrongQuestionActivity.class, forResult.intent).setup();
        UploadWrongQuestionActivity a = upload.get();

        // the mistakes the screen checks for: nothing picked, a chapter before a subject
        a.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("请" + a.getString(R.string.str_add_wrong_question_or_typical), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.sb_select_chapter).performClick();
        idle();
        assertEquals("请先" + a.getString(R.string.str_select_subject), ShadowToast.getTextOfLatestToast());

        File first = WrongTestSupport.photo("wrong-1.png", 1), second = WrongTestSupport.photo("wrong-2.png", 2);
        // The click configures PictureSelector; the test then calls its static listener directly,
        // in place of the picker screen closing.
        a.findViewById(R.id.ll_wrong_photo).performClick();
        idle();
        assertNotNull(PictureSelectionConfig.listener);
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(picked(first), picked(second))));
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.ll_wrong_photo).getVisibility());
        // Example: two photos give two rows, plus one add cell, for 3.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_wrong)).getAdapter().getItemCount()); // two and "add"

        choose(a, R.id.sb_wrong_source, "课后作业");
        assertEquals("课后作业", right(a, R.id.sb_wrong_source));
        choose(a, R.id.sb_select_subject, "三年级数学上册·数学");
        choose(a, R.id.sb_select_chapter, "第一单元 时、分、秒");
        assertEquals("第一单元 时、分、秒", right(a, R.id.sb_select_chapter));
        // another subject drops the chapter picked for the first one
        choose(a, R.id.sb_select_subject, "三年级英语上册·英语");
        assertEquals("", right(a, R.id.sb_select_chapter));
        a.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("请" + a.getString(R.string.str_select_chapter), ShadowToast.getTextOfLatestToast());
        choose(a, R.id.sb_select_chapter, "Module 1 Hello");

        a.findViewById(R.id.ll_wrong_reason).performClick();
        idle();
        ((EditText) a.findViewById(R.id.et_reason)).setText("  单位换算错了 ");
        a.findViewById(R.id.btn_save).performClick();
        // Saving uploads the photos and then posts the question, so the test polls until the form
        // finishes.
        waitFor("submitted", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("上传成功，题目正在转换中", ShadowToast.getTextOfLatestToast());

        JsonArray held = call("GET", "v1/flawsweeper/school-question-record?bookId=&questionSourceKey=0&chapterId=&pageIndex=1&pageSize=5", null)
                .getAsJsonArray("data");
        // The seeded question plus the new one; the new one comes back first.
        assertEquals(2, held.size());
        JsonObject q = held.get(0).getAsJsonObject();
        assertEquals("bk-eng-3a", q.get("bookId").getAsString());
        assertEquals("ch-e3a-1", q.get("chapterId").getAsString());
        // The chosen source is stored as key 2, and the English book and chapter ids are the ones
        // from the final picks.
        assertEquals(2, q.get("questionSourceKey").getAsInt());
        assertEquals("单位换算错了", q.get("reason").getAsString());
        // The images field joins the URLs with a comma and space, so splitting on that gives both
        // back.
        List<String> urls = Arrays.asList(q.get("images").getAsString().split(", "));
        assertEquals(2, urls.size());
        List<byte[]> stored = Arrays.asList(WrongTestSupport.download(urls.get(0)), WrongTestSupport.download(urls.get(1)));
        byte[] one = Files.readAllBytes(first.toPath()), two = Files.readAllBytes(second.toPath());
        // Either order is accepted, because the stored order of the two uploads is not fixed by
        // the test.
        assertTrue(Arrays.equals(stored.get(0), one) ? Arrays.equals(stored.get(1), two)
                : Arrays.equals(stored.get(0), two) && Arrays.equals(stored.get(1), one));

        // back on the list: reloaded, the new question first, still converting; its book is not bought
        shadowOf(school.get()).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        waitFor("refreshed list", () -> list.getAdapter().getItemCount() == 2);
        View row = WrongTestSupport.row(list, 0);
        assertEquals(a.getString(R.string.str_school_wrong_converting),
                ((TextView) row.findViewById(R.id.tv_status_tips)).getText().toString());
        row.findViewById(R.id.iv_strong).performClick();
        idle();
        assertEquals(NoTitleWebViewActivity.class.getName(),
                shadowOf(school.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedImageUploadKeepsTheFormAndSendsNoQuestion() throws Exception {
        // Built with no intent and without the list, so no result goes anywhere; only the failure
        // matters here.
        upload = Robolectric.buildActivity(UploadWrongQuestionActivity.class).setup();
        UploadWrongQuestionActivity a = upload.get();
        a.findViewById(R.id.ll_wrong_photo).performClick();
        idle();
        // a picked file that is gone by the time of the upload
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(picked(new File(a.getCacheDir(), "gone.png")))));
        choose(a, R.id.sb_wrong_source, "课堂练习");
        choose(a, R.id.sb_select_subject, "三年级数学上册·数学");
        choose(a, R.id.sb_select_chapter, "第一单元 时、分、秒");
        a.findViewById(R.id.btn_save).performClick();
        // Taken with no idle after the click, so the latest dialog is the waiting dialog shown
        // while saving.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        waitFor("upload failed", () -> !waiting.isShowing());
        assertTrue(!a.isFinishing());
        // Still only the seeded question: the failed upload sent nothing.
        assertEquals(1, call("GET", "v1/flawsweeper/school-question-record?bookId=&questionSourceKey=0&chapterId=&pageIndex=1&pageSize=5", null)
                .getAsJsonArray("data").size());
    }
}
