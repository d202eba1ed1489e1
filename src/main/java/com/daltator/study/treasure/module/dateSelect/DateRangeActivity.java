/*
 * Lets the user pick a date range on a CalendarView and returns it to the caller. initView keeps a
 * year-month header in step with the shown month and mirrors range picks into the start and end
 * labels. The commit button reads the calendar's selected range and prompts if it is empty.
 * Otherwise it finishes with RESULT_OK and two dash-joined date extras.
 */
package com.daltator.study.treasure.module.dateSelect;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

/**
 * 范围时间选择
 */
public class DateRangeActivity extends MvpActivity {

  @BindView(R.id.tb_date_range)
  TitleBar mTbDateRange;
  @BindView(R.id.calendarView)
  CalendarView mCalendarView;
  @BindView(R.id.tv_left_week)
  TextView mTvLeftWeek;
  @BindView(R.id.tv_left_date)
  TextView mTvLeftDate;
  @BindView(R.id.tv_right_week)
  TextView mTvRightWeek;
  @BindView(R.id.tv_right_date)
  TextView mTvRightDate;
  @BindView(R.id.bt_commit)
  Button mBtCommit;
  @BindView(R.id.tv_current_date)
  TextView mTvCurrentDate;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_date_range;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    mTbDateRange.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
    // The header starts at the calendar's current year and month, and the month-change listener
    // rewrites it each time the user pages.
    mTvCurrentDate.setText(getString(R.string.format_year_month, mCalendarView.getCurYear(),
        StringUtil.formatDateNumber(mCalendarView.getCurMonth())));
    mCalendarView.setOnMonthChangeListener((int year, int month) -> mTvCurrentDate
        .setText(getString(R.string.format_year_month, year,
            StringUtil.formatDateNumber(month))));
    //范围选择监听
    mCalendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {

      @Override
      public void onCalendarSelectOutOfRange(Calendar calendar) {

      }

      @Override
      public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

      }

      @Override
      public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        // Picking a new start clears the end label, so an end date from the previous range is not
        // shown beside the new start.
        if (!isEnd) {
          //起始日期
          mTvLeftDate.setText(getString(R.string.format_year_month_day,
              year,
              StringUtil.formatDateNumber(month),
              StringUtil.formatDateNumber(day)));
          mTvRightDate.setText("");
        } else {
          //结束日期
          mTvRightDate.setText(getString(R.string.format_year_month_day,
              year,
              StringUtil.formatDateNumber(month),
              StringUtil.formatDateNumber(day)));
        }
      }
    });
  }

  @OnClick({R.id.bt_commit})
  public void onClickView(View v) {
    switch (v.getId()) {
      // 点击确定
      case R.id.bt_commit:
        List<Calendar> range = mCalendarView.getSelectCalendarRange();
        // An empty range means the selection is incomplete. The labels decide the prompt: a blank
        // start asks for a start, otherwise a blank end asks for an end. The method returns either
        // way without setting a result.
        if (range == null || range.size() == 0) {
          if (StringUtil.isEmpty(mTvLeftDate.getText().toString().trim())) {
            toast(getString(R.string.tips_pls_select_start_date));
          } else if (StringUtil.isEmpty(mTvRightDate.getText().toString().trim())){
            toast(getString(R.string.tips_pls_select_end_date));
          }
          return;
        }
        Intent intent = new Intent();
        // The first and last elements of the selected list are taken as the range's start and end.
        intent.putExtra("start_date", formatDate(range.get(0)));
        intent.putExtra("end_date", formatDate(range.get(range.size()-1)));
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

  /**
   * 格式化日期，年月日以-连接
   * @param calendar 日历数据
   * @return 日期字符串
   */
  private String formatDate(Calendar calendar){
    // The year is written as-is; month and day pass through StringUtil.formatDateNumber before
    // being joined with dashes.
    return calendar.getYear()
        + "-"
        + StringUtil.formatDateNumber(calendar.getMonth())
        + "-"
        + StringUtil.formatDateNumber(calendar.getDay());
  }
}
