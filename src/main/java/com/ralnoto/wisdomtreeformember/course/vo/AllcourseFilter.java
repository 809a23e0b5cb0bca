/*
 * Holds filter options under rt as three FilterBean lists: category, subject and attribute. Each
 * list is replaced whole through its setter and is null until set.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

public class AllcourseFilter {
    private RtBean rt;

    public RtBean getRt() {
        return rt;
    }

    public void setRt(RtBean rt) {
        this.rt = rt;
    }

    /**
     * Unlike AllCourseFilterDto.RtBean, this type lists the options directly rather than grouping
     * them into sections, so callers need only one null check per list.
     */
    public static class RtBean {
        private List<FilterBean> category;
        private List<FilterBean> subject;
        private List<FilterBean> attribute;

        public List<FilterBean> getCategory() {
            return category;
        }

        public void setCategory(List<FilterBean> category) {
            this.category = category;
        }

        public List<FilterBean> getSubject() {
            return subject;
        }

        public void setSubject(List<FilterBean> subject) {
            this.subject = subject;
        }

        public List<FilterBean> getAttribute() {
            return attribute;
        }

        public void setAttribute(List<FilterBean> attribute) {
            this.attribute = attribute;
        }
    }
}
