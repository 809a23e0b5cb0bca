/*
 * Serializable record of a teacher's live session: ids, a cover, an int status alongside a string
 * liveStatus, time strings, a speaker, the video name, id and size as strings, a watch count, an
 * introduction and a list of Video objects.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import com.ralnoto.wisdomtreeformember.course.introduce.Video;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherLiveDto implements Serializable{

    public String id;
    public String coverPic;
    public int status;
    public String schoolId;
    public String startTime;
    public String timeTag;
    public String startTimeHm;
    public String endTime;
    public String speaker;
    public String videoName;
    public String videoId;
    public String videoSize;
    public String liveId;
    public int watchCount;
    public String liveStatus;
    public String introduction;
    public ArrayList<Video> videoInfoRmiList;
}
