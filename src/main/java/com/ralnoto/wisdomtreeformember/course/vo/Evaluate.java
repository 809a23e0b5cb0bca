/*
 * Holds one review's picture, name, time and text as strings, all null by default.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

/**
 * 评价内容
 */
public class Evaluate {
	public String pic = null;
	public String name = null;
	public String time = null;
	public String evaluate = null;
}
