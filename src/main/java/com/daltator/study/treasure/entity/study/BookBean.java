/*
 * Describes one book: its identity and display text, a cover URL, a progress value, an expiration
 * date, numeric term, grade, stage and edition ids, a paid flag and a list of TermBean entries.
 * Every string getter except the expiration date's returns "" for null. The list and the
 * expiration date come back as stored.
 */
package com.daltator.study.treasure.entity.study;

import java.util.List;

public class BookBean {
    private String bookId;
    private String bookName;
    private String title;
    private String subTitle;
    private String editionName;
    private String coverImageUrl;
    /**
     * Held as a double and returned unchanged, with no range enforced here.
     */
    private double progress;
    private String expirationDate;
    private List<TermBean> availableTerms;
    /**
     * Numeric ids default to 0 when never set, which reads the same as an explicit 0.
     */
    private int termId;
    private int gradeId;
    private int stageId;
    private int editionId;
    private boolean isPaid;

    /**
     * Returns the stored list itself, or null if it was never set; changes made through it affect
     * this bean.
     */
    public List<TermBean> getAvailableTerms() {
        return availableTerms;
    }

    public String getBookId() {
        return bookId==null?"":bookId;
    }

    public String getBookName() {
        return bookName==null?"":bookName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl==null?"":coverImageUrl;
    }

    public int getEditionId() {
        return editionId;
    }

    public String getEditionName() {
        return editionName==null?"":editionName;
    }

    /**
     * Unlike the other string getters, this passes null through, so a book with no date yields
     * null.
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    public int getGradeId() {
        return gradeId;
    }

    public double getProgress() {
        return progress;
    }

    public int getStageId() {
        return stageId;
    }

    public String getSubTitle() {
        return subTitle==null?"":subTitle;
    }

    public int getTermId() {
        return termId;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    /**
     * isIsPaid and isPaid read the same field, so either name gives the same answer.
     */
    public boolean isIsPaid() {
        return isPaid;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setAvailableTerms(List<TermBean> availableTerms) {
        this.availableTerms = availableTerms;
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

    /**
     * setIsPaid and setPaid both write isPaid, so when both run the later call wins; for example,
     * setIsPaid(true) then setPaid(false) leaves false.
     */
    public void setIsPaid(boolean paid) {
        isPaid = paid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
