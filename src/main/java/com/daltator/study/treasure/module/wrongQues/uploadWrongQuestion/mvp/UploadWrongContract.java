/*
 * Lists what the upload-wrong-question screen is told: question sources for a stage, textbooks for
 * a grade and chapters for a book, each with its own failure callback. It is also told the URL of
 * an uploaded image and the outcome of the submit.
 */
package com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.wrongQuestion.BookChapterBean;
import com.daltator.study.treasure.entity.wrongQuestion.GradeBookBean;
import com.daltator.study.treasure.entity.wrongQuestion.QuestionSourceBean;

import java.util.List;

/**
 * MVP contract for uploading a school wrong question; the presenter side declares no methods.
 */
public class UploadWrongContract {
    public interface Presenter {

    }

    /**
     * Each request has a success callback and a failure callback.
     */
    public interface View extends IMvpView {
        //题目来源
        void showQuestionSources(List<QuestionSourceBean> list, String message);
        /**
         * Receives the failure message of the question-source request.
         */
        void onLoadFailed(String message);

        //教材
        void showGradeBooks(List<GradeBookBean> list, String message);
        /**
         * Receives the failure message of the textbook request.
         */
        void onWarningShown(String message);

        //章节
        void showBookChapters(List<BookChapterBean> list, String message);
        /**
         * Receives the failure message of the chapter request.
         */
        void onNoticeShown(String message);

        //上传图片
        void onImageUploaded(String imgUrl, String uploadFileName);

        //提交错题
        void onSubmitResult(boolean suc, String message);

        /**
         * A failed image upload or submit, with the observer's flag.
         */
        void onRequestResult(String message, boolean res);

        void onTipReceived(String message);
    }
}
