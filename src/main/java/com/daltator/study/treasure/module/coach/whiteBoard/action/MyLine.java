/*
 * Straight segment from the start point to the end point, drawn with a new anti-aliased stroke
 * paint each time.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.action;

import android.graphics.Canvas;
import android.graphics.Paint;

public class MyLine extends Action
{
	
	protected MyLine()
	{
		// Colour and width start at zero, fully transparent, until the protected fields are set.
		super(0, 0, 0x00000000, 0);
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(this.color);
		paint.setStrokeWidth(this.strokeWidth);
		
		canvas.drawLine(this.startX, this.startY, this.endX, this.endY, paint);
		
	}
	
	@Override
	public void updateEnd(float ex, float ey)
	{
		this.endX = ex;
		// The start stays fixed, so the line stretches from where drawing began.
		this.endY = ey;
	}
}
