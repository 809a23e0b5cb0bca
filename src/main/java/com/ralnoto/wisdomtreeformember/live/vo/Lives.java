/*
 * Server reply whose rt holds LiveCourseInfo items and is null until filled; the rest comes from
 * BaseServerBack.
 */
package com.ralnoto.wisdomtreeformember.live.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;

import java.util.List;

public class Lives extends BaseServerBack {
    public List<LiveCourseInfo> rt = null;//课程信息

}
