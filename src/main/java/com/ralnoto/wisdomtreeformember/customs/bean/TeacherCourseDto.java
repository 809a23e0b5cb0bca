/*
 * Serializable record of a teacher's course: ids, type, name, credit, cover, responsible person,
 * period, school, creator, timestamps and a long student count.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

public class TeacherCourseDto implements Serializable{

    public int id;
    public int courseType;
    public String courseId;
    public String courseName;
    public String credit;
    public String coverPic;
    public String responsePeop;
    public String period;
    public int schoolId;
    public String creator;
    public String updateTime;
    public String createTime;
    public long studentNum;//进入直播间的人数

}
