/*
 * Loads one month's day courses through the shared RetrofitFactory and passes the outcome to the
 * attached view. On success the list and the key given to handleData go to showCourses; the
 * message path goes to showError.
 */
package com.daltator.study.treasure.module.customizedTimetable.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.studyCustomize.DayCourseBean;

import java.util.List;

public class TimetablePresenter extends MvpPresenter<TimetableContract.View>
    implements TimetableContract.Presenter {

  /**
   * getView() is called again inside each callback, so a view must still be attached when the
   * response arrives. The view is also handed to loadDayCourses as its third argument.
   */
  public void loadTimetable(String month){
    RetrofitFactory.getInstance()
              .loadDayCourses(month, new BaseObserver<List<DayCourseBean>>() {
                @Override
                protected void handleData(List<DayCourseBean> data, String key)
                    throws Exception {
                  getView().showCourses(data, key);
                }

                @Override
                protected void handleMessage(String message, boolean tokenError) throws Exception {
                  getView().showError(message);
                }
              }, getView());
  }
}
