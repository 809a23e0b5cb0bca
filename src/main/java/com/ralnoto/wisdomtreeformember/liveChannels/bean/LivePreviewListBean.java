/*
 * Serializable row of the live preview list, mixing String ids and times with int and boolean
 * flags.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

public class LivePreviewListBean implements Serializable {
    //直播/回看状态：未直播/直播中/已结束/预告
    public String status;
    //点播/直播课id官网
    public String recruitId;
    //liveId
    public String liveId;
    //课程名称
    public String courseName;
    //讲师名字
    public String speakerName;
    //观看人数
    public String watchCount;
    //视频源
    public String videoSource;
    //视频大小
    public String videoSize;
    //直播课名称
    public String liveName;
    //课程id
    public String courseId;
    //封面
    public String logoPic;
    //最大互动人数
    public int liveBear;
    // 开课时间
    public String planStartTime;
    //提前打印时间
    public String advanceJoinTime;
    //结束时间
    public String planEndTime;

    /**
     * An int here, while BackInfoBean and BannnerBean hold the same-named value as a String.
     */
    public int liveBaerTimeInterval;

    /**
     * isLive is an int but isPreLive is a String, so the two are read differently.
     */
    public int isLive;

    public String isPreLive;

    /**
     * A boolean, false unless set.
     */
    public boolean isPreview;

    public int type;

}
