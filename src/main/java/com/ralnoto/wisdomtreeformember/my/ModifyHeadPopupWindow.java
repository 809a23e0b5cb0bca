/*
 * Shows a full-screen popup sliding in from the bottom with three text buttons for changing the
 * avatar: take a photo, pick from the album, and cancel. The constructor inflates the layout,
 * builds the PopupWindow and routes all three clicks to this object. Photo and album clicks are
 * passed on to the listener given through setListener, while cancel closes the popup. Once
 * disappear has run, every reference is cleared and pop is null, so show does nothing afterwards
 * and a new instance is needed.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

/**
 *@类的功能描述:修改头像
 *
 */
public class ModifyHeadPopupWindow implements View.OnClickListener {
	private Context c=null;
	private View content=null;
	private PopupWindow pop=null;
	private TextView tv_take=null;
	private TextView tv_album=null;
	private TextView tv_cancel=null;
	private View.OnClickListener listener=null;
	/**
	 * @param c
	 * @param content
	 */
	public ModifyHeadPopupWindow(Context c,View content) {
		super();
		this.c = c;
		this.content = content;
		findView();
		setListener();
	}
	/**
	 * @param listener the listener to set
	 */
	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void show(){
		// Showing is skipped when the popup is already visible, or when pop has been cleared by an
		// earlier disappear.
		if(content!=null&&pop!=null&&!pop.isShowing()){
			pop.showAtLocation(content, Gravity.BOTTOM, 0, 0);
		}
	}
	
	public void disappear(){
		if(content!=null&&pop!=null&&pop.isShowing()){
			pop.dismiss();
			// Clearing after dismiss drops the popup, the buttons and the caller's listener
			// together.
			releaseMemory();
		}
	}
	private void findView(){
		// The view is inflated without a parent; its size comes from the MATCH_PARENT width and
		// height set on the popup in findPop.
		View v=LayoutInflater.from(c).inflate(R.layout.layout_modify_head, null);
		tv_album=(TextView) v.findViewById(R.id.album);
		tv_cancel=(TextView) v.findViewById(R.id.cancel);
		tv_take=(TextView) v.findViewById(R.id.take_pic);
		findPop(v);
	}
	private void findPop(View v) {
		pop=new PopupWindow();
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setOutsideTouchable(false);
		pop.setAnimationStyle(R.style.bottomIn);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setContentView(v);
	}
	private void setListener(){
		tv_cancel.setOnClickListener(this);
		tv_album.setOnClickListener(this);
		tv_take.setOnClickListener(this);
	}
	private void releaseMemory(){
		tv_album=null;
		pop=null;
		tv_cancel=null;
		tv_take=null;
		listener=null;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Photo and album clicks go to the outside listener and leave the popup open, so the
		// caller decides when to call disappear.
		case R.id.take_pic:
		case R.id.album:
			if(listener!=null)listener.onClick(v);
			break;
		// Cancel, and any other id, closes the popup.
		default:
			disappear();
			break;
		}
	}
}
