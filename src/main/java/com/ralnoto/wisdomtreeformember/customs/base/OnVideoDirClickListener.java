/*
 * Callback that receives a clicked CourseDirToCInfo entry and an optional variable-length int
 * array.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;

public interface OnVideoDirClickListener {
    public void onVideoClick(CourseDirToCInfo d2cInfo, int... skip);
}
