/*
 * Freehand stroke: each updateEnd appends a straight segment to a Path, and draw strokes the whole
 * path with round joins and caps. The paint is built once on the first draw, so later changes to
 * color or strokeWidth don't reach it.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class MyPath extends Action
{
	
	private Path path = new Path();
	private Paint paint;
	
	/**
	 * The boxed arguments are unboxed, so passing null throws NullPointerException.
	 */
	public MyPath(Float startX, Float startY, Integer color, Integer strokeWidth)
	{
		super(startX, startY, color, strokeWidth);
		path.moveTo(startX, startY);
		// A zero-length segment at the start lets a single tap show as a round dot.
		path.lineTo(startX, startY);
	}
	
	
	@Override
	public void draw(Canvas canvas)
	{
		// A null canvas is skipped without building the paint.
		if (canvas == null)
		{
			return;
		}
		
		if (paint == null)
		{
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(this.color);
			paint.setStrokeWidth(this.strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}
		
		canvas.drawPath(this.path, paint);
	}
	
	@Override
	public void updateEnd(float ex, float ey)
	{
		// Only the path grows; the endX and endY fields keep their start values.
		path.lineTo(ex, ey);
	}
}
