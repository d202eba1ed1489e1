/*
 * Carries one movie's full details: the same summary fields as the cover bean, plus its episodes
 * in items. Every String getter turns a null field into an empty string, so callers can use the
 * value directly, while items is returned as stored and can be null.
 */
package com.daltator.study.treasure.entity.movie;

import java.util.List;

public class MovieDetailsInfo {

    private String coverImageUrl;
    private String desc;
    private int displayOrder;
    private String duration;
    private String id;
    /**
     * itemCount is stored as given and is neither derived from nor checked against the size of
     * items.
     */
    private int itemCount;
    private List<MovieEpisodeBean> items;
    private int playTimes;
    private String title;
    private int totalSeconds;

    public String getCoverImageUrl() {
        return coverImageUrl == null ? "" : coverImageUrl;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Returns the list reference itself, so changes made through it affect this object. It is null
     * when setItems was never called or was given null.
     */
    public List<MovieEpisodeBean> getItems() {
        return items;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItems(List<MovieEpisodeBean> items) {
        this.items = items;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }
}
