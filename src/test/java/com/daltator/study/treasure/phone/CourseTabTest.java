package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.home.FragmentHome;
import com.daltator.study.treasure.module.home.main.MainActivity;
import com.daltator.study.treasure.module.study.chapter.ChapterListActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.dialog.SelectGradeDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The phone "course" tab: featured feed, one tab per subject of the grade, and the grade picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class CourseTabTest extends PhoneTestSupport {

    @Test
    public void subjectsFollowTheGradeTheUserPicks() throws Exception {
        login("13800000001", "123456");
        SPUtils.put(app(), "user_grade_id", 3);
        SPUtils.put(app(), "user_grade_name", "三年级");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        MainActivity main = screen.get();
        TabLayout tabs = main.findViewById(R.id.tl_course);
        RecyclerView functions = fragmentView(main.getSupportFragmentManager(), FragmentHome.class).findViewById(R.id.rv_function);
        // featured feed (functions of page type 1) and the grade's three books as subject tabs
        waitFor("subject tabs", () -> tabs.getTabCount() == 4);
        waitFor("functions", () -> functions.getAdapter().getItemCount() == 3);

        tabs.getTabAt(1).select();
        Intent chapters = shadowOf(main).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("bk-math-3a", chapters.getStringExtra("book_id"));
        assertEquals(0, tabs.getSelectedTabPosition());

        // grade picker: the first stage lists grade x term; index 6 is 四年级 第一学期
        click(main.findViewById(R.id.ll_grade));
        Dialog dialog = dialogOf(main, SelectGradeDialog.Builder.class);
        RecyclerView grades = row(dialog.findViewById(R.id.rv_stage), 0).findViewById(R.id.rv_grade);
        click(row(grades, 6).findViewById(R.id.tv_grade_name));
        // the tapped grade is the one marked: both terms of 四年级, not 六年级
        assertTrue(row(grades, 6).findViewById(R.id.tv_grade_name).isSelected());
        assertFalse(row(grades, 10).findViewById(R.id.tv_grade_name).isSelected());
        waitFor("new subjects", () -> tabs.getTabCount() == 2);
        assertEquals(4, call("GET", "v2/user/info").getAsJsonObject("data").get("gradeId").getAsInt());
        assertEquals(4, (int) SPUtils.get(app(), "user_grade_id", 0));

        // turning the screen with the picker open re-creates it without the picker
        click(main.findViewById(R.id.ll_grade));
        assertTrue(dialogOf(main, SelectGradeDialog.Builder.class).isShowing());
        screen.recreate();
        idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(SelectGradeDialog.Builder.class.getName()));
    }

    @Test
    public void aUserOutOfTrialTimeIsLimitedByTheProfileTheTabLoads() throws Exception {
        login("13800000002", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup().get();
        RecyclerView functions = fragmentView(main.getSupportFragmentManager(), FragmentHome.class).findViewById(R.id.rv_function);
        waitFor("profile", () -> SPUtils.contains(app(), "user_nick_name"));
        waitFor("functions", () -> functions.getAdapter().getItemCount() == 3);
        // 每日口算 is time-limited: it does not open, the user applies for more time instead
        click(row(functions, 0));
        waitFor("application", () -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
