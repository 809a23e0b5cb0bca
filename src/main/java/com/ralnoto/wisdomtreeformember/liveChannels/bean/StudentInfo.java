package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

/**
 * 学生信息
 */
public class StudentInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	 
	public String schoolId;//学校ID
	
	public String schoolName;//学校名称
	
	public String classId;//班级ID
	
	public String className;//班级名称
	
	/**
	 * These flags are Integer, so each may be null as well as 0 or 1; unbox with care.
	 */
	public Integer isCourseEnd;//是否点此节课结束 0======否   1=====是
	
	public Integer isDoAttendance;//是否已经点名 0======没有     1========为已经签到了
	
	public Integer isAgreeLeave;//是否请假

	public Integer isWatchOnline;//是否留观:0为不是留观，1为留观
}
