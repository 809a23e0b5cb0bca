package com.lantalio.common.util.core.constans;

/**
 * Description: 路由Key表
 */

public class RouterTable {
    //普通H5页面
    public static final String NORMAL_WEB = "/main/normal/web";
    //普通带头部的h5页面
    public static final String NORMAL_HEADER_WEB = "/main/normal/header/web";
    //老师H5
    public static final String TEACHER_HOME_WEB = "/teacher/home/web";
    //老师H5录音页面
    public static final String TEACHER_HOME_WEB_RECORD = "/teacher/home/web/record";
    //老师H5展示播放器页面
    public static final String TEACHER_HOME_WEB_AUDIO = "/teacher/home/web/audio";
    //学校H5
    public static final String SCHOOL_HOME_WEB = "/school/home/web";
    //登录
    public static final String ACCOUNT_LOGIN = "/account/login";
    //绑定手机号界面
    public static final String ACCOUNT_BIND_PHONE = "/account/bind/phone";
    //老师登录主页
    public static final String MAIN_HOME = "/main/home";
    //群组主页
    public static final String MAIN_GROUP = "/main/group";
    //登录老师id
    public static final String ACCOUNT_LOGIN_TEACHER_ID = "/account/login/teacher/id";
}
