/*
 * Response holder for study totals, where rt is a single EntityList. It holds average score, pass
 * and outstanding figures as doubles, and integer totals of students and of those above, below or
 * not started. Unlike StudyStatisticsInfo, whose rt is a list of per-course entries, this carries
 * one summary object.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

public class StudyStatisticsForTotal {

    private EntityList rt;

    public EntityList getRt() {
        return rt;
    }

    public void setRt(EntityList rt) {
        this.rt = rt;
    }

    /**
     * A static nested class, so it can be created without a StudyStatisticsForTotal instance.
     */
    public static class EntityList {

        /**
         * The score figures are primitive doubles, so unset values read as 0.0.
         */
        private double avgScore;
        private double perOfPass;
        private double outstanding;
        /**
         * Nothing here checks that aboveTotal, belowTotal and notStartTotal add up to
         * studentTotal.
         */
        private int studentTotal;
        private int aboveTotal;
        private int belowTotal;
        private int notStartTotal;

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public double getPerOfPass() {
            return perOfPass;
        }

        public void setPerOfPass(double perOfPass) {
            this.perOfPass = perOfPass;
        }

        public double getOutstanding() {
            return outstanding;
        }

        public void setOutstanding(double outstanding) {
            this.outstanding = outstanding;
        }

        public int getStudentTotal() {
            return studentTotal;
        }

        public void setStudentTotal(int studentTotal) {
            this.studentTotal = studentTotal;
        }

        public int getAboveTotal() {
            return aboveTotal;
        }

        public void setAboveTotal(int aboveTotal) {
            this.aboveTotal = aboveTotal;
        }

        public int getBelowTotal() {
            return belowTotal;
        }

        public void setBelowTotal(int belowTotal) {
            this.belowTotal = belowTotal;
        }

        public int getNotStartTotal() {
            return notStartTotal;
        }

        public void setNotStartTotal(int notStartTotal) {
            this.notStartTotal = notStartTotal;
        }
    }
}
