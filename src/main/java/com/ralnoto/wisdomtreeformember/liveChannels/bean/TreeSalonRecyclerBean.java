package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.VIDEOINFO;

import java.io.Serializable;
import java.util.List;

/**
 * One channel item. type defaults to "0", a live course, until set otherwise. vipVido 1 means paid
 * and 0 means free.
 */
public class TreeSalonRecyclerBean  implements Serializable {
    //liveId
    public String liveId;
    //直播课名称
    public String liveName;
    //讲师名字
    public String speakerName;
    //招生id
    public String recruitId;
    //课程id
    public String courseId;
    //课程名称
    public String courseName;
    //观看人数
    public String watchCount;
    //视频源
    public String videoSource;
    //视频大小
    public String videoSize;
    //视频储存的holder
    public String storage;
    //点播视频时长
    public String duration;
    //回放视频时长
    public String backDuration;
    //封面
    public String logoPic;
    //免费观看(备注:1收费0免费)
    public int vipVido;
    // 开课时间
    public String planStartTime;
    // 结束时间
    public String planEndTime;
    /** 当前直播状态：未直播/直播中/已直播 取消：已取消*/
    public String status;
    // H5
    public String h5Url;
    //"回看视频集合"
    public List<VIDEOINFO> videoInfos;
    //"0|直播课 1|点播课"
    public String type="0";
    //推荐视频
    public String recommendedVideo;


}
