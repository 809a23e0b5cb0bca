package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentInfoBean implements Serializable{
	
	public StudentInfo studentInfo;
	
	public ArrayList<BackVideo> backVideos;
	
	public String liveBear;//是否开启热播 直播前或直播中状态有效 "true":是 ;"false":否
	
	public String liveType;//1：新直播 2:教育直播 自教传2
	
	public String liveBaerTimeInterval;//热播时间间隔 	


	/**
	 * This is a String, so the 3600000 default noted beside it must be parsed before use.
	 */
	public String advanceJoinTime;//	学生提前打印时间 默认传3600000 按这个时间走

}
