package com.daltator.study.treasure.entity.padExam.info;

/**
 * 相似问题入参
 */
public class SimilarQuestionInfo {
    /**
     * No getter here maps null to an empty string, so any id left unset comes back as null.
     */
    private String questionId;
    private String similarQuestionId;
    private String studentExamId;

    public String getQuestionId() {
        return questionId;
    }

    public String getSimilarQuestionId() {
        return similarQuestionId;
    }

    public String getStudentExamId() {
        return studentExamId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSimilarQuestionId(String similarQuestionId) {
        this.similarQuestionId = similarQuestionId;
    }

    public void setStudentExamId(String studentExamId) {
        this.studentExamId = studentExamId;
    }
}
