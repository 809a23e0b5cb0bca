/*
 * Response whose rt is a list of Course items, null until filled.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class Courses extends BaseServerBack {

    public List<Course> rt = null;

}
