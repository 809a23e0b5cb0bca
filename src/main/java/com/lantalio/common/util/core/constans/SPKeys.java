/*
 * Keys under which values such as the login token and one-time flags are saved and read back.
 */
package com.lantalio.common.util.core.constans;

public class SPKeys {
    //     用户的登录令牌
    public static final String TOKEN = "token";

    //名校数量
    public static final String FAMOUS_SCHOOL_SIZE = "FamousSchoolSize";

    //课程引导弹窗是否已展示
    public static final String HAS_SHOW_COURSE_IMPRESSION_DLG = "hasShowCourseImpressionDlg";

    // 登录过期后是否退出
    public static final String TOKEN_INVALID_EXIT = "token_invalid_exit";
}
