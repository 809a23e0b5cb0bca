/*
 * Callback that hands a failed request's Message to its handler.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Message;

public interface RequestErrorListener {

    /* 显示Toast */
    void onRequestError(Message msg);

}
