/*
 * A themed, centred loading dialog that callers can obtain only through getInstance.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.ralnoto.wisdomtreeformember.R;

public class ProgressDialog extends Dialog {
	private ProgressDialog(Context context) {
		super(context);
	}

	private ProgressDialog(Context context, int theme) {// 构造
		super(context, theme);
	}

	private static ProgressDialog dialog = null;

	/**
	 * Builds a new dialog on every call and stores it in the static field, so each caller gets its
	 * own instance tied to its own context.
	 */
	public static ProgressDialog getInstance(Context context) {

		dialog = new ProgressDialog(context, R.style.ProgressDialog);
		dialog.setContentView(R.layout.dialog_progress);

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		return dialog;

	}
}
