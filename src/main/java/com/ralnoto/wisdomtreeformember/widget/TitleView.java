/*
 * A title bar inflated from view_titleview, with image buttons and text buttons at both ends, a
 * center title and a bottom line. Clicks on the left and right image buttons and on the back and
 * more text views all reach onClick. There the left image finishes the hosting activity if it is a
 * BaseActivity, the right image does nothing, and the two text views go to the listener from
 * setListener. Calling setLeftBtn or setRightBtn with a listener replaces this routing for that
 * button. setTitleBack and setTitleMore hide the image button on their side and show the text
 * instead.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;

public class TitleView extends LinearLayout implements View.OnClickListener {
	private ImageView leftBtn;
	private ImageView rightBtn;
	private TextView centerText;
	private TextView tv_back = null;
	private TextView tv_more = null;
	private View bottomLine;

	private View.OnClickListener listener = null;

	/**
	 * The only constructor takes an AttributeSet, as used when inflating from layout XML.
	 */
	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		initView();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		inflate(getContext(), R.layout.view_titleview, this);
		tv_back = (TextView) findViewById(R.id.title_back);
		tv_more = (TextView) findViewById(R.id.title_more);
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		bottomLine = findViewById(R.id.bottomLine);
		centerText = (TextView) findViewById(R.id.centerText);
		rightBtn = (ImageView) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(this);

		tv_back.setOnClickListener(this);
		tv_more.setOnClickListener(this);
	}

	/**
	 * @param color
	 *            底部线条颜色
	 */
	public void setbottomLineColor(int color) {
		this.bottomLine.setBackgroundColor(color);
	}

	/**
	 * 设置监听
	 * @param listener
	 */
	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * for left button
	 * 
	 * @param imgId
	 *            left drawable
	 * @param onClickListener
	 */
	public void setLeftBtn(int imgId, View.OnClickListener onClickListener) {
		leftBtn.setImageResource(imgId);
		// A null listener keeps this view's own handling, so the left button still finishes the
		// activity.
		if (onClickListener != null) {
			leftBtn.setOnClickListener(onClickListener);
		}
		leftBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * for right button
	 * 
	 * @param imgId
	 *            right drawable
	 * @param onClickListener
	 */
	public void setRightBtn(int imgId, View.OnClickListener onClickListener) {
		rightBtn.setImageResource(imgId);
		if (onClickListener != null) {
			// With null, the right button keeps routing to onClick, where it has no action.
			rightBtn.setOnClickListener(onClickListener);
		}
		rightBtn.setVisibility(View.VISIBLE);

	}

	/**
	 * for center text
	 * 
	 * @param stringId
	 *            string resource
	 */
	public void setCenterText(int stringId) {
		// Resolves the string resource and hands it to the String overload.
		setCenterText(getResources().getString(stringId));
	}

	/**
	 * for center text
	 * 
	 * @param text
	 */
	public void setCenterText(String text) {
		centerText.setText(text);
	}

	/**
	 * for title back
	 */
	public void setTitleBack(String backStr) {
		// The text button replaces the image on the left, and its clicks go to setListener's
		// listener instead of finishing the activity.
		leftBtn.setVisibility(View.GONE);
		tv_back.setText(backStr);
		tv_back.setVisibility(View.VISIBLE);
	}

	public void setTitleMore(String moreStr) {
		rightBtn.setVisibility(View.GONE);
		tv_more.setText(moreStr);
		tv_more.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			// getContext() is the activity only when the view was inflated with it directly; a
			// wrapped context fails this check and nothing is finished.
			if (getContext() instanceof BaseActivity) {
				((BaseActivity) getContext()).finish();
			}
		} else if (v.getId() == R.id.rightBtn) {

		} else if (v.getId() == R.id.title_back | v.getId() == R.id.title_more) {
			// With no listener set, clicks on the text buttons are ignored.
			if (listener != null) {
				listener.onClick(v);
			}
		}
	}
}
