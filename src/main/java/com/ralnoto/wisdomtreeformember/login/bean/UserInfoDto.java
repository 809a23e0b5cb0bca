/*
 * Plain user record. Every field, including counts and timestamps such as loginCount and
 * createTime, is a String, so any numeric use needs parsing.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class UserInfoDto {
    public String updateTime;
    public String realname;
    public String signature;
    public String isAuth;
    public String createTime;
    public String userId;
    public String lastLoginTime;
    public String username;
    public String loginCount;
    public String isLock;
    public String avatar;
}
