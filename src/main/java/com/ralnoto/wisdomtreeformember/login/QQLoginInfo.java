/*
 * Plain holder for QQ login result fields such as ret, msg, openid, and the access token with its
 * expiry.
 */
package com.ralnoto.wisdomtreeformember.login;

public class QQLoginInfo {
    public String msg;
    public int ret;
    public String openid;
    public String pf;
    public String pfkey;
    public String access_token;
    public String pay_token;
    public String expires_in;
}
