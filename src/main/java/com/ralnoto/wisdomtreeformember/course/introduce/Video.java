/*
 * Serializable holder for one video's display data, playback path and progress fields;
 * SmallVideoPlayer.playVideo reads videoPath and stores the whole object as the VideoView's tag.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import java.io.Serializable;

public class Video implements Serializable {
    private static final long serialVersionUID = 1L;
    public String videoName; // 视频名称
    public String videoId; // 视频id
    public String videoSize; // 视频大小,时分秒
    public String videoSizeMs;// 视频大小,毫秒
    public String watchCount; // 观看次数
    public String speaker; // 视频讲师
    public String videoPath;
    public String coverPic;
    public String id;// 更新进度id
    public int progress; // 更新进度用
    public Serializable obj;
    public String schoolId;
}
