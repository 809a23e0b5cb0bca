/*
 * Serializable response holder that pairs envelope fields (a timestamp, status and message
 * strings, and a cost time) with an RtEntity payload holding two image strings, a course count and
 * a switch string. All members are plain setter/getter pairs with no checks or derived values.
 */
package com.ralnoto.wisdomtreeformember.expertreview.bean;

import java.io.Serializable;

public class ExpertReviewSomeInfo implements Serializable {

    /**
     * currentTime is a long while costTime is an int. status is a string, so checks against it
     * must use equals rather than numeric or reference comparison.
     */
    private long currentTime;
    private String status;
    private RtEntity rt;
    private String msg;
    private int costTime;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRt(RtEntity rt) {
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

    public RtEntity getRt() {
        return rt;
    }

    public String getMsg() {
        return msg;
    }

    public int getCostTime() {
        return costTime;
    }

    /**
     * Nested payload. rt stays null until setRt is called, so code reading fields through getRt()
     * needs a null check first.
     */
    public static class RtEntity implements Serializable {

        private String coverImg;
        private int courseNum;
        private String entryCoverImg;
        private String entrySwitch;

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public void setEntryCoverImg(String entryCoverImg) {
            this.entryCoverImg = entryCoverImg;
        }

        public void setEntrySwitch(String entrySwitch) {
            this.entrySwitch = entrySwitch;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public String getEntryCoverImg() {
            return entryCoverImg;
        }

        public String getEntrySwitch() {
            return entrySwitch;
        }
    }
}
