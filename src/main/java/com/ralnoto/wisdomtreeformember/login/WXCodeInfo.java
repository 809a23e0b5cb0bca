/*
 * Plain holder of six public String fields, including expires_in, with no logic or defaults.
 */
package com.ralnoto.wisdomtreeformember.login;

public class WXCodeInfo {
    public String expires_in;
    public String openid;
    public String scope;
    public String access_token;
    public String unionid;
    public String refresh_token;
}
