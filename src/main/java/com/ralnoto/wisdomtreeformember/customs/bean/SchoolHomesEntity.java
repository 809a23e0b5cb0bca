/*
 * Holder of one rtEntity whose string fields carry page feature flags and a follower number; none
 * of them are parsed here.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

public class SchoolHomesEntity {

    public rtEntity rt;

    public static class rtEntity {

        public String reportScoreFlag;//成绩标记
        public String reportProgressFlag;  //学习进度标记
        public String studentRegisterFlag;  //新生入学标志标记
        public String schoolHomeFlag;
        public String shareSwitchFlag;
        public String followNum;
    }
}
