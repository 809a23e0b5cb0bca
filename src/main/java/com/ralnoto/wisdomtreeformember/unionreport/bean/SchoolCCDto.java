/*
 * Carries a list under rt of per-school course counts (creating, published, shared and turned)
 * alongside the school's name, image and id.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.util.ArrayList;

public class SchoolCCDto {
    public ArrayList<SchoolCCInfo> rt;

    public class SchoolCCInfo {
        public int creatingCourse;
        public int pubCourse;
        public int shareCourse;
        public String sname;
        public String schoolImg;
        public int turnCourse;
        public String sid;
    }
}
