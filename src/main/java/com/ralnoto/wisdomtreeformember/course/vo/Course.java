/*
 * Carries one course's catalog, enrollment and selection data as public fields that callers read
 * and write directly. Only hasSelected also has an accessor pair. The class is Serializable, which
 * lets it pass through Parcel.writeList in CoursesType and sit inside the Serializable
 * BoutiqueChoiceItem and FamousSchoolInfo.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;

public class Course implements Serializable {
    private static final long serialVersionUID = 1L;

    public String subjectFirstName;
    public String schoolId;
    public String courseMode;
    public String creditHour;
    public int isExcellent;
    public String courseId;
    public String rootCourseId;
    /**
     * A long, while the other counters here, such as importCount and teacherNum, are int.
     */
    public long studentCount;
    public int ranking;
    public String term_num;
    public String courseName;
    public int importPrice;
    public int recruitId = 0;
    public String recommendWord;
    public int isSelect;
    public String classHour;
    public int courseType;
    public String subject;
    public String msg;
    public String runTermCount;
    public String courseImage;
    public boolean isCollected = false;
    public int importCount;
    public int isUnionCourse;
    public String courseHomeH5;
    public String termId;
    public String courseSchool;
    public String payType;// 收费类型
    public String teacherTeams;
    public int startsLevel;
    public String subjectId;
    public int canSelect;
    public int canAllWatch;
    public int teacherNum;
    public String pleasedDegree;
    public String courseManager;
    public int position;
    public String promoteType;
    public int share;
    public int isRecommend;
    /**
     * Fields with initializers start at those values when created with new. isRunning starts at 1,
     * while isSelectObserve starts at 0.
     */
    public int isRunning = 1;
    public int isSelectObserve = 0;
    /**
     * A String flag, unlike int flags such as isSelect, so compare it as text, for example
     * "0".equals(isSelectCart).
     */
    public String isSelectCart = "0"; // 是否选入购物车
    public boolean hasSelected = false;
    public String copyCourseId;

    /**
     * Standard boolean accessor naming for hasSelected; the field is also public and can be set
     * directly.
     */
    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

}
