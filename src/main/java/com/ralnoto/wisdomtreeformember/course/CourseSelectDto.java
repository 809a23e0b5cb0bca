/*
 * Serializable holder for one course entry in course selection. Its public fields are read and
 * written directly, and one private selection flag is reached through isISelect and setISelect.
 */
package com.ralnoto.wisdomtreeformember.course;

import com.ralnoto.wisdomtreeformember.course.vo.RecommandPerson;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseSelectDto implements Serializable  {
	/**
	 * A fixed version id keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public Integer courseId;
	public int  startsLevel;	//课程评分展示
	public String checkName;	//组长 审核学者
	public String courseImg;//课程封面
	public Integer isSupper;//单独定价课程
	public Double importPrice;
	/**
	 * 	0:可以选,1:已选过,2:报名中,3:等待导入中,4:已经导入(正常),-1:删除确认中,-2:已删除
	 * */
	public Integer isSelect;//0可选,1已选课
	public Integer isNewCourse;//新课选课  
 
	
	public String time;
	public Long id;
	public Long checkUID;// 组长 审核学者ID
	public Integer status;
	public int isImport;// 导入
    public String courseName;

	public Integer schoolId;
	public Integer termId;//学期
	public Integer recruitId;
	public String planCreateAt;//创建时间
	public Integer isRecommend;//是否为推荐课程
    public int courseType;
	public String planStudentCount;// 选课人数
	public Long t;
	public int runStandard;
    public int runModel;// 0标准，1单开

	public boolean canRecommand;//是否可推荐课程
	public ArrayList<RecommandPerson> recommendJSON = null;//可推荐
	
	public boolean isISelect() {
		return isISelect;
	}
	public void setISelect(boolean select) {
		isISelect = select;
	}
	// 设置选中学者
	private boolean isISelect = false;
	public boolean isSel2Verify;

}
