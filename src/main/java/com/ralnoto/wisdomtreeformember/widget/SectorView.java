/*
 * A donut chart of five score parts with the total score printed in the middle. setPercentage
 * stores the five values, read as percentages of a full circle, plus the total. setColor resolves
 * five color resource ids, and both setters trigger a redraw. onDraw lays the sectors clockwise
 * from 12 o'clock in the order online, ct, meet, final, forum, then paints a white disc and two
 * lines of text over the center.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SectorView extends View {
	private float online_test = 0;
	private float ct_test = 0;
	private float meet_test = 0;
	private float final_test = 0;
	private float forum_test = 0;

	/**
	 * Printed with a 分 suffix under the 课程总分 label.
	 */
	private int totalScore;

	private int online_color = 0;
	private int ct_color = 0;
	private int meet_color = 0;
	private int final_color = 0;
	private int forum_color = 0;

	private Paint p = null;

	public SectorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public SectorView(Context context) {
		this(context, null);

	}

	public SectorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	private void init() {
		p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();

		Rect r = new Rect(0, 0, getWidth(), getHeight());
		RectF r_online = new RectF(r);
		RectF r_ct = new RectF(r);
		RectF r_meet = new RectF(r);
		RectF r_final = new RectF(r);
		RectF r_forum = new RectF(r);
		// Each sweep is its share of 360 degrees minus 0.4 percentage points, which leaves a
		// 1.44-degree gap before the next sector. With online_test 30 the sweep is 106.56 degrees
		// and the ct sector starts at 108.
		float degree_online_end = (float) (360 * (online_test - 0.4) / 100);

		// Each start is the sum of the earlier values scaled the same way; subtracting 90 in
		// drawArc moves 0 degrees from 3 o'clock to 12 o'clock.
		float degree_ct_start = 360 * online_test / 100;
		float degree_ct = (float) (360 * (ct_test - 0.4) / 100);

		float degree_meet_start = 360 * (ct_test + online_test) / 100;
		float degree_meet = (float) (360 * (meet_test - 0.4) / 100);

		float degree_final_start = 360 * (ct_test + online_test + meet_test)
				/ 100;
		float degree_final = (float) (360 * (final_test - 0.4) / 100);

		float degree_forum_start = 360
				* (ct_test + online_test + meet_test + final_test) / 100;
		float degree_forum = (float) (360 * (forum_test - 0.4) / 100);

		// A sector is drawn only when its part is above zero.
		if (online_test > 0) {
			p.setColor(online_color);
			canvas.drawArc(r_online, -90, degree_online_end, true, p);

		}

		if (ct_test > 0) {
			p.setColor(ct_color);
			canvas.drawArc(r_ct, degree_ct_start - 90, degree_ct, true, p);

		}

		if (meet_test > 0) {
			p.setColor(meet_color);
			canvas.drawArc(r_meet, degree_meet_start - 90, degree_meet, true, p);

		}

		if (final_test > 0) {
			p.setColor(final_color);
			canvas.drawArc(r_final, degree_final_start - 90, degree_final, true,p);

		}

		if (forum_test > 0) {
			p.setColor(forum_color);
			canvas.drawArc(r_forum, degree_forum_start - 90, degree_forum, true, p);

		}

		p.setColor(Color.WHITE);
		// The radius is a quarter of the width, so on a square view the disc covers half the
		// diameter and leaves a ring of sectors.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 4, p);

		p.setARGB(255, 81, 81, 81);
		// Text size and offsets scale with the width: on a 400 px view the text is 40 px, the
		// label starts at x 120, and the score starts at x 140 on a baseline 40 px lower.
		p.setTextSize(getWidth() / 10);
		canvas.drawText("课程总分", getWidth() / 2 - (getWidth() / 5),
				getHeight() / 2, p);
		p.setTextSize(getWidth() / 10);
		canvas.drawText(totalScore + "分", getWidth() / 2 - (getWidth() / 5)
				+ getWidth() / 20, getHeight() / 2 + getWidth() / 10, p);

	}

	public void setColor(int online_color, int ct_color, int meet_color,
			int final_color, int forum_color) {
		// The arguments are color resource ids, resolved here once instead of on every draw.
		this.online_color = getResources().getColor(online_color);
		this.ct_color = getResources().getColor(ct_color);
		this.meet_color = getResources().getColor(meet_color);
		this.final_color = getResources().getColor(final_color);
		this.forum_color = getResources().getColor(forum_color);
		invalidate();
	}

	public void setPercentage(float online_test, float ct_test,
			float meet_test, float final_test, float forum_test, int totalScore) {

		this.online_test = online_test;
		this.ct_test = ct_test;
		this.meet_test = meet_test;
		this.final_test = final_test;
		this.forum_test = forum_test;
		this.totalScore = totalScore;
		invalidate();
	}

}
