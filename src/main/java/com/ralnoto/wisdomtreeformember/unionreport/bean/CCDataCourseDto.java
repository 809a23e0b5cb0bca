/*
 * Carries a list under rt of per-course records, each pairing data, question and video counts with
 * course, teacher and school identifiers that are kept as strings.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.util.ArrayList;

public class CCDataCourseDto {
    public ArrayList<CCDataCourse> rt;

    public class CCDataCourse {
        public int dataCount;
        public int questionCount;
        public String rid;
        public String picture;
        public String cid;
        public int dataTotal;
        public String ocSid;
        public int videoCount;
        public String course;
        public String teacher;
        public String ocSchool;
    }
}
