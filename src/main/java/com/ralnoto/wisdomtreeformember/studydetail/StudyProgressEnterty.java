/*
 * Plain data holder for a status, a message, a server time and one RtBean of rate values, with no
 * logic beyond getters and setters. Both classes implement Serializable, so an instance can be put
 * into an Intent or Bundle as a whole. Any field added to either class must be serializable as
 * well.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.io.Serializable;

/**
 * Serializable, together with its RtBean.
 */
@SuppressWarnings("unused")
public class StudyProgressEnterty implements Serializable {


    private String status;
    private String msg;
    private long currentTime;
    private RtBean rt;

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
     * Declared static, so it serializes without needing an instance of the outer class.
     */
    public static class RtBean implements Serializable {

        /**
         * courseName and averageRage are typed Object, so callers must check the runtime type
         * before using them.
         */
        private Object courseName;
        private String zeroRate;
        private String lessRate;
        private String greatRate;
        private Object averageRage;

        public Object getCourseName() {
            return courseName;
        }

        public void setCourseName(Object courseName) {
            this.courseName = courseName;
        }

        public String getZeroRate() {
            return zeroRate;
        }

        public void setZeroRate(String zeroRate) {
            this.zeroRate = zeroRate;
        }

        public String getLessRate() {
            return lessRate;
        }

        public void setLessRate(String lessRate) {
            this.lessRate = lessRate;
        }

        public String getGreatRate() {
            return greatRate;
        }

        public void setGreatRate(String greatRate) {
            this.greatRate = greatRate;
        }

        public Object getAverageRage() {
            return averageRage;
        }

        public void setAverageRage(Object averageRage) {
            this.averageRage = averageRage;
        }
    }
}
