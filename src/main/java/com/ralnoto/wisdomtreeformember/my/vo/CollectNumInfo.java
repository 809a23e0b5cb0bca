/*
 * Holds a server reply with status, message, timing values and an rt object carrying four
 * counters. The setters and getters store and return fields without checks. A reply without rt
 * therefore leaves getRt null, and a chained getRt().getLiveSize() would throw.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

public class CollectNumInfo {

    /**
     * currentTime : 1465554141502
     * status : success
     * rt : {"liveSize":3,"contentSize":0,"meetClassSize":0,"courseSize":0}
     * msg : ok
     * costTime : 18
     */

    private long currentTime;
    /**
     * status and msg are kept exactly as set; nothing here compares them with the example values
     * above.
     */
    private String status;
    private RtEntity rt;
    private String msg;
    /**
     * costTime is an int while currentTime is a long; both read 0 when never set.
     */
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
     * The four counters are independent ints that default to 0, so a missing count reads the same
     * as a zero count.
     */
    public static class RtEntity {
        /**
         * liveSize : 3
         * contentSize : 0
         * meetClassSize : 0
         * courseSize : 0
         */

        private int liveSize;
        private int contentSize;
        private int meetClassSize;
        /**
         * Nothing sums the counters; any total must be computed by the caller.
         */
        private int courseSize;

        public void setLiveSize(int liveSize) {
            this.liveSize = liveSize;
        }

        public void setContentSize(int contentSize) {
            this.contentSize = contentSize;
        }

        public void setMeetClassSize(int meetClassSize) {
            this.meetClassSize = meetClassSize;
        }

        public void setCourseSize(int courseSize) {
            this.courseSize = courseSize;
        }

        public int getLiveSize() {
            return liveSize;
        }

        public int getContentSize() {
            return contentSize;
        }

        public int getMeetClassSize() {
            return meetClassSize;
        }

        public int getCourseSize() {
            return courseSize;
        }
    }
}
