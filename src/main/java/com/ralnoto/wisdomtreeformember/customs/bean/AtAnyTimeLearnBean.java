/*
 * Serializable holder for one learnable video entry, with course, speaker, preview image, size and
 * duration fields, plus a watch count, a watched flag and an InitLive reference.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import com.ralnoto.wisdomtreeformember.player.InitLive;

import java.io.Serializable;

/**
 * Because this class is Serializable, the InitLive it holds must be serializable too when
 * non-null, or serialization fails at runtime.
 */
public class AtAnyTimeLearnBean implements Serializable {
    public long courseId;  //课程ID
    public String courseDesc; //课程介绍
    public String speaker;   //老师
    public String videoImg;    //视频预览图
    public int videoId;    //视频ID
    public String videoName;      //视频名称
    public long videoSize;
    public int videoDuration;
    public boolean isVipVideo;
    public int viewCount;
    public int duration;

    //<editor-fold desc="返回主页所用">
    public String watchCount;   //观看人数
    public int flag;     //是否已经观看,不用0,用1
//</editor-fold>

    public InitLive initLive;
}
