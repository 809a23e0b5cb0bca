/*
 * Reply shape for the observable-course list: status, message, server time and the course entries
 * in rt.
 */
package com.ralnoto.wisdomtreeformember.collection;

import com.ralnoto.wisdomtreeformember.course.AllCourseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可以观摩的课程列表的返回数据
 */
public class CanWatchAllCourseJson implements Serializable{
	private static final long serialVersionUID = 1L;
	public String status;
	public String msg;
	public long currentTime;//当前时间
	public ArrayList<AllCourseInfo.CourseInfo> rt;//课程信息列表
}
