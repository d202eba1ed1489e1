/*
 * Describes one book in an edition listing through an id, a name, a cover URL, a study status code
 * and grade and term ids, with string getters mapping null to "".
 */
package com.daltator.study.treasure.entity.study;

public class EditionBookBean {
    private String id;
    private String name;
    private String coverImageUrl;
    /**
     * The int fields default to 0 and are returned as set, with no range check.
     */
    private int studyStatus;
    private int gradeId;
    private int termId;

    public String getCoverImageUrl() {
        return coverImageUrl==null?"":coverImageUrl;
    }

    public int getGradeId() {
        return gradeId;
    }

    /**
     * An unset id reads as "", so two beans whose ids were never set report equal ids.
     */
    public String getId() {
        return id==null?"":id;
    }

    public String getName() {
        return name==null?"":name;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public int getTermId() {
        return termId;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
