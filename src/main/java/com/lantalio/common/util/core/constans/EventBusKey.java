/*
 * Event names that a poster and its subscribers must share; a listener only reacts to the exact
 * same string.
 */
package com.lantalio.common.util.core.constans;

/**
 * Description: 消息分发的常量
 */

public class EventBusKey {
    /**
     * Log tag, not an event name.
     */
    public static final String TAG = "event_bus_key";

    //添加新课程的通知
    public static final String NEW_COURSE_ADD_INSERT_NOTIFY = "new_course_add_insert_notify";

    public static final String NEW_DYNAMIC_CONTENT = "NewDynamicContent";

    //名校关注
    public final static String FAMOUS_SCHOOL_FOCUS = "FamousSchoolFocus";

    //名校brf更新
    public final static String FAMOUS_SCHOOL_SIZE = "FamousSchoolSize";

    //名校授权配置
    public final static String AUTH_BEI_DA_SCHOOL = "AuthBeiDaSchool";
}
