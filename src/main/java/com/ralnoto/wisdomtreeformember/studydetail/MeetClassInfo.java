/*
 * Holds the fields of a single-record JSON reply: rt is one RtEntity rather than a list, with the
 * same meeting statistics as a MeetClassDetails row plus meetPass. Several fields are typed
 * Object, so callers must cast them or call toString before use.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

public class MeetClassInfo {


    /**
     * currentTime : 1509245574390
     * status : 1
     * msg : 获取成功
     * rt : {"avgAbsentCount":"20","avgAbsentRage":"0.83","avgScore":"66.67","fullMark":"A","ranking":"0","courseName":"开学班会","totalCount":"24","endedCount":"4"}
     */

    private long currentTime;
    private String status;
    /**
     * A single object here, where MeetClassDetails holds a list.
     */
    private RtEntity rt;
    private String msg;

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

    public static class RtEntity {
        /**
         * avgAbsentCount : 20
         * avgAbsentRage : 0.83
         * avgScore : 66.67
         * fullMark : A
         * ranking : 0
         * courseName : 开学班会
         * totalCount : 24
         * endedCount : 4
         */

        private Object avgAbsentCount;
        /**
         * Kept as a string such as "0.83", so it must be parsed before any arithmetic.
         */
        private String avgAbsentRage;
        private String avgScore;
        private String fullMark;
        /**
         * A String here, matching the quoted "0" in the sample; MeetClassDetails types the same
         * key as Object.
         */
        private String ranking;
        /**
         * These fields accept any value type, so getters return Object and callers must convert
         * the value themselves.
         */
        private Object courseName;
        private Object totalCount;
        private Object endedCount;
        /**
         * Not present in the sample, so it stays null unless a reply or setMeetPass supplies it.
         */
        private String meetPass;

        public String getMeetPass() {
            return meetPass;
        }

        public void setMeetPass(String meetPass) {
            this.meetPass = meetPass;
        }

        public void setCourseName(Object courseName) {
            this.courseName = courseName;
        }

        public void setTotalCount(Object totalCount) {
            this.totalCount = totalCount;
        }

        public void setEndedCount(Object endedCount) {
            this.endedCount = endedCount;
        }

        public void setAvgAbsentCount(Object avgAbsentCount) {
            this.avgAbsentCount = avgAbsentCount;
        }

        public void setAvgAbsentRage(String avgAbsentRage) {
            this.avgAbsentRage = avgAbsentRage;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public void setFullMark(String fullMark) {
            this.fullMark = fullMark;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public Object getCourseName() {
            return courseName;
        }

        public Object getTotalCount() {
            return totalCount;
        }

        public Object getEndedCount() {
            return endedCount;
        }

        public Object getAvgAbsentCount() {
            return avgAbsentCount;
        }

        public String getAvgAbsentRage() {
            return avgAbsentRage;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public String getFullMark() {
            return fullMark;
        }

        public String getRanking() {
            return ranking;
        }
    }
}
