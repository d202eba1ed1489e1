/*
 * Robolectric tests that drive the school wrong-question screen against a backend started fresh
 * for each test. Each test logs in, opens the home screen and reaches the list from it. The first
 * test checks that the explanation dialog shows once and is then remembered, and that the first
 * row's strengthen button opens the redo for that question's exam. The second test checks that a
 * row photo opens the image viewer, and that the viewer saves the page it is showing. The fields
 * hold every controller a test opens, so tearDown can close them newest first before the server
 * stops.
 */
package com.daltator.study.treasure.wrong;

import static com.daltator.study.treasure.wrong.WrongTestSupport.call;
import static com.daltator.study.treasure.wrong.WrongTestSupport.clickItem;
import static com.daltator.study.treasure.wrong.WrongTestSupport.dialogOf;
import static com.daltator.study.treasure.wrong.WrongTestSupport.idle;
import static com.daltator.study.treasure.wrong.WrongTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.photo.ImageActivity;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.SchoolWrongActivity;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.widget.dialog.SchoolExplainDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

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

/** School wrong questions (explanation on the first visit, book and chapter filters, strengthen) and their photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SchoolWrongTest {
    /**
     * Kept in fields rather than locals so tearDown closes whatever a test got to open, even after
     * a failed assertion; ones a test never set stay null and close skips them.
     */
    private ActivityController<PadMainActivity> main;
    private ActivityController<SchoolWrongActivity> school;
    private ActivityController<ImageActivity> viewer;

    @Before
    public void setUp() throws Exception {
        // file URLs start over with each fresh backend, Glide's cache of earlier tests in this JVM would answer them;
        // torn down before any screen of this test holds a request manager of the old Glide
        Glide.tearDown();
        // Must answer before openMain, which logs in over HTTP and asserts the login succeeded.
        StudyServer.start();
        main = WrongTestSupport.openMain("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Newest screen first, so the viewer and the list go down before the main screen that
        // started them, and all of them before the server stops.
        WrongTestSupport.close(viewer, school, main);
        StudyServer.stop();
    }

    /**
     * Reassigns the school field on each call, so after the second visit tearDown closes the newer
     * activity; the wait is needed because rows arrive from a network reply run on the main
     * looper.
     */
    private SchoolWrongActivity open() throws Exception {
        school = WrongTestSupport.openFromHome(main.get(), R.id.ic_option_school_wrong, SchoolWrongActivity.class);
        RecyclerView list = school.get().findViewById(R.id.rv_wrong);
        waitFor("school questions", () -> list.getAdapter().getItemCount() > 0);
        return school.get();
    }

    @Test
    public void firstVisitExplainsThenStrengthenOpensTheQuestionsRedo() throws Exception {
        SchoolWrongActivity a = open();
        // dialogOf finds the fragment tagged with the builder's class name; on a first visit it
        // must exist and be showing.
        Dialog explain = dialogOf(a, SchoolExplainDialog.Builder.class);
        assertTrue(explain.isShowing());
        explain.findViewById(R.id.bt_i_know).performClick();
        idle();
        assertFalse(explain.isShowing());
        // The flag read back here is what the second visit below depends on.
        assertEquals(true, NoClearSPUtils.get(a, "show_school_explain", false));

        RecyclerView list = a.findViewById(R.id.rv_wrong);
        View row = WrongTestSupport.row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_strong).getVisibility());
        row.findViewById(R.id.iv_strong).performClick();
        // Peeks without consuming until the start appears, since it may not happen within one idle
        // pass, then takes it on the next line.
        waitFor("redo", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent redo = shadowOf(a).getNextStartedActivity();
        assertEquals(WritingExamActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals(733, redo.getIntExtra("exam_view_mode", 0));
        // First record of the first page of five; it must be the question shown in row 0, so the
        // redo address must end with its examId.
        JsonObject held = call("GET", "v1/flawsweeper/school-question-record?bookId=&questionSourceKey=0&chapterId=&pageIndex=1&pageSize=5", null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(redo.getStringExtra("web_address").endsWith("examId=" + held.get("examId").getAsString()));

        // second visit: no explanation
        WrongTestSupport.close(school);
        open();
        // Null, not merely hidden: no explanation fragment is added at all.
        assertNull(dialogOf(school.get(), SchoolExplainDialog.Builder.class));
    }

    @Test
    public void photoOpensTheViewerThatSwipesAndSaves() throws Exception {
        SchoolWrongActivity a = open();
        // Each question row holds its own nested photo list.
        RecyclerView photos = WrongTestSupport.row(a.findViewById(R.id.rv_wrong), 0).findViewById(R.id.rv_photo);
        ImageView thumbnail = WrongTestSupport.row(photos, 0).findViewById(R.id.iv_photo);
        // Proves the backend's file URL really loads into the thumbnail before the click.
        waitFor("thumbnail", () -> thumbnail.getDrawable() instanceof BitmapDrawable);
        clickItem(photos, 0, 0);
        // clickItem already idled the looper, so the start is there without waiting.
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Arrays.asList("https://api.study-app.example/files/3/seed-1.png"), start.getStringArrayListExtra("picture"));
        // Robolectric does not launch started activities itself, so the viewer is built from the
        // captured intent.
        viewer = Robolectric.buildActivity(ImageActivity.class, start).setup();
        ImageView shown = (ImageView) ((ViewPager) viewer.get().findViewById(R.id.vp_image_pager)).getChildAt(0);
        waitFor("photo", () -> shown.getDrawable() instanceof BitmapDrawable);
        // Closed here because the field is overwritten below, and tearDown would never see this
        // first viewer.
        WrongTestSupport.close(viewer);

        // Shades 1 and 2 make the two files differ in one byte, so the saved copy can be matched
        // to exactly one of them.
        File first = WrongTestSupport.photo("first.png", 1), second = WrongTestSupport.photo("second.png", 2);
        ImageActivity.startAtIndex(a, new ArrayList<>(Arrays.asList(WrongTestSupport.upload(first),
                WrongTestSupport.upload(second))), 0);
        viewer = Robolectric.buildActivity(ImageActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        ViewPager pager = viewer.get().findViewById(R.id.vp_image_pager);
        // Page 1 holds the second photo, so the download must save that one and not page 0.
        pager.setCurrentItem(1);
        idle();
        viewer.get().findViewById(R.id.iv_download).performClick();
        File dir = viewer.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The save finishes later, and its toast is the sign it is done.
        waitFor("saved photo", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("图片保存至"));
        File[] saved = dir.listFiles();
        // One file whose bytes equal the second photo's shows that the current page was saved.
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(second.toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void viewerWithoutPhotosClosesAtOnce() {
        // Built with no intent and so no photo list; it must finish during setup.
        viewer = Robolectric.buildActivity(ImageActivity.class).setup();
        assertTrue(viewer.get().isFinishing());
    }
}
