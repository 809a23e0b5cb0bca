/*
 * Checks phone numbers and email addresses with regular expressions; null or empty input returns
 * false before any matching.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱格式校验
 */
public class StringHelper {

	/**
	 * 11位、1开头、第二位3-9的手机号
	 */
	public static boolean isMobileNO(String mobiles) {
		return !TextUtils.isEmpty(mobiles) && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	public static boolean isEmail(String email) {
		return !TextUtils.isEmpty(email)
				&& Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}
}
