package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

/**
 * One banner entry. Flags such as liveBear and permissionMge are the strings "true" or "false",
 * not booleans.
 */
public class BannnerBean implements Serializable {
    //课程id
    public String courseId;
    //课程名称
    public String courseName;
    //视频源
    public String videoSource;
    //视频大小
    public String videoSize;
    //liveId
    public String liveId;
    //免费观看
    public int vipVido;
    //直播课名称
    public String liveName;
    //讲师名字
    public String speakerName;
    //招生id
    public String recruitId;
    //课程时长
    public String duration;
    //封面
    public String logoPic;
    //观看人数
    public String watchCount;



    //开课时间
    public String planStartTime;

    //结束时间
    public String planEndTime;

    /**
     * Kept as a string here, though LivePreviewListBean holds the same value as an int.
     */
    public String liveBaerTimeInterval;
    //回看
    public String backVideo;

    public String status;

    //H5LIVE
    public String h5Url;
    //直播类型（直播配置）:1:新直播 2:教育直播
    public String liveType;

    //liveBear 是否开启热播 直播前或直播中状态有效 "true":是 ;"false":否
    public String liveBear;
    /** 观看直播是否授权，true：需要密码 false：登录即可 */
    public String permissionMge;
}
