/*
 * Write-only body: fields are set through setters and have no getters, so only a reflection-based
 * serializer reads them.
 */
package com.daltator.study.treasure.entity.feedback;

/**
 * 意见反馈请求体, sent as JSON by RetrofitFactory.submitFeedback; images are the uploaded URLs
 * joined with ", ".
 */
public class FeedBackReq {
    private String content;
    private String images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
