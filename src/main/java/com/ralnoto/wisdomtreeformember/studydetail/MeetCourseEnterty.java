/*
 * Plain holder for a reply whose rt is a single meeting-course summary; all eight fields are
 * public strings read directly, without accessors.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

public class MeetCourseEnterty {
    public Rt rt;

    public class Rt {
        public String totalCount;//总次数
        public String endedCount;//结束次数
        public String avgAbsentCount;//平均缺席人数
        public String avgAbsentRage;//平均缺席率
        public String avgScore;//平均分
        public String fullMark;//评级
        public String ranking;//排名
        public String courseName;//课程名
    }
}
