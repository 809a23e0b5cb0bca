/*
 * Response envelope with a server time, status, message and a list of per-course score rows in rt.
 * It only stores and returns values, with no checks or conversions.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.util.List;

public class CurrentScoreDetails {

    private long currentTime;
    private String status;
    private String msg;
    /**
     * Stays null until setRt is called, so callers of getRt must handle null as well as an empty
     * list.
     */
    private List<RtEntity> rt;

    public  void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public  void setStatus(String status) {
        this.status = status;
    }

    public  void setMsg(String msg) {
        this.msg = msg;
    }

    public  void setRt(List<RtEntity> rt) {
        this.rt = rt;
    }

    public  long getCurrentTime() {
        return currentTime;
    }

    public  String getStatus() {
        return status;
    }

    public  String getMsg() {
        return msg;
    }

    public  List<RtEntity> getRt() {
        return rt;
    }

    /**
     * One score row: course name, average score, pass rate and good rate held as strings. Ranking
     * is typed Object, so any value can be stored and the caller must check its type before use.
     */
    public static class RtEntity {
        private String courseName;
        private String avgScore;
        private String passRate;
        private String goodRate;
        private Object ranking;

        public void setCourseName(String courseName) {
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

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

        public String getCourseName() {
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

        public Object getRanking() {
            return ranking;
        }
    }
}
