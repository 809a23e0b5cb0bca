/*
 * Serializable record of one course speaker; isShowMore starts true on every new instance, and the
 * other fields start null.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import java.io.Serializable;

public class CourseTeacherWebDto implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public boolean isShowMore=true;
	
	public Long courseId;
	public String name;
	public String jobstatus;
	public String avatar;
	public String descrption;
}
