/*
 * Tests the tablet wrong-question book, opened from PadMainActivity's home entry through the
 * WrongTestSupport helpers, with the backend started and stopped around each test. open logs in,
 * opens the book and waits for its lesson list. The tests cover the default filters and the browse
 * and redo screens, then the date dialog's check, filtering and preset. They also cover a grade
 * choice that reloads subjects without touching the stored grade, and the error layout for a user
 * with no grade. The controllers are kept in fields so tearDown can close them even after a
 * failure.
 */
package com.daltator.study.treasure.wrong;

import static com.daltator.study.treasure.wrong.WrongTestSupport.clickItem;
import static com.daltator.study.treasure.wrong.WrongTestSupport.dialogOf;
import static com.daltator.study.treasure.wrong.WrongTestSupport.idle;
import static com.daltator.study.treasure.wrong.WrongTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.PadWrongQuesActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.padDialog.ChangeGradeTermDialog;
import com.daltator.study.treasure.widget.padDialog.DateRangeDialog;
import com.haibin.calendarview.CalendarView;

import java.time.LocalDate;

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

/** The wrong-question book (subject, chapter, date range, grade; browse, strengthen) and its date range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PadWrongQuesTest {
    private ActivityController<PadMainActivity> main;
    private ActivityController<PadWrongQuesActivity> book;
    /**
     * The listed wrong lesson is dated two days before today in yyyy-MM-dd form, so the date is
     * worked out when the instance is made.
     */
    private final String twoDaysAgo = LocalDate.now().minusDays(2).toString();

    @Before
    public void setUp() throws Exception {
        StudyServer.start();
    }

    @After
    public void tearDown() {
        // The screens are closed while the backend is still running, and only then is it stopped.
        WrongTestSupport.close(book, main);
        StudyServer.stop();
    }

    private PadWrongQuesActivity open() throws Exception {
        main = WrongTestSupport.openMain("13800000001", "123456");
        book = WrongTestSupport.openFromHome(main.get(), R.id.ic_option_mango_wrong, PadWrongQuesActivity.class);
        PadWrongQuesActivity a = book.get();
        RecyclerView lessons = a.findViewById(R.id.rv_wrong);
        // Lessons load after the screen opens; open returns only once at least one is shown.
        waitFor("lessons", () -> lessons.getAdapter().getItemCount() > 0);
        return a;
    }

    private static String text(PadWrongQuesActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bookListsTheLessonsOfTheFirstChapterAndOpensBrowseAndRedo() throws Exception {
        PadWrongQuesActivity a = open();
        // The defaults come from the logged-in account: grade 三年级, three subjects, three chapters,
        // and a single lesson for the first chapter.
        assertEquals("三年级", text(a, R.id.tv_grade_name));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_project)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_chapter)).getAdapter().getItemCount());
        RecyclerView lessons = a.findViewById(R.id.rv_wrong);
        assertEquals(1, lessons.getAdapter().getItemCount());
        TextView date = WrongTestSupport.row(lessons, 0).findViewById(R.id.tv_date);
        assertEquals(twoDaysAgo, date.getText().toString());

        clickItem(lessons, 0, R.id.iv_browse);
        Intent browse = shadowOf(a).getNextStartedActivity();
        assertEquals(WritingExamActivity.class.getName(), browse.getComponent().getClassName());
        // Browse and redo both start WritingExamActivity; only exam_view_mode (734 here, 733 for
        // redo) and the address tell them apart.
        assertEquals(734, browse.getIntExtra("exam_view_mode", 0));
        // The review address ends with the lesson id and the row's date, that is lessonId=ls-m3a-1
        // followed by the two-days-ago date.
        assertTrue(browse.getStringExtra("web_address"), browse.getStringExtra("web_address")
                .endsWith("#/pad-review?lessonId=ls-m3a-1&date=" + twoDaysAgo));

        clickItem(lessons, 0, R.id.iv_strong);
        // Redo asks the backend for a new exam before starting, so the start is polled; peek
        // leaves the intent to be taken next.
        waitFor("redo exam", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent redo = shadowOf(a).getNextStartedActivity();
        assertEquals(733, redo.getIntExtra("exam_view_mode", 0));
        // The examId comes from the backend, so only non-space text after mode=7 is required.
        assertTrue(redo.getStringExtra("web_address"), redo.getStringExtra("web_address").matches(".*#/pad-learning\\?mode=7&examId=\\S+"));
    }

    @Test
    public void dateRangeFiltersTheLessonsAndIsPresetNextTime() throws Exception {
        PadWrongQuesActivity a = open();
        a.findViewById(R.id.ll_time).performClick();
        idle();
        Dialog dialog = dialogOf(a, DateRangeDialog.Builder.class);
        // the mistake: confirming before any day is picked
        dialog.findViewById(R.id.bt_commit).performClick();
        // The dialog stays open and shows only a start-date prompt.
        idle();
        assertEquals(a.getString(R.string.tips_pls_select_start_date), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        CalendarView calendar = dialog.findViewById(R.id.calendarView);
        // The range, yesterday to today, is set through the calendar's own API rather than by
        // tapping days.
        calendar.setSelectCalendarRange(yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth(),
                today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        dialog.findViewById(R.id.bt_commit).performClick();
        idle();
        // A valid range closes the dialog and writes its two ends into the start and end labels.
        assertFalse(dialog.isShowing());
        assertEquals(yesterday.toString(), text(a, R.id.tv_start_time));
        assertEquals(today.toString(), text(a, R.id.tv_end_time));
        HintLayout hint = a.findViewById(R.id.hint_layout);
        RecyclerView lessons = a.findViewById(R.id.rv_wrong);
        // The only lesson is two days old, so yesterday to today matches nothing: the list empties
        // and the hint layout shows.
        waitFor("empty range", () -> lessons.getAdapter().getItemCount() == 0 && hint.isShow());

        // opened again, the dialog shows the range in force
        a.findViewById(R.id.ll_time).performClick();
        idle();
        Dialog again = dialogOf(a, DateRangeDialog.Builder.class);
        // The reopened dialog is preset from the range in force, not from a fresh default.
        assertEquals(yesterday.toString(), ((TextView) again.findViewById(R.id.tv_left_date)).getText().toString());
        assertEquals(today.toString(), ((TextView) again.findViewById(R.id.tv_right_date)).getText().toString());
        // Three days back to today takes in the two-day-old lesson, so it returns and the hint
        // hides.
        LocalDate from = today.minusDays(3);
        ((CalendarView) again.findViewById(R.id.calendarView)).setSelectCalendarRange(from.getYear(), from.getMonthValue(),
                from.getDayOfMonth(), today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        again.findViewById(R.id.bt_commit).performClick();
        waitFor("lesson in range", () -> lessons.getAdapter().getItemCount() == 1 && !hint.isShow());
    }

    @Test
    public void gradeChoiceReloadsTheSubjectsOfThatGrade() throws Exception {
        PadWrongQuesActivity a = open();
        a.findViewById(R.id.rl_grade).performClick();
        // The grade dialog may appear only after a request, so it is polled.
        waitFor("grade dialog", () -> dialogOf(a, ChangeGradeTermDialog.Builder.class) != null);
        Dialog dialog = dialogOf(a, ChangeGradeTermDialog.Builder.class);
        RecyclerView terms = dialog.findViewById(R.id.rv_term);
        clickItem(terms, 6, 0); // 四年级 上学期
        // Choosing a term closes the dialog at once, before the subjects reload.
        assertFalse(dialog.isShowing());
        waitFor("grade 4", () -> "四年级".equals(text(a, R.id.tv_grade_name)));
        RecyclerView subjects = a.findViewById(R.id.rv_project);
        // Grade four has one subject against grade three's three, so a count of 1 shows that the
        // reload used the new grade.
        waitFor("grade 4 books", () -> subjects.getAdapter().getItemCount() == 1);
        // the grade stays the screen's own choice: the stored grade is untouched
        assertEquals(3, (int) (Integer) SPUtils.get(a, "user_grade_id", 0));
    }

    @Test
    public void aUserWithoutAGradeGetsTheErrorLayout() throws Exception {
        main = WrongTestSupport.openMain("13800000001", "123456");
        // -1 in both keys leaves the account with no grade or term before the book opens.
        SPUtils.put(main.get(), "user_grade_id", -1);
        SPUtils.put(main.get(), "user_term_id", -1);
        // Built directly, not from home, so it starts with the grade keys that were just
        // overwritten.
        book = Robolectric.buildActivity(PadWrongQuesActivity.class).setup();
        HintLayout hint = book.get().findViewById(R.id.hint_layout);
        waitFor("error layout", hint::isShow);
        // Along with the error layout, a toast tells the user to set a grade first.
        assertEquals("请先设置年级", ShadowToast.getTextOfLatestToast());
    }
}
