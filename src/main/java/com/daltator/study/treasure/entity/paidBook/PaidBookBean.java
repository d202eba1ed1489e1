/*
 * Holds one book entry as a mutable data object: two string identifiers (id and bookId), names,
 * cover and background image addresses, an expiration date kept as text, numeric edition, grade,
 * stage, subject and term identifiers, and a paid flag. Each field is private and reached only
 * through its getter and setter, which store and return values unchanged. Unset strings therefore
 * read as null, and unset numbers or the flag read as 0 or false.
 */
package com.daltator.study.treasure.entity.paidBook;

public class PaidBookBean {
    private String backgroundImageUrl;
    private String bookId;
    private String bookName;
    private String coverImageUrl;
    private int editionId;
    private String editionName;
    /**
     * The expiration date is kept as a String, so any date format passes through untouched, and
     * nothing here parses or checks it.
     */
    private String expirationDate;
    private int gradeId;
    private String id;
    /**
     * The field name itself starts with "is", so the bean-pattern accessors come out as isIsPaid
     * and setIsPaid; a tool that pairs fields with accessors by name expects exactly that pairing.
     */
    private boolean isPaid;
    private int stageId;
    private int stageSubjectId;
    private int subjectId;
    private String subjectName;
    private int termId;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getEditionId() {
        return editionId;
    }

    public String getEditionName() {
        return editionName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getGradeId() {
        return gradeId;
    }

    /**
     * id and bookId are separate fields with separate setters; neither getter falls back to the
     * other, and each returns null until its own setter runs.
     */
    public String getId() {
        return id;
    }

    public int getStageId() {
        return stageId;
    }

    public int getStageSubjectId() {
        return stageSubjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTermId() {
        return termId;
    }

    public boolean isIsPaid() {
        return isPaid;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setEditionId(int editionId) {
        this.editionId = editionId;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStageSubjectId(int stageSubjectId) {
        this.stageSubjectId = stageSubjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
