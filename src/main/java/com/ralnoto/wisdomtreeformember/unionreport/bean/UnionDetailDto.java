/*
 * Holds one Rt of int totals that split selected students and schools into in-union and
 * out-of-union counts beside overall, share-course and teacher counts; unset values read 0.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

public class UnionDetailDto {
    public Rt rt;

    public class Rt {
        public int shareCourseNum;
        public int ccCount;
        public int inUnionStudentsNum;
        public int ccSch;
        public int inUnionSchoolNum;
        public int allSelectStudentsNum;
        public int allSelectCourseSchools;
        public int outUnionStudentsNum;
        public int outUnionSchoolNum;
        public int teaCount;
        public int totalSelectStu;
    }
}
