/*
 * Posts a runnable for the next animation frame: through SDK16 on API 16 and up, otherwise after a
 * 16 ms delay.
 */
package com.ralnoto.wisdomtreeformember.widget.image;

import android.content.Context;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.view.View;

public class Compat {

	private static final int SIXTY_FPS_INTERVAL = 16; // 1000 / 60;

	public static void postOnAnimation(Context context, View view, Runnable r) {
		if (Build.VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
			SDK16.postOnAnimation(context, view, r);
		} else {
			view.postDelayed(r, SIXTY_FPS_INTERVAL);
		}
	}

}
