/*
 * Represents one entry of a ranking list: identity and avatar fields, level progress, thumbs-up
 * counts and a ranked value. All fields are private behind getters and setters. String getters
 * replace null with an empty string, so a view can show them directly, while int fields read 0
 * when never set.
 */
package com.daltator.study.treasure.entity.ranking;

public class RankingBean {
    private int exp;
    private String gender;
    private String headImageUrl;
    private String headdressUrl;
    private int level;
    private String levelTitle;
    private String motto;
    private int nextLevelExp;
    private String nickName;
    /**
     * no is stored and returned unchanged with no range check, and it reads 0 if never set.
     */
    private int no;
    private String studentId;
    /**
     * thumbsUpByMe is an int, not a boolean, so callers compare it numerically rather than test it
     * as a flag.
     */
    private int thumbsUpByMe;
    private int thumbsUpTotal;
    /**
     * value is kept as a String, so it is shown exactly as given, and a caller that needs numeric
     * ordering must parse it first.
     */
    private String value;

    public int getExp() {
        return exp;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getHeadImageUrl() {
        return headImageUrl == null ? "" : headImageUrl;
    }

    public String getHeaddressUrl() {
        return headdressUrl == null ? "" : headdressUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelTitle() {
        return levelTitle == null ? "" : levelTitle;
    }

    public String getMotto() {
        return motto == null ? "" : motto;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public int getNo() {
        return no;
    }

    public String getStudentId() {
        return studentId == null ? "" : studentId;
    }

    public int getThumbsUpByMe() {
        return thumbsUpByMe;
    }

    public int getThumbsUpTotal() {
        return thumbsUpTotal;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHeaddressUrl(String headdressUrl) {
        this.headdressUrl = headdressUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setThumbsUpByMe(int thumbsUpByMe) {
        this.thumbsUpByMe = thumbsUpByMe;
    }

    public void setThumbsUpTotal(int thumbsUpTotal) {
        this.thumbsUpTotal = thumbsUpTotal;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
