package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.xutils.common.util.DensityUtil;

/**
 * 圆角矩形图片(banner)，圆角5dp
 */
public class RoundRectImage extends ImageView {

	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundRectImage(Context context) {
		super(context);
	}

	public RoundRectImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(0, 0, getWidth(), getHeight());
		float radius = DensityUtil.dip2px(5);
		clipPath.reset();
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
