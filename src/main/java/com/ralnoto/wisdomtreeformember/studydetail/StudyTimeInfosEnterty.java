/*
 * The parsed rt nests lists: rt.get(i) holds the daily RtBean entries of one course.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.util.List;

/**
 * 各课程一周内每天的学习（登录）人数，每门课程一组
 */
public class StudyTimeInfosEnterty {

    private List<List<RtBean>> rt;

    public List<List<RtBean>> getRt() {
        return rt;
    }
}
