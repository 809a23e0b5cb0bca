/*
 * Serializable section record inside a lesson. It points back through lessonId and carries a video
 * id, the last position as a string and a VideoDto.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.io.Serializable;

public class SectionInfo implements Serializable{

    public static final long serialVersionUID = 1L;
    public String id;
    public String rank;
    public String name;
    public String lessonId;//课程id
    public String videoId;//视频id
    public String videoSec;//上次播放的秒数
    public ChapterLessonInfo.StudiedLessonDto studiedLessonDto;
    public VideoDto videoDto;
}
