/*
 * Holds three application package-name strings as shared constants.
 */
package com.solveBex.bean;

public class PublicConstant
{
    public static final String WECHAT_PACKNAME = "com.tencent.mm";
    public static final String QQ_PACKNAME = "com.tencent.mobileqq";
    public static final String SINA_PACKNAME = "com.sina.weibo";
}
