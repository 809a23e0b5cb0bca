/*
 * A serializable response envelope around a list of Course results in rt. It also holds status,
 * message, cost time and current time, each with a getter and setter. The timings are primitives,
 * so they read as 0 when absent. rt is null until setRt is called and is returned by reference.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;
import java.util.List;

public class SearchExportCourse implements Serializable {

    private String status;
    private String msg;
    private int costTime;
    private long currentTime;
    private List<Course> rt;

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

    public void setRt(List<Course> rt) {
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

    public List<Course> getRt() {
        return rt;
    }
}
