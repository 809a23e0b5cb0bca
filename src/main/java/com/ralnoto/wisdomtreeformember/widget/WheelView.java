/*
 * Draws up to five adapter items around the view's center and turns vertical drags into whole-row
 * changes of currentItem. onTouchEvent adds up the drag in dragOffset. Each time a full row is
 * covered it moves currentItem through moveBy and keeps the remainder, which onDraw uses to shift
 * the rows. On release the remainder is rounded to the nearest row and the listener is given the
 * final index.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralnoto.wisdomtreeformember.collection.OnItemSelectedListener;
import com.ralnoto.wisdomtreeformember.collection.WheelAdapter;

import org.xutils.common.util.DensityUtil;

/**
 * 滚轮：显示5行，中间一行是当前项；上下拖动按行换项，松手时回调OnItemSelectedListener。
 * cyclic为true时首尾相接，否则停在第一项/最后一项。
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private OnItemSelectedListener onItemSelectedListener;
	private boolean isLoop = true;
	private int currentItem = 0;
	/**
	 * Row height; the default view height is five rows, 180dp.
	 */
	private final int itemHeight = DensityUtil.dip2px(36);
	private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	private float dragOffset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paintCenter.setColor(Color.BLACK);
		paintCenter.setTextSize(DensityUtil.dip2px(17));
		paintCenter.setTextAlign(Paint.Align.CENTER);
		paintOuter.setColor(Color.GRAY);
		paintOuter.setTextSize(DensityUtil.dip2px(15));
		paintOuter.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter restarts at the first item.
		currentItem = 0;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		isLoop = cyclic;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/**
	 * 当前项移动step行：循环时取模，否则夹在[0, count-1]
	 */
	private void moveBy(int step) {
		int count = count();
		if (count == 0) {
			return;
		}
		int index = currentItem + step;
		// With 10 items, currentItem 1 and step -3, looping gives ((-2 % 10) + 10) % 10 = 8, while
		// the unlooped case clamps to 0. The double modulo is needed because Java's % keeps the
		// sign of a negative index.
		currentItem = isLoop ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count == 0) {
			return;
		}
		float centerY = getHeight() / 2f;
		// i runs from -2 to 2; row 0 is the current item and uses the larger black paint.
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (isLoop) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			Object item = adapter.getItem(index);
			// Rows shift up by dragOffset. The extra third of a row lowers the text baseline below
			// the row's center line.
			float y = centerY + i * itemHeight - dragOffset + itemHeight / 3f;
			// String.valueOf renders a null item as the text "null".
			canvas.drawText(String.valueOf(item), getWidth() / 2f, y, i == 0 ? paintCenter : paintOuter);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragOffset = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up makes dragOffset positive, which advances to later items.
			dragOffset += lastY - event.getY();
			lastY = event.getY();
			// The cast truncates toward zero: with 108px rows, an offset of 250 moves two items
			// and leaves 34.
			int step = (int) (dragOffset / itemHeight);
			if (step != 0) {
				moveBy(step);
				dragOffset -= step * itemHeight;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A leftover beyond half a row counts as one more item in its direction: with 108px
			// rows, 60 advances one and 50 does not.
			if (Math.abs(dragOffset) > itemHeight / 2f) {
				moveBy(dragOffset > 0 ? 1 : -1);
			}
			dragOffset = 0;
			invalidate();
			// Called on every release or cancel, even when the item did not change.
			if (onItemSelectedListener != null) {
				onItemSelectedListener.onItemSelected(currentItem);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
