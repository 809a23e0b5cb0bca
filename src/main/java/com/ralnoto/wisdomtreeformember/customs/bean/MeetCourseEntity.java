/*
 * Wrapper for a list of MeetCourseOpenDto entries, kept private and reached through getRt and
 * setRt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.List;

public class MeetCourseEntity {

    private List<MeetCourseOpenDto> rt;

    public List<MeetCourseOpenDto> getRt() {
        return rt;
    }

    public void setRt(List<MeetCourseOpenDto> rt) {
        this.rt = rt;
    }
}
