/*
 * Sends the upload screen's five requests through the shared RetrofitFactory instance: three
 * lookups that fill the pickers, an image upload and the final submit. Each request's handleData
 * calls the view's matching success callback. Each lookup has its own failure callback, while the
 * upload and the submit share onRequestResult, which also receives the observer's boolean. The
 * view therefore gets the same call whichever of those two fails. The presenter keeps no state
 * between calls.
 */
package com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.wrongQuestion.BookChapterBean;
import com.daltator.study.treasure.entity.wrongQuestion.GradeBookBean;
import com.daltator.study.treasure.entity.wrongQuestion.QuestionSourceBean;
import com.daltator.study.treasure.entity.wrongQuestion.UploadWrongReq;

import java.io.File;
import java.util.List;

/**
 * Each method forwards its result to the matching callback on the attached view.
 */
public class UploadWrongPresenter extends MvpPresenter<UploadWrongContract.View> implements UploadWrongContract.Presenter {

    public void getQuestionSources(int stageId) {
        RetrofitFactory.getInstance().loadQuestionSources(stageId, new BaseObserver<List<QuestionSourceBean>>() {
            @Override
            protected void handleData(List<QuestionSourceBean> list, String msg) throws Exception {
                getView().showQuestionSources(list, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                // Only the message is passed on; the observer's boolean is dropped for the
                // lookups.
                getView().onLoadFailed(message);
            }
        }, getView());
    }

    public void getGradeBooks(int gradeId) {
        RetrofitFactory.getInstance().loadGradeBooks(gradeId, new BaseObserver<List<GradeBookBean>>() {
            @Override
            protected void handleData(List<GradeBookBean> list, String msg) throws Exception {
                getView().showGradeBooks(list, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().onWarningShown(message);
            }
        }, getView());
    }

    public void getBookChapters(String bookId) {
        RetrofitFactory.getInstance().loadBookChapters(bookId, new BaseObserver<List<BookChapterBean>>() {
            @Override
            protected void handleData(List<BookChapterBean> list, String msg) throws Exception {
                getView().showBookChapters(list, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().onNoticeShown(message);
            }
        }, getView());
    }

    /**
     * The uploaded file's URL comes back with the name of the local file it was made from.
     */
    public void uploadImage(int type, String filePath) {
        // The observer captures filePath, so the path used for the upload also gives the file name
        // reported back; for /sdcard/a/q1.jpg that name is q1.jpg.
        RetrofitFactory.getInstance().uploadImage(type, filePath, new BaseObserver<String>() {
            @Override
            protected void handleData(String url, String msg) throws Exception {
                getView().onImageUploaded(url, new File(filePath).getName());
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                // Unlike the lookups, this failure passes the flag from handleMessage on to the
                // view as res.
                getView().onRequestResult(message, success);
            }
        }, getView());
    }

    public void uploadWrongQuestion(UploadWrongReq req) {
        // req is sent as the caller built it; the Boolean reply goes to onSubmitResult together
        // with the server message.
        RetrofitFactory.getInstance().uploadWrongQuestion(req, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean suc, String msg) throws Exception {
                getView().onSubmitResult(suc, msg);
            }

            @Override
            protected void handleMessage(String message, boolean success) throws Exception {
                getView().onRequestResult(message, success);
            }
        }, getView());
    }
}
