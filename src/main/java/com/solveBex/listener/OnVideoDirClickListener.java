/*
 * Called when a directory entry is clicked; pos is varargs and may be empty.
 */
package com.solveBex.listener;

import com.solveBex.bean.CourseDirToCInfo;

public interface OnVideoDirClickListener {
    void onVideoClick(CourseDirToCInfo courseDirToCInfo, int... pos);
}
