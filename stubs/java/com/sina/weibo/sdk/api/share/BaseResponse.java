// Stand-in for the Weibo SDK (com.sina.weibo.sdk): Weibo's answer to a share (errCode 0 sent,
// 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public String transaction;
    public int errCode;
    public String errMsg;
}
