/*
 * Serializable record of a school live replay with ids, a watch count, time strings, a cover, a
 * speaker, an introduction and a status. It keeps videoIds as one string alongside videoInfoList
 * of Video objects, and nothing here links the two.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import com.ralnoto.wisdomtreeformember.course.introduce.Video;

import java.io.Serializable;
import java.util.ArrayList;

public class SchoolLiveBack implements Serializable {

    public String liveId;
    public int watchCount;
    public String startTime;
    public String coverPic;
    public String speaker;
    public int id;
    public String introduction;
    public int schoolId;
    public String videoName;
    public String liveStatus;
    public String startTimeHm;
    public String endTime;

    public String videoIds;
    public ArrayList<Video> videoInfoList;

}
