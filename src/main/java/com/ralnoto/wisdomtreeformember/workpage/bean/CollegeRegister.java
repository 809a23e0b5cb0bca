/*
 * Holds, under rt, a list of entries that pair a college id and name with a year and an integer
 * head count.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 各学院（或各年级）注册人数
 */
public class CollegeRegister {

    private List<Entity> rt;

    public List<Entity> getRt() {
        return rt;
    }

    public static class Entity {
        private String collegeId;
        private String collegeName;
        private String year;
        /**
         * Defaults to 0 when never filled, so a missing count reads as zero.
         */
        private int number;

        public String getCollegeId() {
            return collegeId;
        }

        public String getCollegeName() {
            return collegeName;
        }

        public String getYear() {
            return year;
        }

        public int getNumber() {
            return number;
        }
    }
}
