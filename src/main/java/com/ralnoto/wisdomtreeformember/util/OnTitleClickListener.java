/*
 * Callback handing the clicked title View to its implementer.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.view.View;

public interface OnTitleClickListener {
    public void onTitleClick(View v);
}
