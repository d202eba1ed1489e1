package com.daltator.study.treasure.widget.dialog;

import com.daltator.study.treasure.entity.padExam.info.SimilarQuestionInfo;
import com.daltator.study.treasure.module.webView.JsInterface;

/**
 * Forwards page callbacks to the builder's listener along with the builder's dialog. builder must
 * be assigned before any callback arrives, and each call is dropped while the listener is null.
 */
class ExamAnalysisDialog$Builder$1 implements JsInterface.onJudgeAnalysisCallBack {
    ExamAnalysisDialog.Builder builder;

    @Override
    public void onSimilarLearning(SimilarQuestionInfo similarQuestionInfo) {
        if (builder.listener != null) {
            builder.listener.onSimilarLearning(builder.getDialog(), similarQuestionInfo);
        }
    }

    @Override
    public void onFinishCheck() {
        if (builder.listener != null) {
            builder.listener.onFinishCheck(builder.getDialog());
        }
    }

    /**
     * 跳转下一道题目
     */
    @Override
    public void onNextQuestion() {
        if (builder.listener != null) {
            builder.listener.onNextQuestion(builder.getDialog());
        }
    }
}
