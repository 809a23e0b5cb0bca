/*
 * Mirrors the filter-options response. The root holds rt, whose RtBean carries flat option lists
 * for attribute, province and category. It also carries two ClassifyBean wrappers, select and
 * recommend, each holding its own classify list. The classes define only getters, and any level
 * may be null.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

/**
 * Filter choices of the all-courses screen: course types (attribute), the sub-classifications of
 * self-selected and recommended courses, provinces and subjects (category).
 */
public class NewAllCourseFillterDto {
    private RtBean rt;

    public RtBean getRt() {
        return rt;
    }

    public static class RtBean {
        private List<FilterBean> attribute;
        private ClassifyBean select;
        private ClassifyBean recommend;
        private List<FilterBean> province;
        private List<FilterBean> category;

        public List<FilterBean> getAttribute() {
            return attribute;
        }

        public ClassifyBean getSelect() {
            return select;
        }

        public ClassifyBean getRecommend() {
            return recommend;
        }

        public List<FilterBean> getProvince() {
            return province;
        }

        public List<FilterBean> getCategory() {
            return category;
        }
    }

    public static class ClassifyBean {
        private List<FilterBean> classify;

        public List<FilterBean> getClassify() {
            return classify;
        }
    }
}
