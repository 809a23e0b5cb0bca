/*
 * Serializable course directory entry that serves as a playable video and, with isChapter set, as
 * a chapter row. It also carries playback state, sharing fields and an InitLive reference.
 * Identity is videoId alone, so lists and hash sets treat two entries with the same videoId as one
 * item.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import com.ralnoto.wisdomtreeformember.player.InitLive;

import java.io.Serializable;

public class CourseDirToCInfo implements Serializable {
    public String coursePic; //课程图片
    public String speakerName;   //老师
    public long videoId;    //视频ID
    public String videoName;      //视频名称
    public long videoSize;
    public String videoPic;   //视频预览图
    public int duration;
    public long videoWatchCount;  //观看数
    public boolean isPlaying;
    public boolean isVipVideo;
    public long parentId;   //章节ID
    public String videoSerial;
    public String videoTextNum;

    public int historyTime = 0;     // 播放历史时间
    public int index;               // 播放索引
    public int lessonVideoId;       // 缓存值
    public int topTime;
    public boolean isSkip;

    //<editor-fold desc="分享使用">
    public long courseId; //课程ID
    public String courseName; //课程名称
    public String courseDesc; //课程介绍
    //</editor-fold>

    //<editor-fold desc="预录以及回放使用">
    public int   chapterIndex;
    public long  chapterId;         //章节ID
    public String  chapterName;         //章节名称
    public String  chapterTextNum;         //缓存用的
    public boolean isChapter;       // 是否是章节
    public int videoNum;
    //</editor-fold>

    public InitLive initLive;
    public boolean isWonderful;     //是否是精品课
    public int watchState;      //是否观看了        0代表未看，1代表看完，-1为正在观看
    public int videoIndex;      //目录位置
    public long lessonId;   //课节ID  不用替换

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            // Compares only videoId; every other field, including playback state and chapter data,
            // is ignored.
            return this.videoId == ((CourseDirToCInfo) o).videoId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit videoId into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does, so equal ids hash equally as equals requires. For example, videoId 5
        // gives 5.
        return (int) (videoId ^ (videoId >>> 32));
    }
}
