/*
 * Flat record for one meeting or live course, combining course, live and school ids with speaker
 * details, start and end times as strings, status and type codes, and image and teaching
 * requirement text.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

public class MeetCourse {
    public String courseName;
    public String courseId;
    public String speaker;
    public String speakerOrg;
    public String startTime;
    public String endTime;
    public String recruitId;
    public String schoolId;
    public int schoolType;
    public String liveId;
    public int status;
    public String liveName;
    public boolean isFirstEndLivecourse;
    public int liveType;
    public String meetImg;// 会议图片
    public String teachRequire;// 教学要求
    public String courseImg;

}
