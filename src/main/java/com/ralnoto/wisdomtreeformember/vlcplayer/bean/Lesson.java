/*
 * Serializable lesson record within a chapter. It holds ids, counts and the last play position as
 * strings, its VideoDto, and its child sections in sectionList.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Lesson implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String rank;
    public String name;
    public String knowledgeCardTotal;//知识点
    public String courseDataTotal;//课程资料
    public String videoId;//视频id
    public String videoSec;//上次播放的秒数
    public String chapterId;//章节id
    public boolean haveChildren;
    public ChapterLessonInfo.StudiedLessonDto studiedLessonDto;
    public VideoDto videoDto;
    public ArrayList<SectionInfo> sectionList;
}
