/*
 * Serializable record for one observed course: its course, start and end strings, watch status
 * ("1" shown as in progress) and the record id used by delete requests.
 */
package com.ralnoto.wisdomtreeformember.collection;

import com.ralnoto.wisdomtreeformember.course.AllCourseInfo;
import com.ralnoto.wisdomtreeformember.course.vo.Course;

import java.io.Serializable;

/**
 * @类描述：观摩的课程实体，包含一个课程实体和开始时间、结束时间
 */
public class ObserveCourseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public Course courseInfo;
    public AllCourseInfo.CourseInfo courseInfo1;
    public String startTime, endTime,watchStatus,recordId;
}
