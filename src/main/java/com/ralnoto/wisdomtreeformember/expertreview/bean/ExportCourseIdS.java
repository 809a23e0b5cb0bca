/*
 * Response holder with timestamp, status, message and cost time fields plus a list of string ids
 * under rt, all exposed through setter/getter pairs.
 */
package com.ralnoto.wisdomtreeformember.expertreview.bean;

import java.util.List;

public class ExportCourseIdS {

    private long currentTime;
    private String status;
    private String msg;
    private int costTime;
    /**
     * getRt returns this exact list, possibly null. No copy is made, so edits through it change
     * this object.
     */
    private List<String> rt;
    /**
     * rtRoot is public and has no accessor. It is separate from rt, and nothing here keeps the two
     * in step.
     */
    public List<String> rtRoot;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setRt(List<String> rt) {
        this.rt = rt;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCostTime() {
        return costTime;
    }

    public List<String> getRt() {
        return rt;
    }
}
