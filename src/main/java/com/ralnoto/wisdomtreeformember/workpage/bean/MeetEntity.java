/*
 * Response holder carrying a list of MeetCourse entries in rt.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.ArrayList;

/**
 * 会议和直播列表的数据
 */
public class MeetEntity {
    public ArrayList<MeetCourse> rt;
}
