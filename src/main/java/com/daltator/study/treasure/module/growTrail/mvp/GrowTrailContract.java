/*
 * Defines what the grow-trail screen and its presenter exchange. The view gets one success
 * callback and one error callback for each of four statistics requests, and each success carries
 * the server message along with the data.
 */
package com.daltator.study.treasure.module.growTrail.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaBean;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaDetailsBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaDetailsBean;

import java.util.List;

public class GrowTrailContract {

    /**
     * Declares no methods, so callers must hold the concrete presenter type to start any load.
     */
    public interface Presenter {

    }

    public interface View extends IMvpView {


        void showQuesCountList(List<QuesCountStaBean> list, String message);

        void showQuesCountError(String msg);

        void showStudyTimeList(List<StudyTimeStaBean> list, String message);

        void showStudyTimeError(String msg);

        void showQuesCountDetails(QuesCountStaDetailsBean bean, String message);

        void showQuesCountDetailsError(String msg);

        void showStudyTimeDetails(StudyTimeStaDetailsBean list, String message);

        void showStudyTimeDetailsError(String msg);

    }
}
