/*
 * Records one entry that links a movie title and one of its item titles with a cover image, an id
 * and a creation time. Every getter returns an empty string in place of null.
 */
package com.daltator.study.treasure.entity.movie;

public class MovieRecordBean {

    private String coverImageUrl;
    /**
     * Kept as text exactly as set; no date parsing or format check happens here.
     */
    private String createdTime;
    private String id;
    private String movieItemTitle;
    private String movieTitle;

    public String getCoverImageUrl() {
        return coverImageUrl == null ? "" : coverImageUrl;
    }

    public String getCreatedTime() {
        return createdTime == null ? "" : createdTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * The item title is stored separately from movieTitle, so the record holds both names as plain
     * strings.
     */
    public String getMovieItemTitle() {
        return movieItemTitle == null ? "" : movieItemTitle;
    }

    public String getMovieTitle() {
        return movieTitle == null ? "" : movieTitle;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMovieItemTitle(String movieItemTitle) {
        this.movieItemTitle = movieItemTitle;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }
}
