/*
 * Response whose rt is a boxed Integer, null until set, added to the fields from BaseServerBack.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

/**
 * 删除或添加课程
 */
public class CourseAddOrDelete extends BaseServerBack {

    public Integer rt = null;
}
