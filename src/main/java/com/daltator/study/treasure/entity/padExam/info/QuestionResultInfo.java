package com.daltator.study.treasure.entity.padExam.info;

public class QuestionResultInfo {

    /**
     * duration is int here but long in JumpQuestionInfo, so copying one into the other needs a
     * narrowing cast.
     */
    private int duration;
    private String handwritingFile;
    private String questionId;
    private String studentAnswerFile;
    private String studyRecordId;

    public QuestionResultInfo() {

    }

    public int getDuration() {
        return duration;
    }

    /**
     * Unlike the other String getters this one is not null-guarded and can return null.
     */
    public String getHandwritingFile() {
        return handwritingFile;
    }

    public String getQuestionId() {
        return questionId == null ? "" : questionId;
    }

    public String getStudentAnswerFile() {
        return studentAnswerFile == null ? "" : studentAnswerFile;
    }

    public String getStudyRecordId() {
        return studyRecordId == null ? "" : studyRecordId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHandwritingFile(String handwritingFile) {
        this.handwritingFile = handwritingFile;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setStudentAnswerFile(String studentAnswerFile) {
        this.studentAnswerFile = studentAnswerFile;
    }

    public void setStudyRecordId(String studyRecordId) {
        this.studyRecordId = studyRecordId;
    }

    /**
     * Leaves questionId and studyRecordId unset; their getters return "" until the setters are
     * called.
     */
    public QuestionResultInfo(int duration, String handwritingFile, String studentAnswerFile) {
        this.duration = duration;
        this.handwritingFile = handwritingFile;
        this.studentAnswerFile = studentAnswerFile;
    }
}
