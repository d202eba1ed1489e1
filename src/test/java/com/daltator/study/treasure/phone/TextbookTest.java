/*
 * Walks the phone textbook flow, building each next activity from the intent the previous one
 * started, so the extras are exactly what the app passes on. It opens a book's chapters, adds the
 * book through the title bar's confirm dialog, and then follows the first chapter to its periods.
 * From the first period it reaches the lessons, where it opens a lesson's exam records and its
 * video.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.PeriodBean;
import com.daltator.study.treasure.module.study.chapter.ChapterListActivity;
import com.daltator.study.treasure.module.study.lesson.LessonListActivity;
import com.daltator.study.treasure.module.study.schedule.ScheduleListActivity;
import com.daltator.study.treasure.widget.dialog.ExamRecordDialog;
import com.daltator.study.treasure.widget.dialog.MessageDialog;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Phone textbook flow: chapters (and adding the book), the chapter's periods, a period's lessons and exam records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class TextbookTest extends PhoneTestSupport {

    @Test
    public void chapterToPeriodToLessonsAndRecords() throws Exception {
        login("13800000001", "123456");
        // The same three extras the study tab passes when it opens a course.
        Intent open = intent(ChapterListActivity.class).putExtra("book_id", "bk-math-3a")
                .putExtra("subject_name", "数学").putExtra("book_name", "三年级数学上册");
        ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class, open).setup().get();
        RecyclerView chapterList = chapters.findViewById(R.id.recycle_unit);
        // Chapters arrive from the backend after setup, so the count is polled.
        waitFor("chapters", () -> chapterList.getAdapter().getItemCount() == 3);

        // add the book to my courses through the title bar's right button and its confirm dialog
        click(((TitleBar) chapters.findViewById(R.id.tb_chapter)).getRightView());
        // The confirm dialog is looked up by its builder's tag once the title bar tap has run the
        // looper.
        click(dialogOf(chapters, MessageDialog.Builder.class).findViewById(R.id.tv_message_confirm));
        waitFor("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Adding the same book again answers false, which shows the first add was stored on the
        // backend.
        assertFalse(call("POST", "v1/user/add-book?bookId=bk-math-3a").get("data").getAsBoolean());

        // row lays out the list at phone size so the first chapter's holder exists to be tapped.
        click(row(chapterList, 0));
        Intent periods = shadowOf(chapters).getNextStartedActivity();
        assertEquals("ch-m3a-1", periods.getStringExtra("chapter_id"));
        // Built from the intent the chapter tap started, so chapter_id reaches the period screen
        // as ChapterListActivity set it.
        ScheduleListActivity schedule = Robolectric.buildActivity(ScheduleListActivity.class, periods).setup().get();
        RecyclerView periodList = schedule.findViewById(R.id.recycle_schedule);
        waitFor("periods", () -> periodList.getAdapter().getItemCount() == 2);
        // rv_tab holds two entries as well once the periods have loaded.
        assertEquals(2, ((RecyclerView) schedule.findViewById(R.id.rv_tab)).getAdapter().getItemCount());

        click(row(periodList, 0));
        Intent lessons = shadowOf(schedule).getNextStartedActivity();
        // The period travels as a serializable PeriodBean rather than as an id string.
        assertEquals("pd-m3a-1", ((PeriodBean) lessons.getSerializableExtra("period_bean")).getId());
        LessonListActivity lessonList = Robolectric.buildActivity(LessonListActivity.class, lessons).setup().get();
        RecyclerView rows = lessonList.findViewById(R.id.recycle_exam);
        waitFor("lessons", () -> rows.getAdapter().getItemCount() == 2);
        // Only the row's exam-result area opens the records, so the click goes to that child view.
        click(row(rows, 0).findViewById(R.id.ll_exam_result));
        // The dialog appears once the records request returns, so its presence is polled.
        waitFor("exam records", () -> dialogOf(lessonList, ExamRecordDialog.Builder.class) != null);
        assertNotNull(dialogOf(lessonList, ExamRecordDialog.Builder.class).findViewById(R.id.rv_exam_record));
        // the lesson's video opens at its saved progress
        click(row(rows, 0).findViewById(R.id.rl_to_video));
        // A missing extra would read as the default 0, so only the lesson's stored progress of
        // 1.0, matched exactly with delta 0, passes.
        assertEquals(1.0, shadowOf(lessonList).getNextStartedActivity().getDoubleExtra("video_progress", 0), 0);
    }
}
