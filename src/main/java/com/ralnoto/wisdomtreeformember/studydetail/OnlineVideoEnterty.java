/*
 * Holds one Rt of video figures in public fields; Rt is a non-static inner class, so creating one
 * needs an enclosing instance.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

public class OnlineVideoEnterty {

    public Rt rt;

    public class Rt {
        public String ranking;
        public String courseName;
        public String videoNum;
        public String avgDuration;
        public String avgSeeTime;
        public String avgSeeCount;
        public String avgSeeRate;
    }
}
