/*
 * Callback the filter popup calls with its confirm view, or null on dismiss.
 */
package com.ralnoto.wisdomtreeformember.workpage.pageutil;

import android.view.View;

public interface OncheckFilterListener {
    /**
     * 作用：返回选中的筛选选项的值
     *
     * @param view
     */
    void checkFilter(View view);
}
