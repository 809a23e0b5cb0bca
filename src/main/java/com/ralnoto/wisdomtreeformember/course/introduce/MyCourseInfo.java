package com.ralnoto.wisdomtreeformember.course.introduce;

import java.io.File;
import java.io.Serializable;

//课程列表数据封装对象
public class MyCourseInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	public int courseExamIsStart;//课程整体测试是否开始 1 正常开始 2PC课程已开课，APP未开课
	public boolean misChapterExam;//章节测试是否开始
	public   int pcourseId;
	/**
	 * Boxed; DownLoadUtile uses it as the map key and list index, so it must be set before a
	 * download starts, since unboxing null throws.
	 */
	public  Integer downloadIndex;
	/**
	 * When mvideo is 1, DownLoadUtile reads the b_ fields for 2 and the c_ fields for 3.
	 */
	public  int mtype;//1课程 2.章节 3课时
	public   int mindex;//当前选项名次
	public   int mvideo;
	public   int c_id=0;//课程id
	public   int a_chapterId;// 学习计划章节id
	public   String courseType;//后一个课程的学习状态
	
	public String local_videoUrl;
	//章节封装对象
	public  int videoId;//视频id
	public  String a_chapterName;//章节名称
	public  int a_orderNumber;//章节顺序
	public  int a_examState;//章节类型 1有试卷  0无试卷
	public  int a_remainStudyTime;//剩余时间
	public  int a_limitStudyTime;//限制时间
	public String a_limitStudyTimeUnit;// 限制时间单位 -- 0 年    1 天
	public  int misJumpChapter;//是否跳转到章节
	public  String a_chapterBadgeUrl;// 章节徽标
	public    String a_startLearnDate;// 开始学习日期
	public   String a_examScore;//课程考试成绩
	public   int examState;// 试卷状态 0 未提交 1 提交
	/*
	 * 章节下课时加入
	 * */
	public   File b_file;
	public   int b_isData;//是否是直播章节
	/**
	 * An int, so DownLoadUtile adds its decimal text to the file path.
	 */
	public   int b_fileName;//文件名
	public   int b_learnStatus;//课时状态 0 0未学完 1学完
	public   int b_lessonId;//课时id
	public   String b_lessonName;//课时名称
	public  String b_lessonVideoSize;//课时视频大小
	public   String b_videoUrl;//课时视频地址
	public  String b_learnTime;//课程学习时间
	public String videoUrl_;
	/*
	 * 需要显示缓存课时加入的类
	 * */
	/*课时部分*/
	public   File c_file;
	public   int c_haveNote;//是否有笔记 0 没有 1有
	public   int c_fileName;//文件名
	public   String c_videoUrl;
	public   int c_learnStatus;//课时状态 0 0未学完 1学完
	public   String c_name;//课时名称
	public  String c_lessonVideoSize;//视频文件大小
	public   String c_learnTime;//课程学习时间
	//课程成绩
	public  String score;
	//缓存状态
	public int downState=3;
}
