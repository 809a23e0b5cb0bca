/*
 * Groups ten lists of filter options under one Rt object; every list holds the same CourseEntity
 * type from ScreenForStudy, so any of them can be passed to code that takes that element type.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;

import java.util.ArrayList;
import java.util.List;

public class AllFilterType {
    public Rt rt;

    /**
     * Non-static inner class, so building one in code needs an enclosing instance, as in outer.new
     * Rt(); each list stays null until assigned.
     */
    public class Rt {
        public List<ScreenForStudy.RtEntity.CourseEntity> courseType_SelCourse;
        public List<ScreenForStudy.RtEntity.CourseEntity> sortType_SelCourse;
        public ArrayList<ScreenForStudy.RtEntity.CourseEntity> sourceType_CCData;
        public ArrayList<ScreenForStudy.RtEntity.CourseEntity>sortType_SelCourse_school;
        public ArrayList<ScreenForStudy.RtEntity.CourseEntity> sortType_Share;
        public ArrayList<ScreenForStudy.RtEntity.CourseEntity> sortType_SchoolCC;
        public ArrayList<ScreenForStudy.RtEntity.CourseEntity> courseType_CCData;
        public List<ScreenForStudy.RtEntity.CourseEntity> sortType_Qa;
        public List<ScreenForStudy.RtEntity.CourseEntity> sortType_Score;
        public List<ScreenForStudy.RtEntity.CourseEntity> sortType_Study;
    }
}
