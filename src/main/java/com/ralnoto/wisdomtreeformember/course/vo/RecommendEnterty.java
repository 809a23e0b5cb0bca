package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

/**
 * The cart (shopping list of recommended courses) of a school and term.
 */
public class RecommendEnterty {
    private List<RecommendInfo> rt;

    public List<RecommendInfo> getRt() {
        return rt;
    }

    public static class RecommendInfo {
        private String id;
        private int courseId;
        private int recruitId;
        private String recommendTime;
        private Course courseInfo;
        /**
         * Ticked on the cart screen to be submitted to the preselection list; not sent by the server.
         */
        public boolean isSelect2Recommend;

        public String getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getRecruitId() {
            return recruitId;
        }

        public String getRecommendTime() {
            return recommendTime;
        }

        public Course getCourseInfo() {
            return courseInfo;
        }
    }
}
