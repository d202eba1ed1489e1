/*
 * Base state for one drawn stroke: its points, mode, width, color and start time. The constructor
 * seeds the point list with the starting coordinate, and subclasses supply onMove to append later
 * points and onDraw to render. getPoints and setPoints hand out and take in the live list, not a
 * copy.
 */
package com.daltator.study.treasure.entity.doodle;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionLineBean {

    /**
     * Protected so subclasses can append directly. setPoints can replace it with null, and
     * ActionEraserBean.onMove rebuilds it in that case.
     */
    protected List<ActionPointBean> points = new ArrayList<>();
    protected int mode;
    protected int width;
    protected int color;
    protected long time;


    public ActionLineBean(float x, float y, int color, int width, long time) {
        // The first point's timeSpan is always 0; the stroke's absolute time is held separately in
        // the time field.
        this.points.add(new ActionPointBean(x, y, 0));
        this.width = width;
        this.color = color;
        this.time = time;
    }
    public abstract void onDraw(Canvas mCanvas);
    public abstract void onMove(float x, float y, long time);

    /**
     * 设置 绘画模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 获取 绘画模式
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * 获取 坐标点
     */
    public List<ActionPointBean> getPoints() {
        return points;
    }

    /**
     * 设置 坐标点
     */
    public void setPoints(List<ActionPointBean> points) {
        this.points = points;
    }

    /**
     * 获取 线条宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * 设置 线条宽度
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 获取线条颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * 设置线条颜色
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 获取 时间戳
     */
    public long getTime() {
        return time;
    }

    /**
     * 设置 时间戳
     */
    public void setTime(long time) {
        this.time = time;
    }

}
