/*
 * Public-field holder for a status, an int rt code, a message and a long timestamp.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

/**
 * 添加或取消学习课程的返回值
 */

public class AddOrCancelStudyCourseJson {

    public String status;
    public int rt;
    public String msg;
    public long currentTime;
}
