package com.ralnoto.wisdomtreeformember.course.introduce;

import java.util.ArrayList;

/**
 * 查看评论返回实体类
 */
public class JsonComment {

	/**
	 * rt对象
	 */
	public Rt rt;

	/**
	 * 评论列表
	 */
	public class CommentDto {
		public String photoUrl;// 学生头像
		public Comment comment;// 某一条评论
		public String commentRealName;// 姓名
	}

	/**
	 * 评论对象
	 */
	public class Comment {
		public String comment;// 评论内容
		public String createTimeStr;// 评论创建时间
	}

	/**
	 * rt对象
	 */
	public class Rt {
		public ArrayList<CommentDto> commentDtos;
		/**
		 * Boxed Integer, so it stays null when not set, unlike an int field.
		 */
		public Integer countRecord;// 总评论数
	}

}
