/*
 * Opens MainActivity, switches the bottom navigation to the study tab, and finds FragmentStudy's
 * view through the fragment managers. openStudyTab then waits until both the course tabs and the
 * function grid have loaded. One test matches the message tile's badge to the backend's unread
 * count and checks that the add button starts ChapterListActivity with the expected book and
 * subject. The other logs in as a second account and waits until it is marked user_is_break. It
 * then checks that tapping the first tile files an application that the backend reports as
 * auditing.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.main.MainActivity;
import com.daltator.study.treasure.module.home.study.FragmentStudy;
import com.daltator.study.treasure.module.study.chapter.ChapterListActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The phone "study" tab: my courses, the function grid with the unread badge, and the experience limit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class StudyTabTest extends PhoneTestSupport {

    private MainActivity openStudyTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.menu_study);
        // FragmentStudy may sit inside a child fragment manager, so the search walks the whole
        // fragment tree.
        View study = fragmentView(main.getSupportFragmentManager(), FragmentStudy.class);
        RecyclerView tabs = study.findViewById(R.id.rv_tab);
        RecyclerView functions = study.findViewById(R.id.rv_function);
        // Three courses and two tiles are what both accounts used here load; openStudyTab returns
        // only when both lists are filled, so callers can take rows at once.
        waitFor("courses", () -> tabs.getAdapter().getItemCount() == 3);
        waitFor("functions", () -> functions.getAdapter().getItemCount() == 2);
        return main;
    }

    @Test
    public void myCoursesOpenTheirChaptersAndTheMessageTileShowsUnread() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openStudyTab();
        RecyclerView functions = fragmentView(main.getSupportFragmentManager(), FragmentStudy.class).findViewById(R.id.rv_function);
        // row lays the grid out first, because holders do not exist before a layout pass.
        TextView badge = row(functions, 1).findViewById(R.id.tv_unread_num);
        // The badge is compared as text with the backend's count; for example, a count of 4 must
        // read "4".
        int unread = call("GET", "v2/message-center/unread-info").get("data").getAsInt();
        assertEquals(String.valueOf(unread), badge.getText().toString());

        // No waitFor follows the tap, because the course data it needs was loaded by openStudyTab.
        click(main.findViewById(R.id.btn_add));
        Intent chapters = shadowOf(main).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("bk-math-3a", chapters.getStringExtra("book_id"));
        assertEquals("数学", chapters.getStringExtra("subject_name"));
    }

    @Test
    public void aUserOutOfExperienceTimeAppliesForMore() throws Exception {
        login("13800000002", "654321");
        MainActivity main = openStudyTab();
        // The tap waits until the status request has stored user_is_break as true.
        waitFor("status", () -> (boolean) SPUtils.get(app(), "user_is_break", false));
        // the time-limited tile (学习方法) does not open: the user applies instead
        click(row(fragmentView(main.getSupportFragmentManager(), FragmentStudy.class).findViewById(R.id.rv_function), 0));
        waitFor("application", () -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The backend then reports the account as auditing, which shows that the tap sent the
        // application.
        assertTrue(call("GET", "v1/user/status").getAsJsonObject("data").get("auditing").getAsBoolean());
    }
}
