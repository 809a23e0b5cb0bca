/*
 * Holder of a course detail reply: a status, a message, a timestamp and an Rt body with course
 * fields, a teacher list and a chapter list, where each ChapterInfo holds its own LessonInfo list.
 * All nested classes are non-static, so their instances need an enclosing DetialPage2CJson.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.ArrayList;

/**
 * 课程详情实体类
 */
public class DetialPage2CJson {

    public String status;
    public Rt rt;
    public String msg;
    public long currentTime;

    public class Rt {

        public int topTime;
        public boolean isSkip;
        public long courseId;
        public String schoolName;
        public String majorTeacher;
        public int courseType;
        public String courseName;
        public String courseDesc;
        public ArrayList<TeacherInfo> teacherList;
        public ArrayList<ChapterInfo> chapterList;

    }

    public class TeacherInfo {

        public String jobstatus;
        public String descrption;
        public String name;
        public long courseId;
        public String avatar;

    }

    public class ChapterInfo {

        public String chapterName;
        public long chapterId;
        /**
         * The field is spelled lesssonList, with three s, so any code that reads it must use that
         * exact name.
         */
        public ArrayList<LessonInfo> lesssonList;

    }

    public class LessonInfo {

        public String serial;
        public boolean isVipVideo;
        public int lessonDuration;
        public String lessonName;
        public String speakerName;
        public String videoPic;
        public long lessonVideoSize;
        public long lessonVideoId;
        public boolean isWonderful;
        public long parentId;
        /**
         * lessonId is kept separate from lessonVideoId, and nothing here ties the two together.
         */
        public long lessonId;

    }
}
