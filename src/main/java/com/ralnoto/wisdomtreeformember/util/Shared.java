/*
 * Wraps the private "user" preferences file and stores only a user id under "Id". Reading returns
 * "" when nothing has been saved.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置用于登陆
 */
public class Shared {
	private SharedPreferences sp = null;
	private SharedPreferences.Editor edit = null;

	public Shared(Context context) {
		sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		edit = sp.edit();
	}

	public void setUserId(String account) {

		edit.putString("Id", account);
		// commit writes synchronously, so the id can be read back at once.
		edit.commit();

	}

	public String getUserId() {
		return sp.getString("Id", "");
	}

}
