/*
 * Serializable teacher course record with ids, course name and count, cover, grade, creator,
 * timestamps, teacher ids and name, fan count and a string concern flag.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

public class TeacherDto implements Serializable{

    public int id;
    public int schoolId;
    public String tecCourseName;
    public int tecCourseNum;
    public String coverPic;
    public String creator;
    public String gradeName;
    public String createTime;
    public String updateTime;
    public int teacherId;
    public String teacherUuid;
    public int fansNum;

    public String isConcern;//1已关注
    public String teacherName;
}
