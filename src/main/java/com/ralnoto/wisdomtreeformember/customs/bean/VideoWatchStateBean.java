/*
 * Holds a serializable watch-state record of ids and an int type, alongside the constants
 * Type_ChildLesson and Type_Lesson for that field.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

/**
 * @Description: 课程观看状态
 */
public class VideoWatchStateBean implements Serializable {

    public final static int Type_ChildLesson = 0;
    public final static int Type_Lesson = 1;

    public long id;
    public long courseId;
    public int type;
}
