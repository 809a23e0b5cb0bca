/*
 * Profile holder: sex is an int that defaults to 0, and every other field is a String that
 * defaults to null.
 */
package com.ralnoto.wisdomtreeformember.login;

public class WXUserInfo {
    public int sex;
    public String unionid;
    public String country;
    public String province;
    public String openid;
    public String language;
    public String headimgurl;
    public String city;
    public String nickname;
}
