/*
 * Plain data holder for one recommended item: a type code, title, link, lesson id, cover and a new
 * flag. The constructor and setType accept any int; the two constants name the known codes. String
 * getters turn null into an empty string, so callers can show or compare values without null
 * checks. Setters store values unchanged, including null.
 */
package com.daltator.study.treasure.entity.aiRecommend;

public class AiRecommendBean {

    public final static int TYPE_RECOMMEND_EXAM = 2009;//试卷推荐类型
    public final static int TYPE_RECOMMEND_VIDEO = 2010;//视频推荐类型

    /**
     * type : 2009试卷 2010视频
     * title : 资料标题
     * cover : 封面
     * isNew : true 新的 false 不新
     */
    private int type;
    private String title;
    private String url;
    private String lessonId;
    private String cover;
    private boolean isNew;

    /**
     * Sets every field in one call. There is no no-argument constructor, so callers must supply
     * all six values.
     */
    public AiRecommendBean(int type, String title, String url, String lessonId, String cover, boolean isNew) {
        this.type = type;
        this.isNew = isNew;
        this.lessonId = lessonId;
        this.title = title;
        this.cover = cover;
        this.url = url;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getLessonId() {
        return lessonId == null ? "" : lessonId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Returns the raw code, so values other than 2009 and 2010 pass through unchanged.
     */
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
