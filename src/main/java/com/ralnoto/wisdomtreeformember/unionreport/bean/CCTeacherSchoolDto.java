/*
 * Carries a list under rt that pairs each school's name and image with two teacher counts,
 * ccRunTea and ccTurnTea.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.util.ArrayList;

public class CCTeacherSchoolDto {
    public ArrayList<CCTeacherSchool> rt;

    public class CCTeacherSchool {
        public String sname;
        public int ccRunTea;
        public int ccTurnTea;
        public String schoolImg;
    }
}
