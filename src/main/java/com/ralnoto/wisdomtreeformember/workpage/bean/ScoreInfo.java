/*
 * Response holder for per-course score figures, where rt is a list of Entity objects. Each entry
 * has a course id and name, an average score held as a string, and pass and outstanding values
 * held as doubles.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

public class ScoreInfo {
    private List<Entity> rt;

    public List<Entity> getRt() {
        return rt;
    }

    public void setRt(List<Entity> rt) {
        this.rt = rt;
    }

    /**
     * A static nested class, so entries can be created without a ScoreInfo instance.
     */
    public static class Entity {
        /**
         * The fields are package-private, so code in this package can bypass the accessors.
         */
        double outstanding;
        double perOfPass;
        /**
         * avgScore is a String here, while StudyStatisticsForTotal and WkPageDataInfo hold it as a
         * double.
         */
        String avgScore;
        String courseId;
        String courseName;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public double getOutstanding() {
            return outstanding;
        }

        public void setOutstanding(double outstanding) {
            this.outstanding = outstanding;
        }

        public double getPerOfPass() {
            return perOfPass;
        }

        public void setPerOfPass(double perOfPass) {
            this.perOfPass = perOfPass;
        }


    }
}
