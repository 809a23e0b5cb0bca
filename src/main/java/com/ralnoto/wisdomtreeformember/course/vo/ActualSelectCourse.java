/*
 * Holds a response whose rt payload is a list of RecommendDto entries; the setter replaces the
 * whole list, and rt stays null until set.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

public class ActualSelectCourse {
    private List<RecommendDto> rt;

    public List<RecommendDto> getRt() {
        return rt;
    }

    public void setRt(List<RecommendDto> rt) {
        this.rt = rt;
    }
}
