package com.ralnoto.wisdomtreeformember.live.vo;

import java.util.List;

/**
 *
 *  Live.java
* Description:   直播
 */
public class Live {
    /**
     * -1 means no id has been set.
     */
    public int liveId = -1;// 主键
    public String liveName = null;// 名称
    public String liveTime = null;// 直播时间
    public String img = null;// 图片url
    public String speakerName = null;//主讲人（老师姓名）
    public String teacherUserIntroduce =null;// 直播教师简介
    public String schoolName = null;//学校名称
    public String status = null;// 直播状态
    public String courseId = null;// 课程Id
    public String courseName = null;// 课程名
    public String recruitId = null;// 场次Id
    public boolean liveType = false; //直播类型，false免费 true 收费
    public String advanceJoinTime = null;// 进入直播间时间
    public List<Live.StreamType> liveStreams = null;// 该流地址下存储该直播流的多个直播类型和协议下的链接地址
    public String postId = null; // 直播场的PostID
    public String livePlanEndTime = null;// 直播场次结束时间
    /**
     * Stays -1 until set, which is outside the 0 to 3 range listed here.
     */
    public int permissionType = -1; // 用于标记当前直播是否可见，0：可见，1：对教师不可见，2：对学生不可见 ，3：对教师、学生不可见
    public String permissionMge = null; // 提示最终给用户显示的文字信息
    public int schoolCourseType = -1; //	学校课程 1：线上直播课程 2：线下课程 不传则查询所有课程（默认）
    public boolean isCollected = false; //是否收藏

    /**
     * Inner non-static class, so creating one in code needs an enclosing Live instance, as in
     * live.new StreamType().
     */
    public class StreamType {
        public String protocol = null; // 该直播流的某直播类型下具体某协议类型
        public String kind = null; // 该直播流的某直播类型
        public String title = null;
        public String url = null;

    }
}
