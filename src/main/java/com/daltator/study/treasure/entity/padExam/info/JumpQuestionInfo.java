package com.daltator.study.treasure.entity.padExam.info;

/**
 * 问题跳转信息
 */
public class JumpQuestionInfo {
    private int targetIndex;
    private String handwritingFile;
    private String studentAnswerFile;
    private long duration;

    /**
     * Sets only the index; both file names read as "" and duration stays 0.
     */
    public JumpQuestionInfo(int targetIndex){
        this.targetIndex = targetIndex;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Both file getters return "" for null, so an unset file cannot be told apart from an empty
     * path.
     */
    public String getHandwritingFile() {
        return handwritingFile == null ? "" : handwritingFile;
    }

    public String getStudentAnswerFile() {
        return studentAnswerFile == null ? "" : studentAnswerFile;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHandwritingFile(String handwritingFile) {
        this.handwritingFile = handwritingFile;
    }

    public void setStudentAnswerFile(String studentAnswerFile) {
        this.studentAnswerFile = studentAnswerFile;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    /**
     * Leaves targetIndex at 0, so an object built this way points at index 0 unless setTargetIndex
     * is called.
     */
    public JumpQuestionInfo(String handwritingFile, String studentAnswerFile, long duration) {
        this.handwritingFile = handwritingFile;
        this.studentAnswerFile = studentAnswerFile;
        this.duration = duration;
    }

    public JumpQuestionInfo(int targetIndex, String handwritingFile, String studentAnswerFile, long duration) {
        this.targetIndex = targetIndex;
        this.handwritingFile = handwritingFile;
        this.studentAnswerFile = studentAnswerFile;
        this.duration = duration;
    }
}
