/*
 * Serializable response shape whose rt holds the chapter list, with status, message and the server
 * time kept as strings.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChapterLessonInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String status;
    public String msg;
    public String currentTime;//系统当前时间
    public Rt rt;

    /**
     * Rt and StudiedLessonDto are inner, not static, classes, so each instance keeps a reference
     * to an enclosing ChapterLessonInfo.
     */
    public class Rt implements Serializable {
        private static final long serialVersionUID = 1L;
        public ArrayList<Chapter> chapterList;
    }

    /**
     * It declares no data fields, so a serialized copy carries only its type.
     */
    public class StudiedLessonDto implements Serializable
    {
        private static final long serialVersionUID = 1L;
    }
}
