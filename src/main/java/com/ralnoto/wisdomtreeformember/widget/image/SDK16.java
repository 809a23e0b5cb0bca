package com.ralnoto.wisdomtreeformember.widget.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.view.View;

import java.lang.reflect.Method;

@TargetApi(16)
public class SDK16 {

	/**
	 * Runs View.postOnAnimation through reflection on the given view; if reflection fails,
	 * the stack trace is printed and the runnable is not posted.
	 */
	public static void postOnAnimation(Context context, View view, Runnable r) {
		if (Build.VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
			try {
				Class<?> viewClass = View.class;
				View target = view;
				Method method = viewClass.getDeclaredMethod("postOnAnimation",
						Runnable.class);
				method.invoke(target, r);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
