/*
 * Freehand stroke that keeps the raw points in the inherited points list and a smoothed Path built
 * from them. Each draw sets the paint from the inherited colour and width, so a changed colour or
 * width shows on the next draw.
 */
package com.daltator.study.treasure.entity.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Pen stroke that builds its own Path as points arrive and draws it with its colour and width.
 */
public class ActionDrawBean extends ActionLineBean {
    private Path path = new Path();
    private final Paint paint = new Paint();

    public ActionDrawBean(float x, float y, int color, int width, long time) {
        super(x, y, color, width, time);
        path.moveTo(x, y);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMove(float x, float y, long time) {
        if (this.points == null) {
            this.setPoints(new ArrayList<>());
        }
        float moveX = x;
        float moveY = y;
        // Same smoothing as ActionEraserBean: the last point is the control point and the segment
        // ends midway to the new point.
        if (this.points.size() > 0) {
            ActionPointBean pointBean = points.get(this.points.size() - 1);
            moveX = pointBean.getX();
            moveY = pointBean.getY();
        }
        // Previous point (10,10) and new point (20,30) give quadTo(10,10,15,20); while the list is
        // empty the control point and end point are both the new point, so the first segment is a
        // straight line to it.
        path.quadTo(moveX, moveY, (x + moveX) / 2, (y + moveY) / 2);
        this.points.add(new ActionPointBean(x, y, time));
    }

    /**
     * 获取 绘画的路径
     */
    public Path getPath() {
        return path;
    }
}
