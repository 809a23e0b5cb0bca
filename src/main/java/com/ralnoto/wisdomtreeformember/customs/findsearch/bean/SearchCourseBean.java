/*
 * Parsed reply for a course search page: rt lists courses whose name, image, speaker, school and
 * learner count SearchCourseAdapter shows.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 搜索结果中课程实体类
 */

public class SearchCourseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<SearchCourseInfo> rt;

    public class SearchCourseInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public long countUser;
        public int courseId;
        public String courseImg;
        public String courseName;
        public String schoolName;
        public String speakerName;
    }

}
