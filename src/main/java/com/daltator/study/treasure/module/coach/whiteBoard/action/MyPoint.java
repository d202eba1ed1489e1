/*
 * Single dot at the start point; updateEnd ignores movement, and redraw paints it again.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.action;

import android.graphics.Canvas;
import android.graphics.Paint;

public class MyPoint extends Action
{
	
	protected MyPoint()
	{
		// Stays an invisible point at the origin until the protected fields are set.
		super(0, 0, 0x00000000, 0);
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		Paint paint = new Paint();
		
		paint.setColor(this.color);
        paint.setStrokeWidth(this.strokeWidth);
        
        canvas.drawPoint(this.startX, this.startY, paint);
	}
	
	@Override
	public void redraw(Canvas canvas)
	{
		super.redraw(canvas);
		// The base redraw does nothing, so this call is what actually repaints the point.
		this.draw(canvas);
	}
	
	@Override
	public void updateEnd(float ex, float ey)
	{
		
	}
}
