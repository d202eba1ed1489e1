/*
 * Base for whiteboard shapes: each keeps a start point, an end point that updateEnd moves while
 * drawing, a colour and a stroke width, and paints itself in draw.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.action;

import android.graphics.Canvas;

public abstract class Action
{
	protected float startX;
	protected float startY;
	
	protected float endX;
	protected float endY;
	
	protected int strokeWidth;
	
	protected int color = 0xff000000;
	
	/**
	 * The end point starts equal to the start, so a shape drawn before any updateEnd has zero
	 * size.
	 */
	Action(float startX, float startY, int color, int strokeWidth)
	{
		this.startX = startX;
		this.startY = startY;
		this.endX = startX;
		this.endY = startY;
		this.color = color;
		this.strokeWidth = strokeWidth;
	}
	
	public abstract void updateEnd(float ex, float ey);
	
	public abstract void draw(Canvas canvas);
	
	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void redraw(Canvas canvas)
	{
	
	}
	
}
