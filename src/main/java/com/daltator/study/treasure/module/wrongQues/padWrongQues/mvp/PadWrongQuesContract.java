/*
 * Each pair of callbacks matches one request in PadWrongQuesPresenter: subjects for a grade and
 * term, chapters for a book, lessons for a chapter, date range and page, a redo exam for a lesson
 * and date, and the stage list.
 */
package com.daltator.study.treasure.module.wrongQues.padWrongQues.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.padWrong.WrongChapterBean;
import com.daltator.study.treasure.entity.padWrong.WrongLessonBean;
import com.daltator.study.treasure.entity.padWrong.WrongSubjectRst;
import com.daltator.study.treasure.entity.study.StageBean;

import java.util.List;

/**
 * MVP contract for the wrong-question book; the presenter side declares no methods.
 */
public class PadWrongQuesContract {
    public interface Presenter {

    }

    /**
     * Each request has a success callback carrying the data and a server message, and an error
     * callback carrying only a message.
     */
    public interface View extends IMvpView {
        //科目
        void showSubjects(WrongSubjectRst rst, String msg);
        void onSubjectError(String msg);

        //章节
        void showChapters(List<WrongChapterBean> list, String msg);
        void onChapterError(String msg);

        //课
        void showLessons(List<WrongLessonBean> list, String msg);
        /**
         * Lessons arrive one page at a time, for the pageNum that was passed to the presenter.
         */
        void onLessonError(String msg);

        //错题重做
        void showResult(String resultId, String msg);
        void onResultError(String msg);

        //学段年级
        void showStages(List<StageBean> stages, String msg);
        void onStageError(String msg);
    }
}
