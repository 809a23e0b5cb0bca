/*
 * Shows a tip message in a full-screen, focusable PopupWindow built from the pop_toast layout,
 * anchored at the bottom of the given content view. The constructor inflates the layout, sets up
 * the popup and makes the OK text its click target. setTip changes the message, and show and
 * disappear open and close the popup. A click on OK either closes the popup and calls
 * checkCodeSuccess("") on the CheckStringCallback, once closeToast(true) was called, or passes the
 * click to the listener given to setListener.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.login.CheckStringCallback;

/**
 * 自定义toast
 */
public class ToastView implements OnClickListener{
	private Context context=null;
	private View content=null;
	
	private PopupWindow pop=null;
	private TextView tv_tip=null;
	private TextView tv_ok=null;
	
	private String tip=null;
	
	private OnClickListener listener=null;
	
	/**
	 * Chooses the onClick branch; it starts false, so clicks go to the listener until
	 * closeToast(true) is called.
	 */
	private boolean isClose=false;
	private CheckStringCallback checkStringCallback;
	
	public void setCheckStringCallback(CheckStringCallback checkStringCallback) {
		this.checkStringCallback = checkStringCallback;
	}

	public ToastView(Context context,View view){
		this.context=context;
		// Anchor for showAtLocation; when it is null, show and disappear do nothing.
		this.content=view;
		findView();
		setListener1();
	}
	
	private void findView(){
		View v=LayoutInflater.from(context).inflate(R.layout.pop_toast, null);
		tv_tip=(TextView) v.findViewById(R.id.toast_tip);
		tv_ok=(TextView) v.findViewById(R.id.toast_ok);
		
		initPop(v);
	}
	private void initPop(View v){
		pop=new PopupWindow(context);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setContentView(v);
		pop.setAnimationStyle(R.style.centerIn);
		pop.setFocusable(true);
		pop.setOutsideTouchable(false);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	/**
	 * 是否关闭
	 */
	public void closeToast(boolean b) {
		isClose = b;
	}
	
	private void setListener1(){
		tv_ok.setOnClickListener(this);
	}
	
	public void setListener(OnClickListener listener){
		this.listener=listener;
	}
	
	public void setTip(String tip) {
		tv_tip.setText(tip);
	}
	
	public void show() {
		// The isShowing check stops a second show call while the popup is already open.
		if (content != null && pop != null && !pop.isShowing()) {
			pop.showAtLocation(content, Gravity.BOTTOM, 0, 0);
		}
	}
	
	public void disappear() {
		if (content != null && pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}
	
	
	/**
	 * Once pop is null, show and disappear skip their work.
	 */
	public void releaseMemory() {
		tv_ok = null;
		tv_tip = null;
		tip = null;
		pop = null;
	}



	@Override
	public void onClick(View arg0) {
		if (isClose) {
			disappear();
			if (checkStringCallback!=null)checkStringCallback.checkCodeSuccess("");
		} else {
			if(listener!=null){
				listener.onClick(arg0);
			}
		}
	}
}
