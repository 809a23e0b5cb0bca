/*
 * Holds a response made of a timestamp, a status, a message and a list of RtEntity rows of
 * per-course video figures, all kept as strings except ranking. Unlike OnlineDiscussionData,
 * neither this class nor its rows implement Serializable, so they cannot go through Java
 * serialization as written. Values are only stored and returned through the setters and getters.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.util.List;

public class OnlineVideoDetails {
    private long currentTime;
    private String status;
    private String msg;
    /**
     * Stays null until setRt is called, and getRt returns that same reference.
     */
    private List<RtEntity> rt;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRt(List<RtEntity> rt) {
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

    public List<RtEntity> getRt() {
        return rt;
    }

    public static class RtEntity {
        /**
         * Declared as Object, so a caller must check its runtime type before casting;
         * OnlineVideoEnterty.Rt declares the same field as a String.
         */
        private Object ranking;
        /**
         * No defaults are set, so each String field returns null until its setter runs.
         */
        private String courseName;
        private String videoNum;
        private String avgDuration;
        private String avgSeeTime;
        private String avgSeeCount;
        private String avgSeeRate;

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }

        public void setAvgDuration(String avgDuration) {
            this.avgDuration = avgDuration;
        }

        public void setAvgSeeTime(String avgSeeTime) {
            this.avgSeeTime = avgSeeTime;
        }

        public void setAvgSeeCount(String avgSeeCount) {
            this.avgSeeCount = avgSeeCount;
        }

        public void setAvgSeeRate(String avgSeeRate) {
            this.avgSeeRate = avgSeeRate;
        }

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public String getAvgDuration() {
            return avgDuration;
        }

        public String getAvgSeeTime() {
            return avgSeeTime;
        }

        public String getAvgSeeCount() {
            return avgSeeCount;
        }

        public String getAvgSeeRate() {
            return avgSeeRate;
        }

        public Object getRanking() {
            return ranking;
        }
    }
}
