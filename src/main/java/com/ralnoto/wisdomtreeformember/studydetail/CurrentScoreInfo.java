/*
 * Response envelope like CurrentScoreDetails, but rt holds a single score row instead of a list.
 * Its own RtEntity uses different field types from CurrentScoreDetails.RtEntity, so the two row
 * classes cannot be swapped.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

public class CurrentScoreInfo {

    private long currentTime;
    private String status;
    /**
     * A single row, null until setRt is called.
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

    /**
     * Score row in which courseName is typed Object and ranking is a String, the reverse of
     * CurrentScoreDetails.RtEntity. Any code that copies between the two must convert these
     * fields.
     */
    public static class RtEntity {
        private Object courseName;
        private String avgScore;
        private String passRate;
        private String goodRate;
        private String ranking;

        public void setCourseName(Object courseName) {
            this.courseName = courseName;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public void setPassRate(String passRate) {
            this.passRate = passRate;
        }

        public void setGoodRate(String goodRate) {
            this.goodRate = goodRate;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public Object getCourseName() {
            return courseName;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public String getPassRate() {
            return passRate;
        }

        public String getGoodRate() {
            return goodRate;
        }

        public String getRanking() {
            return ranking;
        }
    }
}
