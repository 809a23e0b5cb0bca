package com.ralnoto.wisdomtreeformember.course;

/**
 *  课程列表条目中点击
 */
public interface CourseCallBackInterface {
	/**
	 * 收藏课程
	 */
	void collectCourse(int ifCollect,boolean count);

	/**
	 * 查看直播预告更多
	 */
	void liveCourseShowMore(int type);
}
