/*
 * A horizontal progress bar drawn on one line in three pieces: the filled bar up to the current
 * fraction, the percentage text just after it, then the gray rest. setMax and setProgress ignore
 * values out of range and redraw otherwise.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.xutils.common.util.DensityUtil;

/**
 * 带百分数的横向进度条(下载新版本)：已完成部分、"xx%"文字、未完成部分
 */
public class NumberProgressBar extends View {

	private int max = 100;
	private int progress = 0;
	private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		reachedPaint.setColor(Color.rgb(66, 145, 241));
		unreachedPaint.setColor(Color.rgb(204, 204, 204));
		textPaint.setColor(Color.rgb(66, 145, 241));
		textPaint.setTextSize(DensityUtil.dip2px(10));
	}

	public void setMax(int max) {
		// Zero or a negative max is rejected, which keeps onDraw from dividing by zero.
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public void setProgress(int progress) {
		// Values outside 0..max are dropped, not clamped.
		if (progress >= 0 && progress <= max) {
			this.progress = progress;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes all the offered width and a 20dp height unless the parent sets the height.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(DensityUtil.dip2px(20), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Integer division truncates, e.g. progress 2 of max 3 shows 66%.
		String text = progress * 100 / max + "%";
		float textWidth = textPaint.measureText(text);
		// The bar length leaves room for the text and its two 3dp gaps; e.g. width 300, text width
		// 30 and 6px of gaps give 264, so progress 50 of 100 fills 132px.
		float barWidth = getWidth() - textWidth - DensityUtil.dip2px(6);
		float reached = barWidth * progress / max;
		float cy = getHeight() / 2f;
		float barHeight = DensityUtil.dip2px(2);
		canvas.drawRect(0, cy - barHeight / 2, reached, cy + barHeight / 2, reachedPaint);
		float textStart = reached + DensityUtil.dip2px(3);
		// Subtracting the mean of ascent and descent centers the glyphs vertically on cy.
		canvas.drawText(text, textStart, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		float unreachedStart = textStart + textWidth + DensityUtil.dip2px(3);
		// At full progress the text reaches the right edge, so the gray part is drawn only when
		// space is left.
		if (unreachedStart < getWidth()) {
			canvas.drawRect(unreachedStart, cy - barHeight / 2, getWidth(), cy + barHeight / 2, unreachedPaint);
		}
	}
}
