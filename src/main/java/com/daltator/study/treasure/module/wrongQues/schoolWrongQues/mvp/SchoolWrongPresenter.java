/*
 * Fetches the data behind the school wrong-question screen and hands it to the attached view. Each
 * load method issues one RetrofitFactory request with a BaseObserver. Its handleData passes the
 * payload and message to the matching show method, and its handleMessage passes the message to the
 * matching error method. The view is also given to each request as the last argument. getView() is
 * read both when a request starts and again when its callback runs.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.wrongQuestion.BookChapterBean;
import com.daltator.study.treasure.entity.wrongQuestion.GradeBookBean;
import com.daltator.study.treasure.entity.wrongQuestion.QuestionSourceBean;
import com.daltator.study.treasure.entity.wrongQuestion.SchoolWrongBean;

import java.util.List;

public class SchoolWrongPresenter extends MvpPresenter<SchoolWrongContract.View> implements SchoolWrongContract.Presenter {
    public void loadSubjects(int gradeId) {
        // Subjects are fetched per grade through loadGradeBooks, so the result is a list of
        // GradeBookBean.
        RetrofitFactory.getInstance().loadGradeBooks(gradeId, new BaseObserver<List<GradeBookBean>>() {
            @Override
            protected void handleData(List<GradeBookBean> list, String msg) throws Exception {
                getView().showSubjects(list, msg);
            }
            
            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                // The success flag is not read: every message arriving here goes to
                // showSubjectsError.
                getView().showSubjectsError(message);
            }
        }, getView());
    }
    
    public void loadQuestionSources(int gradeId) {
        // Question sources are also keyed by grade id.
        RetrofitFactory.getInstance().loadQuestionSources(gradeId, new BaseObserver<List<QuestionSourceBean>>() {
            @Override
            protected void handleData(List<QuestionSourceBean> list, String msg) throws Exception {
                getView().showQuestionSources(list, msg);
            }
            
            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().showQuestionSourcesError(message);
            }
        }, getView());
    }
    
    public void loadChapters(String subjectId) {
        // Chapters are keyed by the subject id string, not by a grade.
        RetrofitFactory.getInstance().loadBookChapters(subjectId, new BaseObserver<List<BookChapterBean>>() {
            @Override
            protected void handleData(List<BookChapterBean> list, String msg) throws Exception {
                getView().showChapters(list, msg);
            }
            
            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().showChaptersError(message);
            }
        }, getView());
    }
    
    public void loadResult(String questId) {
        // loadContent yields a raw string for the given question id, and it is passed through
        // unchanged.
        RetrofitFactory.getInstance().loadContent(questId, new BaseObserver<String>() {
            @Override
            protected void handleData(String data, String msg) throws Exception {
                getView().showResult(data, msg);
            }
            
            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().showResultError(message);
            }
        }, getView());
    }
    
    public void loadWrongQuestions(int categoryId, String chapterId, String subjectId, int pageSize) {
        // Argument order differs from this method's signature: the factory takes chapterId first,
        // then categoryId, subjectId and pageSize.
        RetrofitFactory.getInstance().loadSchoolWrongs(chapterId, categoryId, subjectId, pageSize, new BaseObserver<List<SchoolWrongBean>>() {
            @Override
            protected void handleData(List<SchoolWrongBean> list, String msg) throws Exception {
                getView().showWrongQuestions(list, msg);
            }
            
            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                // Any message here, whatever its success flag, goes to showWrongQuestionsError.
                getView().showWrongQuestionsError(message);
            }
        }, getView());
    }
}
