/*
 * Shows the current month as a grid of day cells and fills each cell with the courses loaded for
 * its day. initView creates the adapter over monthCourses. initData then builds the cells for
 * today's month and asks the presenter for that month's timetable, and showCourses attaches each
 * day's courses to its matching cell. The year and month fields set while building the cells are
 * reused to form the request key, so the grid and the request cover the same month.
 */
package com.daltator.study.treasure.module.customizedTimetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.LunarCalendar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.studyCustomize.DayCourseBean;
import com.daltator.study.treasure.entity.studyCustomize.MonthCourseBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.customizedTimetable.adapter.MonthCourseAdapter;
import com.daltator.study.treasure.module.customizedTimetable.mvp.TimetableContract;
import com.daltator.study.treasure.module.customizedTimetable.mvp.TimetablePresenter;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.sjl.libdecoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimetableActivity extends MvpActivity implements TimetableContract.View {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_year_month)
    TextView mTvYearMonth;
    @BindView(R.id.ll_week)
    LinearLayout mLlWeek;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.rv_month_course)
    RecyclerView mRvMonthCourse;

    @MvpInject
    TimetablePresenter presenter;

    private MonthCourseAdapter adapter;
    /**
     * One entry per grid cell; showCourses only attaches course lists to these cells and never
     * adds or removes any.
     */
    private List<MonthCourseBean> monthCourses = new ArrayList<>();
    /**
     * Current year and one-based month, since Calendar.MONTH counts from zero and is raised by one
     * below.
     */
    private int year, month;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timetable;
    }

    /**
     * 初始化月历期间的所有日期
     */
    private void initMonthCalendar() {
        LunarCalendar.init(getContext());
        Calendar calendar = Calendar.getInstance();
        com.haibin.calendarview.Calendar c = new com.haibin.calendarview.Calendar();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        List<com.haibin.calendarview.Calendar> calendars =
                CalendarUtil.initTimeTableForMonth(c.getYear(), c.getMonth(), c, 1);
        mTvYearMonth.setText(getString(R.string.format_year_month, year, StringUtil.padZero(month)));

        // Each calendar entry becomes one empty cell, kept in the order the utility returned it.
        for (int i = 0; i < calendars.size(); i++) {
            com.haibin.calendarview.Calendar cc = calendars.get(i);
            MonthCourseBean bean = new MonthCourseBean();
            bean.setCalendar(cc);
            monthCourses.add(bean);
        }
        // The adapter must already exist at this point, so this method can only run after
        // initView.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        initMonthCalendar();
        // The key is the year, a hyphen and StringUtil.padZero(month), taken from the fields
        // initMonthCalendar just set, so that call must come first.
        presenter.loadTimetable(year + "-" + StringUtil.padZero(month));
    }

    @Override
    protected void initView() {
        adapter = new MonthCourseAdapter(monthCourses);
        // Seven cells per row of the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        mRvMonthCourse.setLayoutManager(gridLayoutManager);
        mRvMonthCourse.setAdapter(adapter);
        GridItemDecoration itemDecoration = new GridItemDecoration(getContext());
        itemDecoration.a(false);
        itemDecoration.b(ContextCompat.getDrawable(getContext(), R.drawable.shape_grid_item_decoration));
        itemDecoration.a(ContextCompat.getDrawable(getContext(), R.drawable.shape_grid_item_decoration));
        mRvMonthCourse.addItemDecoration(itemDecoration);
        adapter.setDayCourseClickListener((bean, dayBean, btnView) -> {

        });
    }

    @OnClick(R.id.iv_close)
    public void onClickView(View view) {
        // The click sound plays before the view id is checked.
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showCourses(List<DayCourseBean> courseBeans, String msg) {
        // A null or empty reply leaves every cell exactly as it was.
        if (courseBeans != null && courseBeans.size() > 0) {
            // 按日期对课程分组
            Map<String, List<DayCourseBean>> courseMap = new HashMap<>();
            for (DayCourseBean courseBean : courseBeans) {
                // Converting the start time from DATE_TIME_PATTERN to DATE_PATTERN drops the time
                // of day, so all courses on one date share a key.
                String dateStr = DateUtils.convertFormat(courseBean.getStartTime(),
                        DateUtils.DATE_TIME_PATTERN, DateUtils.DATE_PATTERN);
                // The first course of a date creates its list and later courses append to it;
                // putting the same list back again changes nothing.
                List<DayCourseBean> courseList = courseMap.get(dateStr);
                if (courseList == null) {
                    courseList = new ArrayList<>();
                }
                courseList.add(courseBean);
                courseMap.put(dateStr, courseList);
            }
            for (MonthCourseBean monthCourseBean : monthCourses) {
                com.haibin.calendarview.Calendar calendar = monthCourseBean.getCalendar();
                // A cell gets courses only when this key equals a string produced by DATE_PATTERN,
                // so the two formats must stay in step. Cells with no match keep any list they had
                // before.
                String fullDate = calendar.getYear() + "-" + DateUtils.padZero(calendar.getMonth())
                        + "-" + DateUtils.padZero(calendar.getDay());
                List<DayCourseBean> courseList = courseMap.get(fullDate);
                if (courseList != null && courseList.size() > 0) {
                    monthCourseBean.setCourseList(courseList);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {

    }
}
