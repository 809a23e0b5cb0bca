/*
 * Wrapper that holds a list of Video objects in its rt field.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import com.ralnoto.wisdomtreeformember.course.introduce.Video;

import java.util.ArrayList;

/**
 * 精选课程实体类
 */

public class ChosenVideoEntity {
    public ArrayList<Video> rt;
}
