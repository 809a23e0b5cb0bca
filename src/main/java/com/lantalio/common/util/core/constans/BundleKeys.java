/*
 * String keys that a sender and a receiver must share to pass a value between screens; each
 * constant is only a name, and a value put under one key is read back only under the same string.
 * H5_IS_SHARE and TEACHER_IS_SHARE hold the same text, "isShare", so they address one and the same
 * entry. Changing any value here breaks data still stored or sent under the old string.
 */
package com.lantalio.common.util.core.constans;

public class BundleKeys {

    /**
     * Log tag, not a data key.
     */
    public static final String TAG = "bundlekeys";


    /**
     * The value must match on both the putting and the reading side; nothing here checks it.
     */
    public static final String CAPTCHA_KEY = "captchaKey";

    public static final String USER_NEED = "userNeed";

    public static final String USER_PHONE = "userPhone";

    //老师id
    public static final String TEACHER_ID = "teacherId";

    //老师员工id
    public static final String TEACHER_STAFF_ID = "teacherStaffId";

    //老师姓名
    public static final String TEACHER_NAME = "teacherName";

    //课程id
    public static final String COLUMN_ID = "columnId";

    //笔记id
    public static final String NOTE_ID = "noteId";

    //引言id
    public static final String QUOTATION_ID = "quotationId";

    //课程名
    public static final String COLUMN_TITLE = "columnTitle";

    //课程描述
    public static final String COLUMN_DESCRIPTION = "column_description";
    //课程预览页noteSectionList－》NoteSet位置
    public static final String NOTE_POSITION = "notePosition";

    /**
     * Snake_case value, unlike most camelCase keys here; readers match the exact text, so keep it
     * unchanged.
     */
    public static final String NORE_SET_READ = "note_set_read";

    //课程章title
    public static final String CHAPTER_TITLE = "chapterTitle";

    //跳到全部评论的标识
    public static final String WITHOUT_COMMENT = "withoutComment";

    //课程课id
    public static final String CHAPTER_ID = "chapterId";

    //学校id
    public static final String SCHOOL_ID = "schoolId";

    //学校name
    public static final String SCHOOL_NAME = "schoolName";


    //滑动验证码图片
    public static final String VAL_CODE_PIC = "valCodePic";

    /**
     * The value is "loginBean", not "userInfo", so it does not clash with AcacheKeys.USER_INFO.
     */
    public static final String USER_INFO = "loginBean";

    //分享内容
    public static final String SHARE_TITLE = "shareTitle";
    /**
     * Share keys form a set of four, each with its own distinct value.
     */
    public static final String SHARE_CONTENT = "shareContent";
    public static final String SHARE_URL = "shareUrl";
    public static final String SHARE_IMG = "shareImg";

    //课堂视频的taskid和classId 和学校id
    public static final String MEET_CLASS_TASK_ID = "meet_class_task_id";
    /**
     * These prefixed snake_case values are separate from TEACHER_ID and SCHOOL_ID.
     */
    public static final String MEET_CLASS_CLASS_ID = "meet_class_class_id";
    public static final String MEET_CLASS_SCHOOL_ID = "meet_class_school_id";

    //打开h5时是否展示分享按钮
    public static final String H5_IS_SHARE = "isShare";

    //h5的url
    public static final String H5_URL = "url";

    //教师分享老师介绍
    public static final String TEACHER_IS_SHARE = "isShare";

    //用户id
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String USER_IMAGE = "userImage";

    /**
     * Plain "title", distinct from COLUMN_TITLE and CHAPTER_TITLE.
     */
    public static final String TITLE = "title";

    //页面类型
    public static final String PAGE_TYPE = "pageType";
}
