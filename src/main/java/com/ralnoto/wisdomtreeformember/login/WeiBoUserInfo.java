/*
 * Plain holder of three public String fields, with no methods or checks.
 */
package com.ralnoto.wisdomtreeformember.login;

/**
 * 微博用户信息：idstr 作为 openId，昵称和大头像用于绑定页
 */
public class WeiBoUserInfo {
    public String idstr;
    public String screen_name;
    public String avatar_large;
}
