/*
 * Holds per-course report rows in rt behind a getter and setter. Each rtEntity row joins a
 * course's identity (cid, picture, name, teacher, owning school) with selection counts and four
 * metric groups: study, uploaded material, attendance and scoring. Counts are boxed Integer and
 * start as null, while rates and averages are primitive double and start at 0.0, so an unset count
 * and an unset rate read differently.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.util.List;

public class SelectCourseDetailInfo {

    /**
     * Null until setRt is called; getRt returns this same list object, so changes made through it
     * show up here.
     */
    private List<rtEntity> rt;

    public List<rtEntity> getRt() {
        return rt;
    }

    public void setRt(List<rtEntity> rt) {
        this.rt = rt;
    }

    /**
     * Non-static inner class, so each row built in code needs an enclosing SelectCourseDetailInfo,
     * as in info.new rtEntity().
     */
    public class rtEntity {
        private Integer cid;
        private String picture;
        private String course;
        private String teacher;
        private Integer ocSid;
        private String ocSchool;
        private Integer schCount;//选课学校
        private Integer stuCount;//选课学生
        private Integer teaCount;//选课教师
        // 学习模块
        private Integer studyStu;
        /**
         * The three study rates are stored independently; nothing in this class keeps them in step
         * with studyStu or with each other.
         */
        private double passStudy;  //合格
        private double noPass; //不合格
        private double noStudy;
        //资料
        private Integer qaNum; //资料数
        private double qaTeaPercent; //教师上传比例
        private double qaStuPercent; //学生上传比例
        //考勤
        private double attendance; //考勤率
        private Integer meetCount; //考勤次数
        private Integer meetFinish; //完成次数
        //评分
        private double scoreAvg; //平均分
        private double qualified; //达标
        private double outStand; //优秀
        private Integer scoreStu; //中考分人数

        /**
         * Unboxing getScoreStu() into an int throws NullPointerException while the field is unset,
         * whereas getScoreAvg() returns 0.0 in the same state.
         */
        public Integer getScoreStu() {
            return scoreStu;
        }

        public void setScoreStu(Integer scoreStu) {
            this.scoreStu = scoreStu;
        }

        public double getScoreAvg() {
            return scoreAvg;
        }

        public void setScoreAvg(double scoreAvg) {
            this.scoreAvg = scoreAvg;
        }

        public double getQualified() {
            return qualified;
        }

        public void setQualified(double qualified) {
            this.qualified = qualified;
        }

        public double getOutStand() {
            return outStand;
        }

        public void setOutStand(double outStand) {
            this.outStand = outStand;
        }

        /**
         * meetCount and meetFinish are set separately from attendance; this class does not compute
         * the rate from them, so the three can disagree unless the caller sets all of them.
         */
        public Integer getMeetCount() {
            return meetCount;
        }

        public void setMeetCount(Integer meetCount) {
            this.meetCount = meetCount;
        }

        public Integer getMeetFinish() {
            return meetFinish;
        }

        public void setMeetFinish(Integer meetFinish) {
            this.meetFinish = meetFinish;
        }

        public double getAttendance() {
            return attendance;
        }

        public void setAttendance(double attendance) {
            this.attendance = attendance;
        }

        /**
         * qaNum is a boxed count while the two upload shares are doubles, so a row with no
         * material data reads null here but 0.0 for both shares.
         */
        public Integer getQaNum() {
            return qaNum;
        }

        public void setQaNum(Integer qaNum) {
            this.qaNum = qaNum;
        }

        public double getQaTeaPercent() {
            return qaTeaPercent;
        }

        public void setQaTeaPercent(double qaTeaPercent) {
            this.qaTeaPercent = qaTeaPercent;
        }

        public double getQaStuPercent() {
            return qaStuPercent;
        }

        public void setQaStuPercent(double qaStuPercent) {
            this.qaStuPercent = qaStuPercent;
        }

        /**
         * Returns null when unset, so a caller summing study counts across rows has to skip or
         * default such rows before adding.
         */
        public Integer getStudyStu() {
            return studyStu;
        }

        public void setStudyStu(Integer studyStu) {
            this.studyStu = studyStu;
        }

        public double getPassStudy() {
            return passStudy;
        }

        public void setPassStudy(double passStudy) {
            this.passStudy = passStudy;
        }

        public double getNoPass() {
            return noPass;
        }

        public void setNoPass(double noPass) {
            this.noPass = noPass;
        }

        public double getNoStudy() {
            return noStudy;
        }

        public void setNoStudy(double noStudy) {
            this.noStudy = noStudy;
        }


        /**
         * cid and ocSid are Integer here but String in the CCData and CCTeacher beans, so joining
         * rows across those beans needs one side converted first.
         */
        public Integer getCid() {
            return cid;
        }

        public void setCid(Integer cid) {
            this.cid = cid;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public Integer getOcSid() {
            return ocSid;
        }

        public void setOcSid(Integer ocSid) {
            this.ocSid = ocSid;
        }

        public String getOcSchool() {
            return ocSchool;
        }

        public void setOcSchool(String ocSchool) {
            this.ocSchool = ocSchool;
        }

        /**
         * These counts come back as boxed Integer, so comparing two rows needs equals; == compares
         * references and is only guaranteed to match for values from -128 to 127.
         */
        public Integer getSchCount() {
            return schCount;
        }

        public void setSchCount(Integer schCount) {
            this.schCount = schCount;
        }

        public Integer getStuCount() {
            return stuCount;
        }

        public void setStuCount(Integer stuCount) {
            this.stuCount = stuCount;
        }

        public Integer getTeaCount() {
            return teaCount;
        }

        public void setTeaCount(Integer teaCount) {
            this.teaCount = teaCount;
        }
    }
}
