/*
 * Plain data holder with a getter and setter for five fields: a long current time, status and
 * message strings, a boolean rt and an int cost time. Nothing here checks or derives any value.
 */
package com.ralnoto.wisdomtreeformember.main.bean;

public class IsExport {
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRt(boolean rt) {
        this.rt = rt;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The boolean is read through getRt, not an is-prefixed getter.
     */
    public boolean getRt() {
        return rt;
    }

    public String getMsg() {
        return msg;
    }

    public int getCostTime() {
        return costTime;
    }

    private long currentTime;
    private String status;
    private boolean rt;
    private String msg;
    private int costTime;

}
