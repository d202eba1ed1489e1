/*
 * Holds one stroke sample: x and y coordinates and a timeSpan. It can be built empty and filled
 * through the setters, or built in one step with the three-argument constructor.
 */
package com.daltator.study.treasure.entity.doodle;

public class ActionPointBean {
    private float x;
    private float y;
    /**
     * ActionLineBean stores 0 here for a stroke's first point.
     */
    private long timeSpan;

    public ActionPointBean() {
    }

    public long getTimeSpan() {
        return this.timeSpan;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public ActionPointBean(float x, float y, long timeSpan) {
        this.x = x;
        this.y = y;
        this.timeSpan = timeSpan;
    }
}
