/*
 * Records an eraser stroke as a smoothed Path alongside the point list inherited from
 * ActionLineBean. The constructor starts the path at the first point, and each onMove call extends
 * it with a quadratic curve and appends the new point.
 */
package com.daltator.study.treasure.entity.doodle;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;

public class ActionEraserBean extends ActionLineBean {
    /**
     * Initialised before the constructor body calls moveTo, because field initialisers run right
     * after super returns.
     */
    private Path path = new Path();
    public ActionEraserBean(float x, float y, int color, int width, long time) {
        super(x, y, color, width, time);
        path.moveTo(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onMove(float x, float y, long time) {
        if (this.points == null) {
            this.setPoints(new ArrayList<>());
        }
        float moveX = x;
        float moveY = y;
        if (this.points.size() > 0) {
            ActionPointBean pointBean = points.get(this.points.size() - 1);
            moveX = pointBean.getX();
            moveY = pointBean.getY();
        }
        // Uses the previous point as the control point and the midpoint as the end. For example, a
        // last point of (0,0) and a new point of (10,20) give control (0,0) and end (5,10), so the
        // curve trails the input by half a step.
        path.quadTo(moveX, moveY, (x + moveX) / 2, (y + moveY) / 2);
        this.points.add(new ActionPointBean(x, y, time));
    }

    /**
     * 获取 绘画的路径
     */
    public Path getPath() {
        return path;
    }

    /**
     * 设置 绘画的路径
     */
    public void setPath(Path path) {
        this.path = path;
    }
}
