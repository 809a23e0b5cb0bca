/*
 * Carries a list under rt of teacher records, each with the teacher's school, ids,
 * selected-student count, an open flag and the courses linked to that teacher.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.util.ArrayList;
import java.util.List;

public class CCTeacherDto {
    public ArrayList<CCTeacherInfo> rt;

    public class CCTeacherInfo {
        public String unionId;
        public String school;
        /**
         * ProTermCourseDto here resolves to the nested class declared below, which shadows the
         * package's top-level class of the same name; its ids are strings, not ints.
         */
        public List<ProTermCourseDto> courseList;
        public String sid;
        public String teacher;
        public String uid;
        public int selectStu;
        public boolean isOpen;

        public class ProTermCourseDto {
            public int recruitType;
            public String cid;
            public String course;
            public String ocSchool;
            public String rid;
            public String ocSid;
            public String tid;
        }
    }
}
