/*
 * Serializable search row holding both live fields and video fields such as videoName,
 * videoSource1 and uploadTime.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

public class SearchBean implements Serializable{
    //直播课id
    public int liveId;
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

    public String name;


    public String date;
    //排序
    public String sort;
    //直播视频类型
    public int videoSource;
    //视频大小
    public int videoSize;
    public String keyText;
    //封面
    public String logoPic;

    //时长
    public int duration;
    /**
     * id is a String while liveId is an int.
     */
    public String id;
    //图片
    public String image;
    //视频名称
    public String videoName;
    //播放源
    public String videoSource1;
    //图片默认0：没有1：有
    public int imageDefault;
    //上传时间
    public String uploadTime;
    //title标题
    public String title;


    public String h5Url;



    /**
     * Only calls Object's version, so it prints the class name and hash code, not field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
