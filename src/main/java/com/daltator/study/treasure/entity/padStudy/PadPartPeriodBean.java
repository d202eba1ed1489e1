/*
 * Holds one period of a part: its id and name, exam and video totals with done counts, a study
 * status, an index and the list of lessons in it. It declares only a copy constructor, so Java
 * code cannot build one without an existing instance. The copy shares the lesson list with its
 * source, so adding or removing lessons through one bean changes what the other sees.
 */
package com.daltator.study.treasure.entity.padStudy;

import java.util.List;

/**
 * @Description: 楼层数据
 */
public class PadPartPeriodBean {

    /**
     * Passing null throws NullPointerException at the first getter call. Null string fields in the
     * source arrive here as empty strings, because the getters convert them.
     */
    public PadPartPeriodBean(PadPartPeriodBean bean) {
        this.periodId = bean.getPeriodId();
        this.periodName = bean.getPeriodName();
        this.examCount = bean.getExamCount();
        this.doneExamCount = bean.getDoneExamCount();
        this.videoCount = bean.getVideoCount();
        this.doneVideoCount = bean.getDoneVideoCount();
        this.studyStatus = bean.getStudyStatus();
        this.index = bean.getIndex();
        this.lessonList = bean.getLessonList();
    }

    private String periodId;
    //同步辅导 核心知识点
    private String periodName;
    private int examCount;
    private int doneExamCount;
    private int videoCount;
    private int doneVideoCount;
    //学习状态 1:未开始 2:学习中 3:已过关 4:未过关
    private int studyStatus;
    private int index;
    private List<PadPeriodLessonBean> lessonList;

    public int getDoneExamCount() {
        return doneExamCount;
    }

    public int getDoneVideoCount() {
        return doneVideoCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public int getIndex() {
        return index;
    }

    public List<PadPeriodLessonBean> getLessonList() {
        // Returns the stored list itself, possibly null, not a copy.
        return lessonList;
    }

    public String getPeriodId() {
        return periodId == null ? "" : periodId;
    }

    public String getPeriodName() {
        return periodName == null ? "" : periodName;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setDoneExamCount(int doneExamCount) {
        this.doneExamCount = doneExamCount;
    }

    public void setDoneVideoCount(int doneVideoCount) {
        this.doneVideoCount = doneVideoCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLessonList(List<PadPeriodLessonBean> lessonList) {
        this.lessonList = lessonList;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
