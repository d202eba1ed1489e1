/*
 * Filled circle whose diameter is the segment from the start point to the end point, painted with
 * a new fill paint on each draw.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.action;

import android.graphics.Canvas;
import android.graphics.Paint;

public class MyFillCircle extends Action
{
	
	private float radius;
	
	/**
	 * Colour and width start at zero, fully transparent, until a subclass or this package sets the
	 * protected fields.
	 */
	protected MyFillCircle()
	{
		super(0, 0, 0x00000000, 0);
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(this.color);
		paint.setStrokeWidth(this.strokeWidth);
		
		canvas.drawCircle((this.startX + this.endX) / 2, (this.startY + this.endY) / 2, this.radius, paint);
	}
	
	@Override
	public void updateEnd(float ex, float ey)
	{
		this.endX = ex;
		this.endY = ey;
		// For a start of (2,2) and an end of (2,12) the distance is 10, so the radius is 5 and the
		// centre is (2,7).
		this.radius =
				(float) (Math.sqrt((ex - this.startX) * (ex - this.startX) + (ey - this.startY) * (ey - this.startY)) / 2.0);
	}

}
