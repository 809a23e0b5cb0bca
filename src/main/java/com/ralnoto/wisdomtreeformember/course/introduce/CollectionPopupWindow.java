/*
 * Full-screen popup that slides in from the bottom with a grid of collect and share entries
 * supplied by ColletionAdapter. The constructor must run findView, then initData, then
 * setListener, because the adapter and listeners attach to views that findView inflates. A grid
 * tap passes its position to the OnClickWhichItem listener and leaves the popup open. The cancel
 * button and the background area both dismiss it.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

public class CollectionPopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {
	private Context c = null;
	/** 显示在哪个界面 */
	private View content = null;
	/** 弹出窗口 */
	private PopupWindow pop = null;
	/** 显示分享项的grid */
	private GridView gv_collections = null;
	private ColletionAdapter adapter = null;
	/** 取消按钮 */
	private TextView tv_cancel = null;
	/** 点击空白处消失 */
	private LinearLayout ll_bg = null;
	/** 点击事件监听器 */
	private OnClickWhichItem listener = null;

	public CollectionPopupWindow(Context c, View content) {
		super();
		this.c = c;
		this.content = content;
		findView();
		initData();
		setListener();
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setListener(OnClickWhichItem listener) {
		this.listener = listener;
	}

	/**
	 * 显示
	 */
	public void show() {
		// Both operands are null checks, so the non-short-circuit | dereferences nothing.
		if (content == null | pop == null) {
			return;
		}
		// Skipping when already showing avoids showing the same popup twice.
		if (!pop.isShowing()) {
			pop.showAtLocation(content, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 消失
	 */
	public void disappear() {
		if (content == null | pop == null) {
			return;
		}
		if (pop.isShowing()) {
			pop.dismiss();
		}
	}
	
	/**
	 * 返回adapter
	 * 
	 * @return
	 */
	public ColletionAdapter getCollectionAdapter(){
		return adapter;
	}

	/**
	 * findView
	 */
	private void findView() {
		View v = LayoutInflater.from(c).inflate(R.layout.pop_collection, null);
		// 点击空白处消失
		ll_bg = (LinearLayout) v.findViewById(R.id.bg);
		gv_collections = (GridView) v.findViewById(R.id.gv_collection);
		tv_cancel = (TextView) v.findViewById(R.id.cancel);

		findPop(v);
	}
	
	/**
	 * Outside touches are off and the popup fills the screen, so dismissal relies on the
	 * background layout's click. The transparent ColorDrawable lets the inflated layout draw its
	 * own backdrop.
	 */
	private void findPop(View v){
		// 设置弹出框
		pop = new PopupWindow(c);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setContentView(v);
		pop.setAnimationStyle(R.style.pop_bottom);
		// 设置透明背景
		pop.setBackgroundDrawable(new ColorDrawable(0));
		pop.setFocusable(true);
		pop.setOutsideTouchable(false);
	}

	/**
	 * adapter作为数据的配置者
	 */
	private void initData() {
		adapter = new ColletionAdapter(c);
		gv_collections.setAdapter(adapter);
	}

	// 设置监听器
	private void setListener() {
		gv_collections.setOnItemClickListener(this);
		tv_cancel.setOnClickListener(this);
		ll_bg.setOnClickListener(this);
	}

	/**
	 * 释放资源
	 */
	private void release() {
		gv_collections = null;
		adapter = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no listener set, grid taps are ignored.
		if(listener!=null){
			listener.onClickWhich(position);
		}
	}

	/**
	 * The cancel button and the background layout share this handler.
	 */
	@Override
	public void onClick(View v) {
		disappear();
	}
}
