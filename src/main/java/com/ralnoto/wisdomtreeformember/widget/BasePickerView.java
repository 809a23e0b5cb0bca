/*
 * Hosts subclass content in a title-less Dialog pinned to the bottom of the screen, at full width
 * and content height. Subclasses add views to contentContainer and look them up through
 * findViewById. Every dismissal, whether by dismiss, the back key or an outside tap, is forwarded
 * with this picker to the registered OnDismissListener.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ralnoto.wisdomtreeformember.collection.OnDismissListener;

/**
 * 从底部弹出的选择器的基类：子类把自己的布局放进contentContainer
 */
public class BasePickerView {

	protected ViewGroup contentContainer;
	private final Dialog dialog;
	private OnDismissListener onDismissListener;

	public BasePickerView(Context context) {
		contentContainer = new FrameLayout(context);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentContainer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		if (window != null) {
			// Setting gravity and layout on the window, not on the content, anchors the dialog to
			// the bottom edge and stretches it across the screen.
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (onDismissListener != null) {
					onDismissListener.onDismiss(BasePickerView.this);
				}
			}
		});
	}

	public View findViewById(int id) {
		return contentContainer.findViewById(id);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * 点外面或返回键是否关闭
	 */
	public void setCancelable(boolean isCancelable) {
		// Both flags change together, so a picker that ignores the back key also ignores outside
		// taps.
		dialog.setCancelable(isCancelable);
		dialog.setCanceledOnTouchOutside(isCancelable);
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}
}
