package com.lantalio.common.util.core.constans;

/**
 * Description: 数据缓存缓存key
 */

public class AcacheKeys {

    //用户对象
    public static final String USER_INFO = "userInfo";

    //老师搜索历史记录
    public static final String TEACHER_SEARCH_HISTORY = "teacherSearchHistory";

    //学校搜索历史记录
    public static final String SCHOOL_SEARCH_HISTORY = "schoolSearchHistory";
}
