package com.daltator.study.treasure.entity.padExam.info;

/**
 * 问题展示入参
 */
public class QuestionViewInfo {
    /**
     * float, so heights with a fraction keep their fractional part.
     */
    private float pageHeight;       //试卷主体高度
    private int questionIndex;      //问题序号

    public float getPageHeight() {
        return pageHeight;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setPageHeight(float pageHeight) {
        this.pageHeight = pageHeight;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }
}
