/*
 * Pairs the timetable view, which shows either an error message or a month's courses, with a
 * presenter interface that declares nothing.
 */
package com.daltator.study.treasure.module.customizedTimetable.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.studyCustomize.DayCourseBean;

import java.util.List;

public class TimetableContract {

  public interface View extends IMvpView {

    void showError(String errorMsg);

    void showCourses(List<DayCourseBean> data, String month);
  }

  public interface Presenter{

  }
}
