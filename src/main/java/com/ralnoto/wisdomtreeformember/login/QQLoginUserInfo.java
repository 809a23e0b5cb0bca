/*
 * Plain holder for QQ user profile result fields such as nickname, province, city and gender,
 * alongside ret and msg.
 */
package com.ralnoto.wisdomtreeformember.login;

public class QQLoginUserInfo {
    public int ret;
    public String nickname;
    public String province;
    public String city;
    public String msg;
    public int is_lost;
    public String figureurl_qq_2;
    public String gender;
    public String year;
}
