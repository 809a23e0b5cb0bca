/*
 * Subclass of the shared request class that changes only the return type of initTimeout, so
 * chained calls keep this subtype.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.net;

import android.os.Handler;

import java.util.Map;

/**
 * 播放器模块的网络请求，与 net.RequestUtil 相同
 */
public class RequestUtil extends com.ralnoto.wisdomtreeformember.net.RequestUtil {

    public RequestUtil(Handler handler, String url, Map<String, String> map, int what, int failWhat) {
        super(handler, url, map, what, failWhat);
    }

    @Override
    public RequestUtil initTimeout(String seconds) {
        super.initTimeout(seconds);
        return this;
    }
}
