/*
 * Wraps one DatePicker in an AlertDialog. Both buttons route to this dialog's onClick, which
 * reports the date only for the positive button.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * 选日期的对话框：打开时停在给定的年、月(0起)、日；点"确定"把选中的日期交给OnDateSetListener，
 * 点"取消"不回调。isDayVisible为false时只选年月。
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final DatePicker datePicker;
	private final OnDateSetListener callBack;

	public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth, boolean isDayVisible) {
		super(context, theme);
		this.callBack = callBack;
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", this);
		datePicker = new DatePicker(context);
		datePicker.init(year, monthOfYear, dayOfMonth, null);
		if (!isDayVisible) {
			// Looks up the framework's day-field id by name; if the id is missing (0) or the
			// picker has no such view, the day field stays visible.
			int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
			View day = dayId == 0 ? null : datePicker.findViewById(dayId);
			if (day != null) {
				day.setVisibility(View.GONE);
			}
		}
		setView(datePicker);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE && callBack != null) {
			// Clearing focus first commits a value typed into a picker field, so the getters below
			// read it.
			datePicker.clearFocus();
			callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
					datePicker.getDayOfMonth());
		}
	}

	public interface OnDateSetListener {
		void onDateSet(DatePicker startDatePicker, int year, int monthOfYear, int dayOfMonth);
	}
}
