/*
 * Logs in and opens the organization list from the home page, then checks the two organizations it
 * loads. Tapping an organization's web link starts TitleWebViewActivity with that organization's
 * page address. Tapping its row opens its course list, whose title and course links are checked
 * the same way.
 */
package com.daltator.study.treasure.growth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.organization.courseList.OrganizationCourseListActivity;
import com.daltator.study.treasure.module.organization.organizationList.OrganizationListActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The organizations, one's courses, and their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrganizationTest extends GrowthTestSupport {

    /**
     * The row must already be laid out; for a row that isn't, findViewHolderForAdapterPosition
     * returns null and this throws.
     */
    private static TextView cell(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void anOrganizationOpensItsCoursesAndACoursePage() throws Exception {
        login("13800000001", "123456");
        // A panel id of 0 means the entry sits directly on the home page.
        OrganizationListActivity a = openFromHome(0, R.id.iv_organization_entry, OrganizationListActivity.class);
        RecyclerView organizations = a.findViewById(R.id.rv_organization);
        // Exactly two rows are expected from the server data before the first name is read.
        until("the organizations", () -> organizations.getAdapter().getItemCount() == 2);
        assertEquals("阳光培训中心", cell(organizations, 0, R.id.tv_organ_name).getText().toString());

        cell(organizations, 1, R.id.tv_organ_web).performClick();
        // The intent is read from the shadow without building the web screen, so only its target
        // class and extras are checked.
        Intent intro = shadowOf(a).getNextStartedActivity();
        assertEquals(TitleWebViewActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("http://h5.service.example/#/tenant/tn-2", intro.getStringExtra("web_address"));

        // A click on the whole row, as opposed to its link view, opens the course list.
        organizations.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        OrganizationCourseListActivity c = next(a, OrganizationCourseListActivity.class);
        // The title is the organization's name followed by the course-list string resource.
        assertEquals("书香阅读馆" + c.getString(R.string.str_organization_course_list),
                ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView courses = c.findViewById(R.id.rv_course);
        until("its courses", () -> courses.getAdapter().getItemCount() == 2);
        cell(courses, 0, R.id.tv_course_web).performClick();
        Intent page = shadowOf(c).getNextStartedActivity();
        assertEquals("http://h5.service.example/#/course/tc-3", page.getStringExtra("web_address"));
        assertEquals("绘本精读", page.getStringExtra("web_title"));
    }
}
