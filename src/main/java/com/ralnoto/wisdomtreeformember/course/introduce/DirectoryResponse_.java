/*
 * Wraps a CourseDirResult with the course type and the id and type of the last lesson learned.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import java.io.Serializable;

/**
 * 目录
 * 
 */
public class DirectoryResponse_ implements Serializable {

	private static final long serialVersionUID = 1L;
	public int courseType;
	public int lastLearnId;
	public int lastLearnLessonType;
	public CourseDirResult rt;
	
}
