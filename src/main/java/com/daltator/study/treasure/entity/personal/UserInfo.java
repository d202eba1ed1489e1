/*
 * Carries a user's profile as a mutable data object shaped for Gson. It holds account and
 * messaging credentials, personal details, grade, stage and term, progress values such as coin,
 * exp, level and nextLevelExp, and study settings. String getters turn a missing value into an
 * empty string, so callers can concatenate or compare without null checks, while int and boolean
 * fields fall back to Java's 0 and false. The later block of fields mirrors UserStatus and is read
 * only through getters.
 */
package com.daltator.study.treasure.entity.personal;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    private String accId;
    private String birthDay;
    private boolean canSwitchMode; //是否能切换学习模式
    private int coin;
    private String easymobPw;
    private int exp;
    private String gender;
    private int gradeId;
    private String gradeName;
    private String headImageUrl;
    private String headdressUrl;
    private String id;
    private int level;
    private String levelTitle;
    private String motto;
    private int nextLevelExp;
    private String nickName;
    private String nimToken;
    private String phone;
    private int stageId;
    private String stageName;
    private int studyMode;
    private int termId;
    private int userType;
    /**
     * Trial fields, as in UserStatus: "break" cannot name a Java field, so it maps onto breakX.
     */
    private boolean auditing;
    @SerializedName("break")
    private boolean breakX;
    private boolean canSwitchSubject; //是否能切换书籍
    private int dailyTimesLimit;
    private String expirationDate;
    private int totalSecond;

    public String getAccId() {
        // Null maps to an empty string here and in every other String getter of this class. The
        // setters store null as passed, so the substitution happens on each read, not on write.
        return accId == null ? "" : accId;
    }

    public String getBirthDay() {
        return birthDay == null ? "" : birthDay;
    }

    public int getCoin() {
        return coin;
    }

    public String getEasymobPw() {
        return easymobPw == null ? "" : easymobPw;
    }

    public int getExp() {
        return exp;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName == null ? "" : gradeName;
    }

    public String getHeadImageUrl() {
        return headImageUrl == null ? "" : headImageUrl;
    }

    public String getHeaddressUrl() {
        return headdressUrl == null ? "" : headdressUrl;
    }

    public String getId() {
        return id == null ? "" : id;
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

    /**
     * Returned as stored and not derived from exp or level here; any relation between these values
     * comes from whoever fills the object.
     */
    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getNimToken() {
        return nimToken == null ? "" : nimToken;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public int getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName == null ? "" : stageName;
    }

    public int getStudyMode() {
        return studyMode;
    }

    public int getTermId() {
        return termId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * canSwitchMode has both a getter and a setter, unlike canSwitchSubject further down, which
     * only has a getter.
     */
    public boolean isCanSwitchMode() {
        return canSwitchMode;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCanSwitchMode(boolean canSwitchMode) {
        this.canSwitchMode = canSwitchMode;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setEasymobPw(String easymobPw) {
        this.easymobPw = easymobPw;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHeaddressUrl(String headdressUrl) {
        this.headdressUrl = headdressUrl;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * studyMode is stored as given with no range check, so any int is accepted.
     */
    public void setStudyMode(int studyMode) {
        this.studyMode = studyMode;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isAuditing() {
        return auditing;
    }

    public boolean isBreakX() {
        return breakX;
    }

    public boolean isCanSwitchSubject() {
        return canSwitchSubject;
    }

    /**
     * Returns 0 when the source supplied no value, since int fields default to zero and no setter
     * can change this one afterwards.
     */
    public int getDailyTimesLimit() {
        return dailyTimesLimit;
    }

    /**
     * Follows the same null-to-empty rule as the other String getters, so an absent expiration
     * date reads as "" rather than null.
     */
    public String getExpirationDate() {
        return expirationDate == null ? "" : expirationDate;
    }

    /**
     * totalSecond is an int with no setter; it holds whatever was filled in reflectively, or 0.
     */
    public int getTotalSecond() {
        return totalSecond;
    }
}
