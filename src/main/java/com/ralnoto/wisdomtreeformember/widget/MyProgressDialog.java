/*
 * A loading dialog built in code: an indeterminate ProgressBar centered above a message TextView.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示文字
 */
public class MyProgressDialog extends Dialog {

	private TextView messageTv;

	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		messageTv = new TextView(context);
		layout.addView(messageTv);
		setContentView(layout);
		// Touches outside do not dismiss it; the back key still cancels it, as a Dialog does by
		// default.
		setCanceledOnTouchOutside(false);
	}

	public void setMessage(String message) {
		messageTv.setText(message);
	}
}
