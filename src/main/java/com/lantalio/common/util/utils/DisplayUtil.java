/*
 * Converts dp to px with the system display density, rounding to the nearest pixel.
 */
package com.lantalio.common.util.utils;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按屏幕密度。
 */
public class DisplayUtil {
    private static DisplayUtil sInstance;

    public static DisplayUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DisplayUtil();
        }
        return sInstance;
    }

    public int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
