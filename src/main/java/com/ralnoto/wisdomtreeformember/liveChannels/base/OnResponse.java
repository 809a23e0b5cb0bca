package com.ralnoto.wisdomtreeformember.liveChannels.base;

/**
 * Called from CommonFragment.handleMessage; body is "" when the message had no object.
 */
public interface OnResponse {
    /**
     * @param arg1 服务器返回的code
     * @param body 服务器返回的成功信息
     * @param what 发往服务器的code
     */
    void success(int arg1, String body, int what);

}
