/*
 * Serializable response envelope for forum statistics: server time, status, message and one RtBean
 * of per-course figures. Both classes implement Serializable, so the whole object can be stored or
 * passed as a Java-serialized value.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.io.Serializable;

public class ForumInfoEnterty implements Serializable {

    private long currentTime;
    private String status;
    private RtBean rt;
    private String msg;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RtBean getRt() {
        return rt;
    }

    public void setRt(RtBean rt) {
        this.rt = rt;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must stay Serializable, because it is a field of the outer Serializable class and
     * serializing the outer object also serializes this one.
     */
    public static class RtBean implements Serializable {

        /**
         * courseName, chapterNum, postNum, replyNum and totalBrowseNum are typed Object and accept
         * any value, so readers must check the runtime type before treating them as numbers or
         * text.
         */
        private Object courseName;
        private Object chapterNum;
        private Object postNum;
        private Object replyNum;
        /**
         * averageJoinNum, averageBrowseNum and rankRate start as null when no value is set.
         */
        private String averageJoinNum;
        private Object totalBrowseNum;
        private String averageBrowseNum;
        private String rankRate;
        /**
         * qaTotal, studentParticPer and perCapitaNum start as "0". Their getters therefore return
         * "0" instead of null when no value was ever set, unless a setter is later called with
         * null.
         */
        private String qaTotal = "0";
        private String studentParticPer = "0";
        private String perCapitaNum = "0";

        public String getQaTotal() {
            return qaTotal;
        }

        public void setQaTotal(String qaTotal) {
            this.qaTotal = qaTotal;
        }

        public String getStudentParticPer() {
            return studentParticPer;
        }


        public void setStudentParticPer(String studentParticPer) {
            this.studentParticPer = studentParticPer;
        }

        public String getPerCapitaNum() {
            return perCapitaNum;
        }

        public void setPerCapitaNum(String perCapitaNum) {
            this.perCapitaNum = perCapitaNum;
        }

        public Object getCourseName() {
            return courseName;
        }

        public void setCourseName(Object courseName) {
            this.courseName = courseName;
        }

        public Object getChapterNum() {
            return chapterNum;
        }

        public void setChapterNum(Object chapterNum) {
            this.chapterNum = chapterNum;
        }

        public Object getPostNum() {
            return postNum;
        }

        public void setPostNum(Object postNum) {
            this.postNum = postNum;
        }

        public Object getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(Object replyNum) {
            this.replyNum = replyNum;
        }

        public String getAverageJoinNum() {
            return averageJoinNum;
        }

        public void setAverageJoinNum(String averageJoinNum) {
            this.averageJoinNum = averageJoinNum;
        }

        public Object getTotalBrowseNum() {
            return totalBrowseNum;
        }

        public void setTotalBrowseNum(Object totalBrowseNum) {
            this.totalBrowseNum = totalBrowseNum;
        }

        public String getAverageBrowseNum() {
            return averageBrowseNum;
        }

        public void setAverageBrowseNum(String averageBrowseNum) {
            this.averageBrowseNum = averageBrowseNum;
        }

        public String getRankRate() {
            return rankRate;
        }

        public void setRankRate(String rankRate) {
            this.rankRate = rankRate;
        }

    }
}
