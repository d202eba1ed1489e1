/*
 * Binds each DayCourseBean into an item_day_course row. The row shows the subject name and the
 * start and end times, converted from PATTERN_DATE_TIME to PATTERN_TIME and joined by "~". Its
 * background colour depends on whether the course's end time is still in the future.
 */
package com.daltator.study.treasure.module.customizedTimetable.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.studyCustomize.DayCourseBean;
import com.daltator.study.treasure.utils.DateUtils;

import java.util.List;

public class DayCourseAdapter extends BaseQuickAdapter<DayCourseBean, BaseViewHolder> {

  /**
   * Palette cycled by subject id. The 4 used in convert equals this array's length, so changing
   * one without the other breaks the index range.
   */
  private int[] courseBgColors = new int[]{R.color.course_bg_pink, R.color.course_bg_orange, R.color.course_bg_blue, R.color.course_bg_green};

  public DayCourseAdapter(@Nullable List<DayCourseBean> data) {
    super(R.layout.item_day_course, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, DayCourseBean item) {
    String startTime = item.getStartTime();
    String endTime = item.getEndTime();
    //获取课程背景色值
    int bgColor;
    // Courses whose end time is later than now get a palette colour. Courses that have already
    // ended fall to the grey invalid colour.
    if (DateUtils.parseMillis(endTime, DateUtils.PATTERN_DATE_TIME) > System.currentTimeMillis()) {
      int id = item.getSubjectId();
      int index = 0;
      // Ids start from 1, so one is subtracted before cycling: id 6 gives 5 % 4 = 1, the orange
      // entry. Ids of 0 or below keep index 0, the pink entry.
      if (id > 0) { //课程id从1开始
        id = id - 1;
        index = id % 4;
      }
      bgColor = courseBgColors[index];
    } else { //已过期课程背景色置灰
      bgColor = R.color.course_bg_invalid;
    }

    Resources resources = mContext.getResources();
    helper.setText(R.id.tv_subject_name, item.getSubjectName())
        .setText(R.id.tv_time, DateUtils.convertFormat(startTime, DateUtils.PATTERN_DATE_TIME, DateUtils.PATTERN_TIME)+"~"+DateUtils.convertFormat(endTime, DateUtils.PATTERN_DATE_TIME, DateUtils.PATTERN_TIME))
        .setBackgroundColor(R.id.cl_content, resources.getColor(bgColor));
  }
}
