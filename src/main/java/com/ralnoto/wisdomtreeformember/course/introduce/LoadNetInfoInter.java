/*
 * Callbacks through which the course page is asked to show the live start button, play a given
 * lesson, autoplay, load server info and store the course type.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

/**
 * web端课程播放回调
 */
public interface LoadNetInfoInter {

	/**
	 * 直播显示播放按钮
	 */
	public void startPlayVideo();
	
	public void playVideoByObject(CourseChapterInfo.LessonListApps lesson,int lessonPager);

	/**
	 * 自动播放
	 */
	public void autoPlayVideo();

	/**
	 * 首次加载获取服务器信息
	 */
	public void firstLoadNetInfo(int b_isData);

	/**
	 * 保存课程类型
	 */
	public void setCourseType(int courseType);
	
}
