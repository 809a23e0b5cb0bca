/*
 * Holds four int headline totals for a union under rt; unset ones read 0.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

public class UnionMainDto {

    public Rt rt;

    public class Rt {
        public int createCourse;
        public int importCourse;
        public int selectStudent;
        public int selectStudentAll;
    }
}
