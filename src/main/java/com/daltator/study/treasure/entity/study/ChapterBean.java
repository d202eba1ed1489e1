/*
 * Describes one chapter through an id, a name, guide, trial and locked flags, a study status code,
 * a list of PeriodInfo and three separate PeriodInfo slots. It implements Serializable, so
 * standard Java serialization of a chapter succeeds only if every referenced value, including each
 * PeriodInfo, is serializable too.
 */
package com.daltator.study.treasure.entity.study;

import java.io.Serializable;
import java.util.List;

public class ChapterBean implements Serializable {
    private String id;
    private String name;
    private boolean existGuide;
    private boolean trial;
    private boolean locked;
    /**
     * Stored as an int that defaults to 0 when never set, with no range check here.
     */
    private int studyStatus;
    /**
     * Returned as stored, so an unset list reads as null rather than as an empty list.
     */
    private List<PeriodInfo> periodList;
    /**
     * 课前预习、主课与练习, each may be null.
     */
    private PeriodInfo preparePeriod;
    /**
     * These getters return whatever is stored, so read each slot with a null check before use.
     */
    private PeriodInfo mainPeriod;
    private PeriodInfo examPeriod;

    /**
     * id and name never read as null, because unset values come back as "".
     */
    public String getId() {
        return id==null?"":id;
    }

    public String getName() {
        return name==null?"":name;
    }

    public List<PeriodInfo> getPeriodList() {
        return periodList;
    }

    public PeriodInfo getPreparePeriod() {
        return preparePeriod;
    }

    public PeriodInfo getMainPeriod() {
        return mainPeriod;
    }

    public PeriodInfo getExamPeriod() {
        return examPeriod;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    /**
     * Flags default to false when never set, so an unset chapter reads as unlocked, without a
     * guide and not a trial.
     */
    public boolean isExistGuide() {
        return existGuide;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setExistGuide(boolean existGuide) {
        this.existGuide = existGuide;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodList(List<PeriodInfo> periodList) {
        this.periodList = periodList;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }
}
