/*
 * Reply wrapper whose rt holds a WkSchoolDetail; it has only a getter and no setter.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import com.ralnoto.wisdomtreeformember.workpage.bean.WkSchoolDetail;

/**
 * 学校信息（学校名称、校徽），rt 与学管首页的学校详情同一结构
 */
public class SchoolEnterty {

    private WkSchoolDetail rt;

    public WkSchoolDetail getRt() {
        return rt;
    }
}
