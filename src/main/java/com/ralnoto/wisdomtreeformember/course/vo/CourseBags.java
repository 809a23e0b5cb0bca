/*
 * Response whose rt is a list of CourseBagType modules, each holding its own CourseBag list.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

/**
 * 课程包
 */
public class CourseBags extends BaseServerBack {

	public List<CourseBagType> rt = null;

}
