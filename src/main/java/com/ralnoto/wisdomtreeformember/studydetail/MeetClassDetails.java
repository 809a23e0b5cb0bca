/*
 * Holds the fields of a JSON reply whose rt is a list of per-course meeting statistics, as the
 * sample in the doc comment shows. Top-level status, msg and currentTime describe the reply, and
 * each RtEntity holds one row's values. Most values are kept as strings even when they hold
 * numbers, so callers must parse them.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.util.List;

public class MeetClassDetails {
    /**
     * currentTime : 1509245574390
     * status : 1
     * msg : 获取成功
     * rt : [{"totalCount":"24","endedCount":"4","avgAbsentCount":"20","avgAbsentRage":"0.83","avgScore":"66.67","fullMark":"A","ranking":0,"courseName":"班会"},{"totalCount":"24","endedCount":"4","avgAbsentCount":"20","avgAbsentRage":"0.83","avgScore":"67.32","fullMark":"A","ranking":1,"courseName":"班会"},{"totalCount":"24","endedCount":"4","avgAbsentCount":"21","avgAbsentRage":"0.88","avgScore":"52.40","fullMark":"C","ranking":2,"courseName":"班会"}]
     */

    private long currentTime;
    /**
     * In the sample, status is the string "1" rather than a number.
     */
    private String status;
    private String msg;
    /**
     * One entry per row; in the sample the rows carry ranking 0, 1 and 2 in list order.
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
     * One course's meeting statistics. Counts, averages and rates are strings such as "24" or
     * "0.83", and fullMark holds a letter grade such as "A".
     */
    public static class RtEntity {
        /**
         * totalCount : 24
         * endedCount : 4
         * avgAbsentCount : 20
         * avgAbsentRage : 0.83
         * avgScore : 66.67
         * fullMark : A
         * ranking : 0
         * courseName : 班会
         */

        private String totalCount;
        private String endedCount;
        private String avgAbsentCount;
        /**
         * In the sample it equals avgAbsentCount divided by totalCount to two places: 20 / 24
         * gives 0.83, and 21 / 24 gives 0.88.
         */
        private String avgAbsentRage;
        private String avgScore;
        private String fullMark;
        /**
         * Typed Object because the sample gives ranking as a bare number while the other values
         * are strings, and Object can hold either.
         */
        private Object ranking;
        private String courseName;

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public void setEndedCount(String endedCount) {
            this.endedCount = endedCount;
        }

        public void setAvgAbsentCount(String avgAbsentCount) {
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

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getEndedCount() {
            return endedCount;
        }

        public String getAvgAbsentCount() {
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

        public Object getRanking() {
            return ranking;
        }
    }
}
