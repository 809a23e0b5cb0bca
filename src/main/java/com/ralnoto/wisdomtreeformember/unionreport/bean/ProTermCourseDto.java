/*
 * Carries a list under rt of per-course selection counts, splitting students and schools into in
 * and out groups beside a student total, with the ids held as int.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProTermCourseDto implements Serializable {
    public ArrayList<ProTermCourse> rt;

    /**
     * Inner, non-static and Serializable: serializing one also writes the enclosing
     * ProTermCourseDto through its hidden outer reference, which works because that class is
     * Serializable too.
     */
    public class ProTermCourse implements Serializable {
        public int ocSid;
        public int rid;
        public int tid;
        public int totalSelectStu;
        public int inSelectStu;
        public String picture;
        public String teacher;
        public String course;
        public int inSelectSch;
        public int outSelectSch;
        public int outSelectStu;
        public String ocSchool;
        public int cid;
    }
}
