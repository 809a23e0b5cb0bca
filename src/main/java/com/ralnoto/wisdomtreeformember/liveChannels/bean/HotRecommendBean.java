package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

/**
 * One recommended item. vipVido is the only int; every other value is kept as a string.
 */
public class HotRecommendBean  implements Serializable {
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
    //频道名称
    public String channelName;
    //课程时长
    public String duration;
    public String backDuration;
    //观看人数
    public String watchCount;
    //视频源
    public String videoSource;
    //封面
    public String logoPic;
    //视频大小
    public String videoSize;
    //视频储存的holder
    public String storage;
    //免费观看
    public int vipVido;
}
