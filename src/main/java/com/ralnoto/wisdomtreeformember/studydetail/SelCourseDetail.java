/*
 * Wrapper for a single rt record. Its RtBean adds nothing to SelectCourseReportData.RtEntity and
 * only gives the type its own name.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

/**
 * 本校选课统计，rt 与选课情况报告的一行同一结构
 */
public class SelCourseDetail {

    private RtBean rt;

    public RtBean getRt() {
        return rt;
    }

    public static class RtBean extends SelectCourseReportData.RtEntity {
    }
}
