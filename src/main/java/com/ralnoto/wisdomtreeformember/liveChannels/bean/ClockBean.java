/*
 * Serializable holder of one lesson's name, planned start time and liveId, all Strings.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

public class ClockBean  implements Serializable{
    //课程名称
    public String courseName;
    //开课时间
    public String planStartTime;
    //开课id
    public String liveId;
}
