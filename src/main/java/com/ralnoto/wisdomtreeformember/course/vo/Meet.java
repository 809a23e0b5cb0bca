/*
 * Public fields describing one meeting entry; numbers default to 0 and strings to null.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class Meet {
    public int liveId = 0;
    public String meetName = null;
    public String teacherHeadPic = null;
    public String meetStartTime = null;
    public String teacherName = null;
    public String meetType = null;
    public int type = 0;   //type =0  听课  1：监课
}
