/*
 * Reads int settings from the private "ipConfig" preferences through the application context,
 * returning defValue when the key is absent.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;

/**
 * 读"ipConfig"文件里的设置(MemberApplication与UpdateLogActivity往里写"iptype")
 */
public class SharedPrefsHelper {

	private static final String NAME = "ipConfig";

	public static int get(String key, int defValue) {
		return MemberApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)
				.getInt(key, defValue);
	}
}
