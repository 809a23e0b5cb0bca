/*
 * Holds a list of teacher titles, each a numeric titleId paired with the name shown, read-only
 * after parsing.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 教师职称列表
 */
public class TeacherTitleInfo {

    /**
     * Null if the response has no rt field.
     */
    private List<RtEntity> rt;

    public List<RtEntity> getRt() {
        return rt;
    }

    public static class RtEntity {
        private int titleId;
        private String titleName;

        public int getTitleId() {
            return titleId;
        }

        public String getTitleName() {
            return titleName;
        }
    }
}
