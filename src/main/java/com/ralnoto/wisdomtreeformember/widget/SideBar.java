/*
 * A vertical letter index: setLetters supplies the strings, onDraw spreads them evenly over the
 * height and highlights the touched one, and dispatchTouchEvent maps the touch's y to an index.
 * During a press or drag, each new in-range index goes to onClickLetter and becomes the highlight.
 * On release, onClickLetterUp gets the letter under the finger and the highlight is cleared.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralnoto.wisdomtreeformember.util.OnClickLetterListener;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class SideBar extends View {
	private List<String> letters = null;
	private OnClickLetterListener listener = null;
	/**
	 * -1 means no letter is highlighted.
	 */
	private int clickPosition = -1;
	private Paint p = null;
	private int txtColor = Color.parseColor("#666666");
	private int txtSelColor = Color.parseColor("#00d1c1");

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * 点击字母的回调
	 * 
	 * @param listener
	 */
	public void setListener(OnClickLetterListener listener) {
		this.listener = listener;

	}

	private void init() {
		p = new Paint();
		p.setColor(txtColor);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setAntiAlias(true);
	}

	/**
	 * 设置要显示的字母
	 * 
	 * @param letters
	 */
	public void setLetters(List<String> letters) {
		this.letters = letters;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		float x = 0;
		float y = 0;
		if (null == this.letters || letters.size() == 0) {
			return;
		}
		// Each letter gets h / size pixels, with its baseline at the bottom of its cell: with h
		// 520 and 26 letters, letter 0 is drawn at y 20 and letter 25 at y 520.
		int singleHeight = h / this.letters.size();
		int len = this.letters.size();
		for (int i = 0; i < len; i++) {
			p.setTypeface(Typeface.DEFAULT_BOLD);
			p.setTextSize(DensityUtil.dip2px(14));

			if (i == clickPosition) {
				p.setColor(txtSelColor);
				p.setFakeBoldText(true);
			} else {
				p.setColor(txtColor);
				p.setAntiAlias(true);
			}

			// Centers each string horizontally by its measured width.
			x = (w - p.measureText(letters.get(i))) / 2;
			y = (i + 1) * singleHeight;
			canvas.drawText(letters.get(i), x, y, p);
			// Resetting keeps the selected letter's color and fake bold from carrying over to the
			// next letter, which is why typeface and size are set again at the top of the loop.
			p.reset();
		}
		invalidate();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (null == this.letters) { // 没有设置字符串就不拦截事件
			return false;
		}
		float y = event.getY();
		// Scales y to an index: with height 520, 26 letters and y 130, the result is 6.5,
		// truncated to 6.
		int position = (int) ((y / getHeight()) * letters.size());
		int last = this.clickPosition;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			this.setBackground(new ColorDrawable(0));
			invalidate();
			if (null != listener) {
				// Any position outside the list reports the last letter; an empty list reports
				// nothing.
				if (position >= 0 && position < letters.size()) {
					listener.onClickLetterUp(letters.get(position));
				} else if (!letters.isEmpty()) {
					listener.onClickLetterUp(letters.get(letters.size() - 1));
				}
			}
			this.clickPosition = -1;
			break;
		default:
			// Down and move events report only when the index changes, so dragging within one
			// letter's cell fires once.
			if (position != last) {
				if (position >= 0 && position < letters.size()) {
					if (null != listener) {
						listener.onClickLetter(letters.get(position));
					}
					this.clickPosition = position;
				}
			}
			break;
		}
		// Once letters are set, every event is consumed, including those that map outside the
		// valid range.
		return true;
	}
}
