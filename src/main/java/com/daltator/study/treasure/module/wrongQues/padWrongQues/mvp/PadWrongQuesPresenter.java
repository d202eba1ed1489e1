/*
 * Issues the wrong-question book's five requests through the shared RetrofitFactory instance. Each
 * request has a BaseObserver whose handleData calls the view's show method and whose handleMessage
 * calls the view's error method. The presenter keeps no state, so the screen decides the order of
 * calls. requestChapters takes a book id and requestLessons takes a chapter id, which are the same
 * kinds of id that the subject and chapter adapters track. The view from getView() is also passed
 * as the last argument of every request.
 */
package com.daltator.study.treasure.module.wrongQues.padWrongQues.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.padWrong.WrongChapterBean;
import com.daltator.study.treasure.entity.padWrong.WrongLessonBean;
import com.daltator.study.treasure.entity.padWrong.WrongSubjectRst;
import com.daltator.study.treasure.entity.study.StageBean;

import java.util.List;

/**
 * Each request method forwards its result to the matching show or error method on the attached
 * view.
 */
public class PadWrongQuesPresenter extends MvpPresenter<PadWrongQuesContract.View> implements PadWrongQuesContract.Presenter {

    public void requestSubjects(int gradeId, int termId) {
        RetrofitFactory.getInstance().loadWrongSubject(gradeId, termId, new BaseObserver<WrongSubjectRst>() {
            @Override
            protected void handleData(WrongSubjectRst rst, String msg) throws Exception {
                getView().showSubjects(rst, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().onSubjectError(message);
            }
        }, getView());
    }

    public void requestChapters(String bookId) {
        RetrofitFactory.getInstance().loadWrongChapters(bookId, new BaseObserver<List<WrongChapterBean>>() {
            @Override
            protected void handleData(List<WrongChapterBean> list, String msg) throws Exception {
                getView().showChapters(list, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().onChapterError(message);
            }
        }, getView());
    }

    public void requestLessons(String chapterId, String startDate, String endDate, int pageNum) {
        // startDate and endDate are passed through as strings with no checks, and pageNum selects
        // which page of lessons the server returns.
        RetrofitFactory.getInstance().loadWrongLessons(chapterId, startDate, endDate, pageNum, new BaseObserver<List<WrongLessonBean>>() {
            @Override
            protected void handleData(List<WrongLessonBean> list, String msg) throws Exception {
                getView().showLessons(list, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().onLessonError(message);
            }
        }, getView());
    }

    public void createReviewExam(String lessonId, String date) {
        // The redo exam is created through changeText, and the string it returns is handed to
        // showResult as the result id.
        RetrofitFactory.getInstance().changeText(lessonId, date, new BaseObserver<String>() {
            @Override
            protected void handleData(String data, String msg) throws Exception {
                getView().showResult(data, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().onResultError(message);
            }
        }, getView());
    }

    public void requestStages() {
        RetrofitFactory.getInstance().loadStages(new BaseObserver<List<StageBean>>() {
            @Override
            protected void handleData(List<StageBean> list, String msg) throws Exception {
                getView().showStages(list, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().onStageError(message);
            }
        }, getView());
    }
}
