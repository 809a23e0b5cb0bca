/*
 * Wraps one SchoolBaseInfo under rt. It carries a school's name, crest and cover images, a term
 * display string, and two counts, actual and prepare. The wrapper has only a getter and setter, so
 * rt is null until set.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class PrepareActualNum {

    private SchoolBaseInfo rt;

    public SchoolBaseInfo getRt() {
        return rt;
    }

    public void setRt(SchoolBaseInfo rt) {
        this.rt = rt;
    }

    public static class SchoolBaseInfo {

        private String schoolName;
        private String crestImage;
        /**
         * Both counts are ints that default to 0, so a missing value cannot be told apart from a
         * real zero. Nothing here relates actual to prepare.
         */
        private int actual;
        private int prepare;
        private String coverPicture;

        private String termDisplay;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCrestImage() {
            return crestImage;
        }

        public void setCrestImage(String crestImage) {
            this.crestImage = crestImage;
        }

        public int getActual() {
            return actual;
        }

        public void setActual(int actual) {
            this.actual = actual;
        }

        public int getPrepare() {
            return prepare;
        }

        public void setPrepare(int prepare) {
            this.prepare = prepare;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public String getTermDisplay() {
            return termDisplay;
        }

        public void setTermDisplay(String termDisplay) {
            this.termDisplay = termDisplay;
        }
    }
}
