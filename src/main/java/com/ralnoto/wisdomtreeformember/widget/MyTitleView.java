/*
 * A title bar that inflates layout_title_view into itself: a back icon, a scrolling title, and a
 * right-hand area with a more icon, more text and a numeric badge. Every constructor runs init,
 * which binds the child views, widens the touch area of the more text, and sends clicks on the
 * back icon, more icon, more text and right-hand frame to onClick. onClick passes the clicked view
 * to the single OnTitleClickListener. The setters change text, colors, icons, badge visibility and
 * alpha on the bound views, so they depend on init having run.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;

public class MyTitleView extends RelativeLayout implements View.OnClickListener {
	private RelativeLayout rl_bg = null,rl_back = null;
	private ImageView iv_back = null, iv_more = null;

	private TextView tv_tip = null, tv_more = null;

	private FrameLayout fl_click = null;

	private AlwaysRunningTextView tv_title = null;
	private OnTitleClickListener listener = null;

	public MyTitleView(Context context) {
		super(context);
		init();
	}

	public MyTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Replaces any earlier listener; with null, onClick ignores clicks.
	 */
	public void setTitleClickListener(OnTitleClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置回退按钮图标
	 * 
	 * @param backRes
	 */
	public void setTitleBackPic(int backRes) {
		iv_back.setImageResource(backRes);
	}

	/**
	 * 根据距离进行标题透明度处理
	 * 
	 * @param alpha
	 */
	public void setTitleChangeByDistance(int alpha) {
		// alpha is a 0–255 value. The icons and the badge background take it as is, but
		// View.setAlpha on the more text takes 0–1, so 128 becomes about 0.5f.
		iv_back.setAlpha(alpha);
		tv_tip.getBackground().setAlpha(alpha);
		tv_more.setAlpha(alpha / 255f);
		iv_more.setAlpha(alpha);
	}

	/**
	 * 设置更多控件内容
	 * 
	 * @param more
	 */
	public void setTitleMoreText(String more) {
		tv_more.setText(more);
	}

	/**
	 * 设置更多控件内容颜色
	 * 
	 * @param moreColor
	 */
	public void setTitleMoreColor(int moreColor) {
		tv_more.setTextColor(moreColor);
	}

	/**
	 * 设置更多控件图标
	 * 
	 * @param moreRes
	 */
	public void setTitleMorePic(int moreRes) {
		iv_more.setImageResource(moreRes);
		iv_more.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题提醒
	 * 
	 * @param tip
	 */
	public void setTitleTip(String tip) {
		// 判空
		if (!TextUtils.isEmpty(tip)) {
			// A non-empty tip shows the right-hand frame and the more icon. tip must parse as a
			// decimal int or parseInt throws NumberFormatException. Only values above 0 show the
			// badge, so "3" shows it and "0" hides it.
			fl_click.setVisibility(View.VISIBLE);
			iv_more.setVisibility(View.VISIBLE);
			// 判断提醒是否大于0
			if (Integer.parseInt(tip) > 0) {
				tv_tip.setText(tip);
				tv_tip.setVisibility(View.VISIBLE);
			} else {
				tv_tip.setVisibility(View.GONE);
			}
		} else {
			// A null or empty tip hides the whole right-hand frame, badge included.
			fl_click.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置标题内容
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		tv_title.setText(title);
	}

	/**
	 * 设置标题内容颜色
	 * 
	 * @param colorRes
	 */
	public void setTitleColor(int colorRes) {
		// The value goes straight to setTextColor, so it must be a resolved color int, not a
		// resource id; setTitleBgColor below works the same way.
		tv_title.setTextColor(colorRes);
	}

	/**
	 * 设置标题背景色
	 * 
	 * @param colorRes
	 */
	public void setTitleBgColor(int colorRes) {
		rl_bg.setBackgroundColor(colorRes);
	}

	private void init() {
		// findView must run first, because enlargeClick and setListener use the fields it assigns.
		findView();
		// 放大点击
		enlargeClick();
		setListener();
	}

	private void findView() {
		// Attaches the layout's children under this view so the findViewById lookups below can
		// find them.
		inflate(getContext(), R.layout.layout_title_view, this);
		rl_bg = (RelativeLayout) findViewById(R.id.title_bg);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		iv_back = (ImageView) findViewById(R.id.title_back);
		iv_more = (ImageView) findViewById(R.id.title_iv_more);
		tv_more = (TextView) findViewById(R.id.title_tv_more);

		tv_title = (AlwaysRunningTextView) findViewById(R.id.title_title);
		tv_tip = (TextView) findViewById(R.id.title_tv_tip);
		fl_click = (FrameLayout) findViewById(R.id.title_right);
	}

	private void setListener() {
		iv_back.setOnClickListener(this);
		iv_more.setOnClickListener(this);
		tv_more.setOnClickListener(this);
		fl_click.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onTitleClick(v);
		}
	}

	private void enlargeClick() {
		// Posted so it runs after layout; before layout, getHitRect would report an empty
		// rectangle.
		fl_click.post(new Runnable() {
			@Override
			public void run() {
				Rect r = new Rect();
				final TextView ivClick = tv_more;
				ivClick.getHitRect(r);

				// Grows the more text's hit rect, in its parent's coordinates, by 15 px on each
				// side: a 40x30 box at (100,10) becomes (85,-5)-(155,55).
				int overstep = 15;

				r.top -= overstep;
				r.bottom += overstep;
				r.left -= overstep;
				r.right += overstep;

				TouchDelegate touchDelegate = new TouchDelegate(r, ivClick);
				// The delegate goes on the parent, which then forwards touches in the enlarged
				// area to the more text; it replaces any delegate the parent already had.
				if (View.class.isInstance(ivClick.getParent())) {
					((View) ivClick.getParent())
							.setTouchDelegate(touchDelegate);
				}
			}
		});
	}

	private void enlargeClickBack() {
		rl_back.post(new Runnable() {
			@Override
			public void run() {
				Rect r = new Rect();
				final ImageView ivClick = iv_back;
				ivClick.getHitRect(r);

				int overstep = 15;

				r.top = overstep;
				r.bottom = overstep;
				r.left = overstep;
				r.right = overstep;

				TouchDelegate touchDelegate = new TouchDelegate(r, ivClick);
				if (View.class.isInstance(ivClick.getParent())) {
					((View) ivClick.getParent())
							.setTouchDelegate(touchDelegate);
				}
			}
		});
	}
}
