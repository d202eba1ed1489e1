/*
 * Tests the landscape tablet home screen against a local study server that is started before each
 * test and stopped after it. Each test logs in and taps the math book through openMathBook, then
 * waits with waitFor until the chapter, part and lesson lists have the expected row counts. It
 * then taps rows through clickRow and checks the dialogs that open, the activity intents that
 * start and the grade the server stores. tearDown removes sticky events before it closes the
 * activity and stops the server, so an event posted by one test cannot reach the screen of a later
 * test.
 */
package com.daltator.study.treasure.home;

import static com.daltator.study.treasure.home.HomeTestSupport.app;
import static com.daltator.study.treasure.home.HomeTestSupport.dialogOf;
import static com.daltator.study.treasure.home.HomeTestSupport.idle;
import static com.daltator.study.treasure.home.HomeTestSupport.userInfo;
import static com.daltator.study.treasure.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.event.UpdateRecommendBean;
import com.daltator.study.treasure.entity.study.CourseBean;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.home.adapter.HomeBookAdapter;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.vip.freedom.PadVipActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.padDialog.CourseInfoDialog;
import com.daltator.study.treasure.widget.padDialog.SwitchGradeTermDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import studyserver.StudyServer;

/** Chapter, part and lesson with the lesson card and sticky event 14, and switching the textbook. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PadStudyFragmentTest {
    /**
     * Kept in a field so tearDown can close the activity that openMathBook started.
     */
    private ActivityController<PadMainActivity> controller;
    private PadMainActivity main;

    @Before
    public void setUp() throws Exception {
        StudyServer.start();
        HomeTestSupport.prepare();
    }

    @After
    public void tearDown() {
        // EventBus keeps a sticky event until it is removed, so the event 14 posted in one test
        // would otherwise be delivered again in every later test.
        EventBus.getDefault().removeAllStickyEvents();
        HomeTestSupport.close(controller);
        StudyServer.stop();
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    /**
     * A childId of 0 taps the row itself, and any other id taps that view inside the row. The row
     * must already be laid out, because findViewHolderForAdapterPosition returns null for a row
     * that is not shown. idle then runs the work the click posted.
     */
    private static void clickRow(RecyclerView rv, int position, int childId) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in and taps the math book on the home shelf. */
    private void openMathBook(String phone, String password) throws Exception {
        // Stores both the controller and the activity in one step, so tearDown has a controller to
        // close even if a later wait fails.
        main = (controller = HomeTestSupport.openMain(phone, password)).get();
        RecyclerView shelf = list(R.id.rv_book);
        // The shelf is ready only once it holds all three books. Reading the data before then
        // could miss the math book.
        waitFor("bookshelf", () -> shelf.getAdapter().getItemCount() == 3);
        List<CourseBean> books = ((HomeBookAdapter) shelf.getAdapter()).getData();
        // The loop taps every row whose book id matches. If no row matches, nothing is tapped and
        // the later waits are the ones that fail.
        for (int i = 0; i < books.size(); i++) {
            if ("bk-math-3a".equals(books.get(i).getBookId())) {
                clickRow(shelf, i, 0);
            }
        }
    }

    /** Waits for the chapters, the parts of the current chapter and the lesson rows of the current part. */
    private void waitForUnitOne(int lessonRows) throws Exception {
        // chapters: two units and 历年真题; parts of unit 1: two, plus 历年真题 appended
        waitFor("chapters", () -> list(R.id.rv_chapter).getAdapter().getItemCount() == 3);
        waitFor("parts", () -> list(R.id.rv_period).getAdapter().getItemCount() == 3);
        // The number of lessons depends on the account and on the part chosen, so the caller
        // passes it in.
        waitFor("lessons", () -> list(R.id.rv_mango_course).getAdapter().getItemCount() == lessonRows);
        idle();
    }

    @Test
    public void anOpenLessonShowsItsCardWhoseVideoPlays() throws Exception {
        openMathBook("13800000001", "123456");
        waitForUnitOne(3);
        assertEquals("三年级数学上册", text(main.getWindow().getDecorView(), R.id.tv_book_name));
        // Tapping the status icon of the first lesson, rather than the row, opens the lesson card
        // for the first account.
        clickRow(list(R.id.rv_mango_course), 0, R.id.iv_lesson_status);
        waitFor("lesson card", () -> dialogOf(main, CourseInfoDialog.Builder.class) != null);
        Dialog card = dialogOf(main, CourseInfoDialog.Builder.class);
        assertEquals("认识秒", text(card.getWindow().getDecorView(), R.id.tv_course_name));
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_exam_info).getVisibility());
        card.findViewById(R.id.rl_video_info).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("ls-m3a-1", video.getStringExtra("video_correlation_id"));
        // The default of 0 means this check passes only if the extra was really set to 1.
        assertEquals(1, video.getIntExtra("video_type", 0));
    }

    @Test
    public void aRecycledLessonViewLeavesTheFirstAndLastLessonsLayoutBehind() throws Exception {
        openMathBook("13800000001", "123456");
        waitForUnitOne(3);
        // a list one lesson wide, whose views are handed on to the next lessons as it scrolls
        RecyclerView course = list(R.id.rv_mango_course);
        // With no view cache, a row that scrolls out goes straight to the shared pool and is
        // rebound to a different lesson. So any layout left over from lessons 0 and 2 would show
        // up on the others.
        course.setItemViewCacheSize(0);
        // Narrowing the list to the width of one row means each scroll step swaps the row on
        // screen for the next lesson.
        int row = course.getChildAt(0).getWidth();
        course.measure(View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(course.getHeight(), View.MeasureSpec.EXACTLY));
        course.layout(course.getLeft(), course.getTop(), course.getLeft() + row, course.getBottom());
        // Scrolls right twice and back twice, so each of the three lessons is bound to a reused
        // view going both ways.
        for (int step : new int[]{row, row, -row, -row}) {
            course.scrollBy(step, 0);
            for (int i = 0; i < course.getChildCount(); i++) {
                View lesson = course.getChildAt(i);
                int position = course.getChildAdapterPosition(lesson);
                int margin = ((ViewGroup.MarginLayoutParams) lesson.findViewById(R.id.sinusoidalView).getLayoutParams()).leftMargin;
                // The mask keeps only the vertical part of the gravity, so horizontal bits do not
                // affect the comparison.
                int gravity = ((RelativeLayout) lesson.findViewById(R.id.rl_content)).getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
                assertEquals("margin of lesson " + position, position == 0, margin > 0);
                // Only the first lesson has a left margin, and only the last one, index 2 of
                // three, is aligned to the top. Every other lesson must be centred vertically.
                assertEquals("gravity of lesson " + position, position == 2 ? Gravity.TOP : Gravity.CENTER_VERTICAL, gravity);
            }
        }
    }

    @Test
    public void aLockedLessonOpensTheVipPageForItsBook() throws Exception {
        // The second account, whose lesson in the second part is locked.
        openMathBook("13800000002", "654321");
        waitForUnitOne(3);
        // Tapping the second part replaces the lesson list with that part's single lesson.
        clickRow(list(R.id.rv_period), 1, 0);
        waitFor("part 2 lessons", () -> list(R.id.rv_mango_course).getAdapter().getItemCount() == 1);
        idle();
        clickRow(list(R.id.rv_mango_course), 0, R.id.iv_lesson_status);
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(PadVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("bk-math-3a", vip.getStringExtra("book_id"));
        // A locked lesson opens the VIP page in place of the lesson card.
        assertNull(dialogOf(main, CourseInfoDialog.Builder.class));
    }

    @Test
    public void aStickyRecommendationOpensTheRecommendedLesson() throws Exception {
        // The event is posted sticky before the screen opens, so the screen still receives it when
        // it subscribes. It names a chapter and lesson ls-m3a-5, whose card must open on its own.
        EventBus.getDefault().postSticky(new MessageEvent(14, new UpdateRecommendBean("ch-m3a-2", -1, null, "ls-m3a-5")));
        openMathBook("13800000001", "123456");
        waitFor("lesson card", () -> dialogOf(main, CourseInfoDialog.Builder.class) != null);
        assertEquals("口算加法", text(dialogOf(main, CourseInfoDialog.Builder.class).getWindow().getDecorView(), R.id.tv_course_name));
    }

    @Test
    public void switchingTheTextbookLoadsItAndSavesItsGrade() throws Exception {
        openMathBook("13800000001", "123456");
        waitForUnitOne(3);
        // The saved access token is used to ask the server for the user's stored grade.
        String token = (String) SPUtils.get(app(), "access_token", "");
        main.findViewById(R.id.tv_book_name).performClick();
        waitFor("switch dialog", () -> dialogOf(main, SwitchGradeTermDialog.Builder.class) != null);
        Dialog dialog = dialogOf(main, SwitchGradeTermDialog.Builder.class);
        // closing it changes nothing
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // After closing the dialog without a choice, the server still has grade 3.
        assertEquals(3, userInfo(token).get("gradeId").getAsInt());

        main.findViewById(R.id.tv_book_name).performClick();
        waitFor("switch dialog", () -> dialogOf(main, SwitchGradeTermDialog.Builder.class) != null);
        Dialog again = dialogOf(main, SwitchGradeTermDialog.Builder.class);
        RecyclerView books = again.findViewById(R.id.rv_term);
        // For the current grade the dialog lists two books. Tapping the second grade option
        // narrows the list to one.
        assertEquals(2, books.getAdapter().getItemCount());
        again.findViewById(R.id.tv_grade_name_2).performClick();
        idle();
        assertEquals(1, books.getAdapter().getItemCount());
        clickRow(books, 0, 0);
        // The stored value comes back as an Object and is cast to int. Its default of 0 keeps the
        // wait false until grade 7 has been saved.
        waitFor("grade saved", () -> (int) SPUtils.get(app(), "user_grade_id", 0) == 7);
        assertEquals(7, userInfo(token).get("gradeId").getAsInt());
        assertFalse(again.isShowing());
        waitFor("new book", () -> "七年级数学上册".equals(text(main.getWindow().getDecorView(), R.id.tv_book_name)));
        // The new textbook has a single chapter, so a count of 1 shows that its chapters, not the
        // old ones, were loaded.
        waitFor("its chapters", () -> list(R.id.rv_chapter).getAdapter().getItemCount() == 1);
    }
}
