/*
 * Serializable chapter record with id, rank, name and a day limit, holding its lessons in
 * lessonList and one studied-lesson object.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Chapter implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public Integer rank;
    public String name;
    public String limitDay;//可学习天数
    public ArrayList<Lesson> lessonList;
    public ChapterLessonInfo.StudiedLessonDto studiedLessonDto;
}
