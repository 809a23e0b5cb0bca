/*
 * Serializable record for one replay item: live and course ids and names, speaker, watch count,
 * cover, size, channel type, and its VIDEOINFO video list. BackBeanResponse carries a list of
 * these and LiveListBean keeps them in playBackLists.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.VIDEOINFO;

import java.io.Serializable;
import java.util.List;

public class BackBean implements Serializable {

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
    //封面
    public String logoPic;
    //回看视频列表
    public List<VIDEOINFO> videoInfos;
    //视频大小
    public String videoSize;
    //直播类型
    public String channelType;
}
