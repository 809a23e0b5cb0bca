/*
 * Holds one response made of a timestamp, a status string, a message and a list of RtEntity rows,
 * each row a set of per-course discussion counts kept as strings. Both the outer class and
 * RtEntity implement Serializable, so a whole instance can be sent through Java serialization;
 * this also needs the list passed to setRt to be serializable. Values only go in through the
 * setters and come out through the getters, with no checks or conversion.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.io.Serializable;
import java.util.List;

public class OnlineDiscussionData implements Serializable {
    /**
     * A primitive long, so it reads 0 when it is never set, not null.
     */
    private long currentTime;
    private String status;
    private String msg;
    /**
     * Stays null until setRt is called; getRt hands back the same list reference, so a caller's
     * changes to that list show up here.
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

    /**
     * Static nested, so rows can be built without an outer instance; every count is a String, and
     * callers must parse it before doing arithmetic.
     */
    public static class RtEntity implements Serializable{
        private String courseName;
        private String chapterNum;
        private String postNum;
        private String replyNum;
        private String averageJoinNum;
        private String totalBrowseNum;
        private String averageBrowseNum;
        /**
         * Declared as Object, so it can hold a number, a string or null, and a caller must check
         * its runtime type before casting.
         */
        private Object rankRate;
        /**
         * These three start at "0", so their getters return "0" rather than null unless a setter
         * passes null; the other String fields stay null until they are set.
         */
        private String perCapitaNum ="0";
        private String qaTotal ="0";
        private String studentParticPer ="0";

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

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setChapterNum(String chapterNum) {
            this.chapterNum = chapterNum;
        }

        public void setPostNum(String postNum) {
            this.postNum = postNum;
        }

        public void setReplyNum(String replyNum) {
            this.replyNum = replyNum;
        }

        public void setAverageJoinNum(String averageJoinNum) {
            this.averageJoinNum = averageJoinNum;
        }

        public void setTotalBrowseNum(String totalBrowseNum) {
            this.totalBrowseNum = totalBrowseNum;
        }

        public void setAverageBrowseNum(String averageBrowseNum) {
            this.averageBrowseNum = averageBrowseNum;
        }

        public void setRankRate(Object rankRate) {
            this.rankRate = rankRate;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getChapterNum() {
            return chapterNum;
        }

        public String getPostNum() {
            return postNum;
        }

        public String getReplyNum() {
            return replyNum;
        }

        public String getAverageJoinNum() {
            return averageJoinNum;
        }

        public String getTotalBrowseNum() {
            return totalBrowseNum;
        }

        public String getAverageBrowseNum() {
            return averageBrowseNum;
        }

        public Object getRankRate() {
            return rankRate;
        }
    }
}
