/*
 * Carries a list under rt of per-school records, each giving the school's name, image and id with
 * its data, question and video counts.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.util.ArrayList;

public class CCDataSchoolDto {
    public ArrayList<CCDataSchool> rt;

    public class CCDataSchool {
        public int dataCount;
        public int questionCount;
        public String schoolImg;
        public String sname;
        public String sid;
        public int dataTotal;
        public int videoCount;
    }
}
