/*
 * Keeps one WeChat API handle for the process: the first getInstance call creates it from the
 * application context and registers the app id, and later calls return it.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXUtil {
    private static IWXAPI wechatApi = null;

    public synchronized static IWXAPI getInstance(Context context) {
        if (wechatApi == null) {
            wechatApi = WXAPIFactory.createWXAPI(
                    context.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
            wechatApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wechatApi;
    }
}
