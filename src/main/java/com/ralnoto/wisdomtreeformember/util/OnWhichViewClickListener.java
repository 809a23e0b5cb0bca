/*
 * Callback passing the clicked View together with its int position.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.view.View;

public interface OnWhichViewClickListener {
    public void onWhichViewClick(View view,int position);
}
