/*
 * Holds a score summary whose nested Rt carries one course's average, rates, ranking and name.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

public class ScoreInfoEnterty {
    public Rt rt;

    public class Rt{
        public String avgScore;
        public String goodRate;
        public String passRate;
        public String ranking;
        public String courseName;
    }
}
