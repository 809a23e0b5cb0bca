/*
 * Setters store size, progress or state and call postInvalidate, so a download thread can update
 * the view directly; onDraw derives ring, arc and centre mark from those values.
 */
package com.ralnoto.wisdomtreeformember.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度圆环：按已下载字节数 / 总字节数画圆弧，中间按下载状态画暂停（下载中）或开始（已暂停）标记
 * downState: 1 未下载, 2 下载中, 3 已暂停, 4 已完成
 */
public class RoundProgressBarNew extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private long maxSize;
	private long progress;
	/**
	 * Starts in state 3, so a fresh view shows the start mark until a state is set.
	 */
	private int downState = 3;

	public RoundProgressBarNew(Context context) {
		this(context, null);
	}

	public RoundProgressBarNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(4);
	}

	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
		postInvalidate();
	}

	public void setProgress(long progress) {
		this.progress = progress;
		postInvalidate();
	}

	public void setDownState(int downState) {
		this.downState = downState;
		postInvalidate();
	}

	public long getMaxSize() {
		return maxSize;
	}

	public long getProgress() {
		return progress;
	}

	public int getDownState() {
		return downState;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		if (size <= 0) {
			return;
		}
		// Stroke width is subtracted so the ring stays inside the smaller side.
		float r = size / 2 - paint.getStrokeWidth();
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		oval.set(cx - r, cy - r, cx + r, cy + r);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(Color.parseColor("#00D1C1"));
		// Progress is capped at maxSize and a zero maxSize draws no arc. Example: 25 of 100 bytes
		// sweeps 90 degrees clockwise from the top.
		float sweep = maxSize > 0 ? 360f * Math.min(progress, maxSize) / maxSize : 0;
		canvas.drawArc(oval, -90, sweep, false, paint);
		paint.setStyle(Paint.Style.FILL);
		float m = r / 3;
		// State 2 draws two bars, state 3 a triangle, any other state only the ring; m = r / 3
		// sets the mark size.
		if (downState == 2) {
			canvas.drawRect(cx - m, cy - m, cx - m / 3, cy + m, paint);
			canvas.drawRect(cx + m / 3, cy - m, cx + m, cy + m, paint);
		} else if (downState == 3) {
			android.graphics.Path p = new android.graphics.Path();
			p.moveTo(cx - m, cy - m);
			p.lineTo(cx + m, cy);
			p.lineTo(cx - m, cy + m);
			p.close();
			canvas.drawPath(p, paint);
		}
	}
}
