/*
 * Describes one exam through its ids, name, type, time, total score, display order, question
 * count, degree, study status and a similar-question flag, plus a list of per-degree counts held
 * in the nested QuesDegreeStaBean. Unlike most beans in this package, its string getters return
 * null as stored.
 */
package com.daltator.study.treasure.entity.study;

import java.util.List;

public class ExamInfo {
    private String id;
    private String lessonId;
    private String name;
    private int type;
    private boolean similarQuesExam;
    /**
     * time and totalScore are plain ints, and no unit or range is enforced here.
     */
    private int time;
    private int totalScore;
    private int displayOrder;
    /**
     * questionNum is stored apart from the quesDegreeSta entries, and nothing here keeps it equal
     * to the sum of their num values; for example, entries of 3 and 5 need not match a questionNum
     * of 8.
     */
    private int questionNum;
    private int degreeId;
    private int studyStatus;
    private List<QuesDegreeStaBean> quesDegreeSta;

    public int getDegreeId() {
        return degreeId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * id, lessonId and name pass null through, so callers must null-check before string
     * operations, unlike ChapterBean's id getter.
     */
    public String getId() {
        return id;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, or null if it is unset.
     */
    public List<QuesDegreeStaBean> getQuesDegreeSta() {
        return quesDegreeSta;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public int getTime() {
        return time;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getType() {
        return type;
    }

    public boolean isSimilarQuesExam() {
        return similarQuesExam;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuesDegreeSta(List<QuesDegreeStaBean> quesDegreeSta) {
        this.quesDegreeSta = quesDegreeSta;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setSimilarQuesExam(boolean similarQuesExam) {
        this.similarQuesExam = similarQuesExam;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Because it is a static nested type, it can be created without an ExamInfo instance; each
     * instance pairs a degree id and name with a count.
     */
    public static class QuesDegreeStaBean {
        private int degreeId;
        private int num;
        private String degreeName;

        public int getDegreeId() {
            return degreeId;
        }

        /**
         * Returns null when no name was set, like the outer class's string getters.
         */
        public String getDegreeName() {
            return degreeName;
        }

        public int getNum() {
            return num;
        }

        public void setDegreeId(int degreeId) {
            this.degreeId = degreeId;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
