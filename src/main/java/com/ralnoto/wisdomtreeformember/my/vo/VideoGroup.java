/*
 * Groups downloaded videos under one course, with the course id and name, the video list and three
 * UI flags: selected, showed and canWatch. All three flags start false.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：一门课程下已下载的视频
 */
public class VideoGroup {

	private String courseId;
	private String name;
	/**
	 * getItems returns this list itself, so callers add and remove videos through it. It starts
	 * empty and, with no setter, stays the same list object.
	 */
	private List<VideoItem> items = new ArrayList<VideoItem>();
	private boolean isSelected = false;
	private boolean isShowed = false;
	private boolean canWatch = false;

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<VideoItem> getItems() {
		return items;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isShowed() {
		return isShowed;
	}

	public void setShowed(boolean isShowed) {
		this.isShowed = isShowed;
	}

	public boolean isCanWatch() {
		return canWatch;
	}

	public void setCanWatch(boolean canWatch) {
		this.canWatch = canWatch;
	}
}
