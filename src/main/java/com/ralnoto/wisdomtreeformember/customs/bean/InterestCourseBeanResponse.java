/*
 * Serializable holder of a status, a message, a timestamp and a list of InterestCourseBean
 * entries.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;
import java.util.List;

public class InterestCourseBeanResponse implements Serializable {
    public String status;
    public String msg;
    public long currentTime;
    public List<InterestCourseBean> rt;
}
