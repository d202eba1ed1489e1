/*
 * Renders one calendar-day cell per MonthCourseBean in a month grid, with a distinct background
 * for weekends. Days in the displayed month show the lunar and numeric day plus a nested list of
 * that day's courses built with DayCourseAdapter. Taps on a nested course go to the listener
 * registered with setDayCourseClickListener, along with the owning day bean and the tapped view.
 * Days outside the current month are blanked and their nested list detached.
 */
package com.daltator.study.treasure.module.customizedTimetable.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.Calendar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.studyCustomize.DayCourseBean;
import com.daltator.study.treasure.entity.studyCustomize.MonthCourseBean;
import com.daltator.study.treasure.widget.RecyclerViewAtRecycleView;

import java.util.List;

public class MonthCourseAdapter extends BaseQuickAdapter<MonthCourseBean, BaseViewHolder> {

  /**
   * Optional listener, read at click time rather than bind time. A listener set after binding
   * still gets later clicks, and while it is null clicks are dropped.
   */
  private onDayCourseClickListener dayCourseClickListener;

  public MonthCourseAdapter(@Nullable List<MonthCourseBean> data) {
    super(R.layout.item_month_course, data);
  }

  public void setDayCourseClickListener(onDayCourseClickListener l) {
    this.dayCourseClickListener = l;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, MonthCourseBean item) {
    // 获取日期数据
    Calendar calendar = item.getCalendar();

    Resources resources = mContext.getResources();
    // 判断是否是周末，周末背景颜色需要区分
    helper.setBackgroundColor(R.id.cl_content, resources.getColor(calendar.isWeekend() ? R.color.timetable_bg : R.color.white));

    // 判断是否为本月日期，非本月日期不显示内容
    if (calendar.isCurrentMonth()){
      // 设置农历日期
      helper.setText(R.id.tv_lunar_day, calendar.getLunar())
          // 设置月内日期
          .setText(R.id.tv_month_day, String.valueOf(calendar.getDay()));
      // Priority for the day number: the current day gets the highlight shape and white text,
      // otherwise weekends get gray, and all other days the normal text colour.
      TextView tv_month_day = helper.getView(R.id.tv_month_day);
      // 当前日高亮显示
      tv_month_day.setBackgroundResource(calendar.isCurrentDay() ? R.drawable.shape_pad_home_msg_num_bg : R.color.transparent);
      // 设置月内日期颜色
      if (calendar.isCurrentDay()){
        tv_month_day.setTextColor(resources.getColor(R.color.white));
      } else if (calendar.isWeekend()){
        tv_month_day.setTextColor(resources.getColor(R.color.record_audit_gray));
      } else {
        tv_month_day.setTextColor(resources.getColor(R.color.textColor));
      }

      // 设置课程列表
      RecyclerViewAtRecycleView rv = helper.getView(R.id.rv_day_course);
      // 课程列表数据
      List<DayCourseBean> data = item.getCourseList();

      // A fresh nested adapter is built on every bind because the row view is recycled across
      // days. The click lambda captures this bind's data list and item, so a position maps to the
      // right day's course.
      BaseQuickAdapter adapter = new DayCourseAdapter(data);
      rv.setLayoutManager(new LinearLayoutManager(mContext));
      rv.setAdapter(adapter);
      adapter.setOnItemClickListener((adapter1, view, position) -> {
        // 点击事件
        DayCourseBean dayCourseBean = data.get(position);
        // 功能监听通知
        if (dayCourseClickListener != null){
          dayCourseClickListener.onDayCourseClick(item, dayCourseBean, view);
        }
      });
    } else { // 非本月日期不显示
      helper.setText(R.id.tv_lunar_day, "") // 设置农历日期为空
          .setBackgroundRes(R.id.tv_month_day, R.color.transparent) // 当前日背景无效果
          .setText(R.id.tv_month_day, ""); // 设置月内日为空
      RecyclerViewAtRecycleView rv = helper.getView(R.id.rv_day_course);
      // Detaching the adapter stops a recycled cell from still showing the previous day's courses.
      rv.setAdapter(null);
    }
  }

  /**
   * 日课程点击回调
   */
  public interface onDayCourseClickListener{

    /**
     * 返回点击的日课程内容
     * @param monthCourseBean 月课程数据，精确到日
     * @param dayCourseBean 日课程数据，精确到小时
     * @param view 日课程中课程布局视图
     */
    void onDayCourseClick(MonthCourseBean monthCourseBean, DayCourseBean dayCourseBean, View view);
  }
}
