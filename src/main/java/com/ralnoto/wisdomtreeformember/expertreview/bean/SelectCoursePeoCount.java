/*
 * Holds a course-selection headcount summary: an average kept as a string, a total as an int, and
 * a list of per-school ListEntity rows. Each row carries rates, a score, counts, ids, an image
 * string, a percent and a ranking position. Every member is a plain setter/getter pair. Nothing is
 * derived, sorted or checked, so percent and positionNo are whatever their setters were given.
 */
package com.ralnoto.wisdomtreeformember.expertreview.bean;

import java.util.List;

public class SelectCoursePeoCount {

    /**
     * The average is a string while the total is an int, and neither is computed from the other
     * here. The average needs parsing before use and may be null.
     */
    private String averageCount;
    private int selectedTotalCount;
    /**
     * May be null. The getter returns the stored reference, so sorting or editing it in place
     * changes this object's data.
     */
    private List<ListEntity> list;

    public void setAverageCount(String averageCount) {
        this.averageCount = averageCount;
    }

    public void setSelectedTotalCount(int selectedTotalCount) {
        this.selectedTotalCount = selectedTotalCount;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getAverageCount() {
        return averageCount;
    }

    public int getSelectedTotalCount() {
        return selectedTotalCount;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Unlike CourseRunReportInfo.DetailEntity, this row class does not implement Serializable, so
     * Java serialization of these rows would throw NotSerializableException.
     */
    public static class ListEntity {

        /**
         * Rates are stored as raw doubles with no range check, so a value is a fraction or a
         * percentage depending only on what the setter was given.
         */
        private double qualified;//合格率
        /**
         * A primitive double defaults to 0.0, so an unset meet here reads 0.0 rather than the -1
         * that CourseRunReportInfo.DetailEntity.getMeet reports; code handling both row types must
         * not treat their unset values alike.
         */
        private double meet;
        private double outstand;//优课率
        private double onlines;//教学参与率
        private double satisfied;//满意度
        private int id;
        private double login;//登录率
        private String sname;//学校名称
        private int student;
        private double score;//区域分
        private int tid;
        private int serialVersionUID;
        private int teacher;
        private int rid;//机构id
        private int sid;//学校ID
        private String schoolImg;
        /**
         * percent and positionNo are only ever assigned through their setters. Nothing here ties
         * positionNo to the order of the list.
         */
        private double percent;
        private int cid;
        private int positionNo;

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public int getPositionNo() {
            return positionNo;
        }

        public void setPositionNo(int positionNo) {
            this.positionNo = positionNo;
        }

        public void setQualified(double qualified) {
            this.qualified = qualified;
        }

        public void setMeet(double meet) {
            this.meet = meet;
        }

        public void setOutstand(double outstand) {
            this.outstand = outstand;
        }

        public void setOnlines(double onlines) {
            this.onlines = onlines;
        }

        public void setSatisfied(double satisfied) {
            this.satisfied = satisfied;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogin(double login) {
            this.login = login;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setStudent(int student) {
            this.student = student;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setSerialVersionUID(int serialVersionUID) {
            this.serialVersionUID = serialVersionUID;
        }

        public void setTeacher(int teacher) {
            this.teacher = teacher;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setSchoolImg(String schoolImg) {
            this.schoolImg = schoolImg;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public double getQualified() {
            return qualified;
        }

        public double getMeet() {
            return meet;
        }

        public double getOutstand() {
            return outstand;
        }

        public double getOnlines() {
            return onlines;
        }

        public double getSatisfied() {
            return satisfied;
        }

        public int getId() {
            return id;
        }

        public double getLogin() {
            return login;
        }

        public String getSname() {
            return sname;
        }

        public int getStudent() {
            return student;
        }

        public double getScore() {
            return score;
        }

        public int getTid() {
            return tid;
        }

        public int getSerialVersionUID() {
            return serialVersionUID;
        }

        public int getTeacher() {
            return teacher;
        }

        public int getRid() {
            return rid;
        }

        public int getSid() {
            return sid;
        }

        public String getSchoolImg() {
            return schoolImg;
        }

        public int getCid() {
            return cid;
        }
    }
}
