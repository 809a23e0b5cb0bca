/*
 * A serializable record of one course recommendation. Most fields are public and read or written
 * directly; only the isISelect flag goes through an accessor pair.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Recommand implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<RecommandPerson> recommendJSON = null; //推荐人信息
    public Integer courseId;
    public Integer termId;
    public Integer isSupper;
    public Integer recruitId;
    /**
     * Primitive fields such as isImport read as 0 when never set, while the Integer and Long
     * fields stay null. Null-check those before unboxing them.
     */
    public int isImport;
    public Integer isRecommend;
    public boolean canRecommand;
    public String courseName;
    public String courseImg;
    public String time;
    public Long checkUID;
    public Integer status;
    public String checkName;
    public int startsLevel;
    public Integer schoolId; //学校id
    public Long id;
    public String userIds;
    public Long t;
    public Double importPrice; //导入价格
    public String recommendTime; //询问时间
    public String planCreateAt;  //规划时间
    public String actualCreateAt; //实际导入时间
    public int courseType;//课程等级 1.普通2.精品3.国家级
    public Integer isNewCourse; // 新旧课程   0 旧的   1 新的
    public int runModel;
    public int runStandard;
    public Integer isSelect;  //是否选课   0   未选课   1已经选课
    /**
     * Separate from the isSelect Integer above; nothing in this class keeps the two in step.
     */
    private boolean isISelect = false;  //是否选课

    public boolean isSel2Verify; //是否已选课待审核

    public boolean isISelect() {
        return isISelect;
    }

    public void setISelect(boolean ISelect) {
        isISelect = ISelect;
    }
}
