/*
 * Holds the result of one exam or lesson for a report as plain mutable fields. Unlike the
 * studyCustomize beans, every getter here returns its field as stored. A String getter therefore
 * yields null when the value was not set, and callers must guard against that. The counts, times
 * and scores are stored independently, and nothing computes one from another.
 */
package com.daltator.study.treasure.entity.studyReport;

public class StudyReportBean {
    private String bookName;
    private String chapterName;
    private String completedTime;
    /**
     * This is typed as Object, not String, so any value or null can arrive here, and it needs a
     * check before use.
     */
    private Object editionName;
    private String examId;
    private String examName;
    private int examStatus;
    private String lessonId;
    private String lessonName;
    private String periodName;
    private int periodType;
    private String periodTypeName;
    /**
     * Nothing here enforces that rightNum plus wrongNum equals or stays within questionNum. For
     * example, 10, 7 and 5 would all be stored without complaint.
     */
    private int questionNum;
    private int rightNum;
    /**
     * This is a double, while totalScore is an int, so a fractional score such as 87.5 against a
     * total of 100 is kept exactly. A ratio should be computed in floating point.
     */
    private double score;
    private String startTime;
    private String studentExamId;
    private String subjectName;
    private int time;
    private int totalScore;
    private int wrongNum;

    public String getBookName() {
        // This can return null, unlike getBookId in the studyCustomize beans.
        return bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getCompletedTime() {
        return completedTime;
    }

    public Object getEditionName() {
        return editionName;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getPeriodName() {
        return periodName;
    }

    public int getPeriodType() {
        return periodType;
    }

    public String getPeriodTypeName() {
        return periodTypeName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public double getScore() {
        // This reads 0.0 when unset, which cannot be told apart from a real zero score.
        return score;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStudentExamId() {
        return studentExamId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTime() {
        // This is 0 until set. No unit is defined in this class.
        return time;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCompletedTime(String completedTime) {
        this.completedTime = completedTime;
    }

    public void setEditionName(Object editionName) {
        this.editionName = editionName;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setPeriodTypeName(String periodTypeName) {
        this.periodTypeName = periodTypeName;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStudentExamId(String studentExamId) {
        this.studentExamId = studentExamId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setWrongNum(int wrongNum) {
        // This stores the count as given. Negative values are accepted, and questionNum is not
        // updated.
        this.wrongNum = wrongNum;
    }
}
