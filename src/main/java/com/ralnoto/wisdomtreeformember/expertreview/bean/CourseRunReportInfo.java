/*
 * Serializable holder for a course run report: three summary counts kept as strings plus a list of
 * DetailEntity rows carrying numeric rates, scores, headcounts and ids. Values only enter through
 * setters and leave through getters. Nothing is computed or checked, except the fallback that
 * getMeet applies when meet is unset.
 */
package com.ralnoto.wisdomtreeformember.expertreview.bean;

import java.io.Serializable;
import java.util.List;

public class CourseRunReportInfo implements Serializable {

    /**
     * The three counts are stored as strings exactly as set. Nothing is parsed here, so callers
     * that need arithmetic must parse them and handle null or non-numeric text themselves.
     */
    private String selectedCount;
    private String teacherCount;
    private String studiedCount;
    /**
     * May be null if never set. getDetail hands back this same list reference, so changes made
     * through it change this object.
     */
    private List<DetailEntity> detail;

    public void setSelectedCount(String selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setTeacherCount(String teacherCount) {
        this.teacherCount = teacherCount;
    }

    public void setStudiedCount(String studiedCount) {
        this.studiedCount = studiedCount;
    }

    public void setDetail(List<DetailEntity> detail) {
        this.detail = detail;
    }

    public String getSelectedCount() {
        return selectedCount;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public String getStudiedCount() {
        return studiedCount;
    }

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * One report row. It is Serializable like its outer class, so a CourseRunReportInfo holding
     * these rows can be serialized as a whole, provided the list implementation also is.
     */
    public static class DetailEntity implements Serializable {

        /**
         * Primitive fields default to 0 or 0.0 when never set, so a zero here cannot be told apart
         * from a missing value; meet is the one exception.
         */
        private int school;
        /**
         * Unlike the other rates, meet is a boxed Double, so it stays null until setMeet is
         * called.
         */
        private Double meet;
        private double outstand;
        private double onlines;
        private int modes;
        private int id;
        private double login;
        private int student;
        private double score;
        private int tid;
        private int serialVersionUID;
        private int teacher;
        private int rid;
        private double qualified;
        private double satisfied;
        private String tname;
        private int cid;
        private double bbs;

        public void setSchool(int school) {
            this.school = school;
        }

        public int getSchool() {
            return school;
        }

        /**
         * The primitive argument is autoboxed, so after any call to this setter meet is non-null
         * and getMeet returns the stored value.
         */
        public void setMeet(double meet) {
            this.meet = meet;
        }

        public void setOutstand(double outstand) {
            this.outstand = outstand;
        }

        public void setOnlines(double onlines) {
            this.onlines = onlines;
        }

        public void setModes(int modes) {
            this.modes = modes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogin(double login) {
            this.login = login;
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

        public void setQualified(double qualified) {
            this.qualified = qualified;
        }

        public void setSatisfied(double satisfied) {
            this.satisfied = satisfied;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setBbs(double bbs) {
            this.bbs = bbs;
        }

        public double getSatisfied() {
            return satisfied;
        }

        public double getOutstand() {
            return outstand;
        }

        public double getOnlines() {
            return onlines;
        }

        public double getScore() {
            return score;
        }

        /**
         * Maps an unset meet to -1. For example, a row whose meet was never assigned yields -1.0,
         * while one set to 0.85 yields 0.85. Callers can test for -1 to detect the unset case only
         * as long as -1 is never stored as a real value.
         */
        public double getMeet() {
            return meet == null ? -1 : meet;
        }

        public int getCid() {
            return cid;
        }

        public int getId() {
            return id;
        }

        public int getStudent() {
            return student;
        }

        public int getRid() {
            return rid;
        }

        public String getTname() {
            return tname;
        }

        public int getSerialVersionUID() {
            return serialVersionUID;
        }

        public int getModes() {
            return modes;
        }

        public double getLogin() {
            return login;
        }

        public int getTid() {
            return tid;
        }

        public int getTeacher() {
            return teacher;
        }

        public double getBbs() {
            return bbs;
        }

        public double getQualified() {
            return qualified;
        }
    }
}
