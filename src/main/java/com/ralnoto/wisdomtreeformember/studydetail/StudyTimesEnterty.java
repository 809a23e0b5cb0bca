/*
 * Wrapper whose rt is one flat list of daily RtBean counts.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.util.List;

/**
 * 一周内每天的学习（登录）人数
 */
public class StudyTimesEnterty {

    private List<RtBean> rt;

    public List<RtBean> getRt() {
        return rt;
    }
}
