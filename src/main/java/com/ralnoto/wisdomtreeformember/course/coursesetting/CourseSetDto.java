/*
 * Holds one course's setting row as parsed from the course-setting list reply; the setting screen
 * reads and writes its public fields directly, and it is Serializable so rows can be serialized.
 */
package com.ralnoto.wisdomtreeformember.course.coursesetting;

import java.io.Serializable;

public class CourseSetDto implements Serializable{

	public Long id;
	public Integer status;
	public Integer courseId;
	public Integer schoolId;
	public Integer termId;
	public String courseImg;
	public String courseName;
	/**
	 * Kept as text because the screen stores it comma-grouped for display and strips the commas
	 * before counting or saving.
	 */
	public String planStudentCount;
	public Integer isRecommend;
	public String recommendJSON;
	public int startsLevel;
	public String planCreateAt;
	public Integer isSupper;
	public Integer recruitId;
	public Integer isNewCourse;
	public int courseType;
	public Long checkUID;
	public boolean canRecommand;
	public String checkName;
	public Double importPrice;
	public Integer isSelect;
	/**
	 * The working mode picked for the course, stored as the picker index plus one.
	 */
	public int runModel;
	public int isImport;
	public int runStandard;
	public Long t;
	public String time;
	private boolean isISelect = false;
	public boolean isISelect() {
		return isISelect;
	}
	public void setISelect(boolean isISelect) {
		this.isISelect = isISelect;
	}
	public boolean isSel2Verify;//是否选送审
}
