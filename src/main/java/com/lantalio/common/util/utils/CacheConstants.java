/*
 * Key strings for cached values: one value for each user profile field, flags for downloads, and
 * keys for course video data and the uploaded avatar.
 */
package com.lantalio.common.util.utils;

/**
 * CacheConstants 缓存常量
 */
public class CacheConstants {


    //用户信息

    public static final String USERINFO_ACCOUNT = "_account"; // 用户账号
    /**
     * Each USERINFO value begins with an underscore and names a single profile field, so all of
     * them must stay distinct.
     */
    public static final String USERINFO_EMAIL = "_email"; // 用户邮箱
    public static final String USERINFO_HEAD_PIC = "_headPic"; // 头像
    public static final String USERINFO_ID = "_id"; // 用户ID
    public static final String USERINFO_INTRODUCTION = "_introduction"; // 用户简介
    public static final String USERINFO_ISAUTH = "_isauth"; // 认证状态
    public static final String USERINFO_PHONE = "_phone"; // 手机号
    public static final String USERINFO_REAL_NAME = "_realName"; // 用户真实姓名
    public static final String USERINFO_SEX = "_sex"; // 性别
    public static final String USERINFO_SOURCE = "_source"; // 注册来源
    public static final String USERINFO_UUID = "_uuid"; // 用户uuid

    //    下载标记
    public static final String XGQ_DOWNLOAD_FLAG = "xgq_download_flag";
    /**
     * Same pattern as XGQ_DOWNLOAD_FLAG: only the prefix before _download_flag differs, giving
     * each flag its own key.
     */
    public static final String ZZY_DOWNLOAD_FLAG = "zzy_download_flag";
    public static final String PY_DOWNLOAD_FLAG = "py_download_flag";
    public static final String XAD_DOWNLOAD_FLAG = "xad_download_flag";


    //课程视频数据
    public static final String XGQ_COURSE_VIDEO_DATA = "xgq_course_video_data";

    //缓存用户头像
    public static final String XGQ_UPLOAD_USER_AVATAR = "xgq_upload_user_avatar";
}
