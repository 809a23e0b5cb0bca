/*
 * Serializable record for one chapter or lesson video item. It holds ids, counts and the last play
 * position as strings, ordering and type as ints, and a nested VideoDto.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.io.Serializable;

/**
 * 章节、课程小视频
 */
public class ChapterVideo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String knowledgeCardTotal;//知识点
    public String courseDataTotal;
    public String videoId;//视频id
    public String videoSec;//上次播放的秒数
    public String rank;//排序号
    public String chapterId;//章节id
    public boolean haveChildren;
    public int chapterNum;
    public int type;
    public ChapterLessonInfo.StudiedLessonDto studiedLessonDto;
    public VideoDto videoDto;//视频信息
}
