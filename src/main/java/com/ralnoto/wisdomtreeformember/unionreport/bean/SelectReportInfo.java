/*
 * Holds one summary report as a mutable bean with paired getters and setters. Identity and
 * headline counts (union, term, province, created and imported courses, selections, teachers,
 * students) are kept as String, while study totals are int and rates and averages are double. The
 * material, attendance and scoring groups mix types the same way, with counts as text and rates as
 * numbers. Strings start null, ints 0 and doubles 0.0, so an unset text field can be told apart
 * from zero but an unset number cannot.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

public class SelectReportInfo {

    private String unionId;
    private String termName;
    private String provinceId;
    private String createCourse;
    private String selectSchoolAll;
    private String selectStudentAll;
    private String importCourse;
    private String selectSchool;
    private String selectStudent;
    private String teaCount; //老师
    private String student; //学生
    /**
     * Nothing here derives noStudy from noStudyStu and studyStu; each is set on its own.
     */
    private int studyStu; //学习总人数
    private int noStudyStu; //未学习
    private double noStudy; //未学习率
    private double noPass; //不合格率
    private double passStudy; //合格率


    /**
     * Material counts and shares are text, so computing with them means parsing first;
     * Integer.parseInt(getQaNum()) throws NumberFormatException when the value is null or not a
     * whole number, and a decimal share needs Double.parseDouble instead.
     */
    private String qaNum; //资料数
    private String qaAvg; //平均每生
    private String qaStu; //学生上传占比
    private String qaTeacher; //老师上传占比


    /**
     * meetCount and meetFinish are text while attendance is a double, so comparing finished
     * meetings with the total means parsing both strings first.
     */
    private String meetCount; //考勤次数
    private String meetFinish; //完成次数
    private double attendance; //考勤率
    private String alreadyStu;
    private String neverStu;
    private String courseFinish;


    /**
     * scoreStu is a String here but an Integer in the course and school detail beans, so copying
     * between them needs a conversion.
     */
    private String scoreStu;
    private double scoreAvg; //平均分
    private double qualified; //达标
    private double outStand; //优秀

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCreateCourse() {
        return createCourse;
    }

    public void setCreateCourse(String createCourse) {
        this.createCourse = createCourse;
    }

    public String getSelectSchoolAll() {
        return selectSchoolAll;
    }

    public void setSelectSchoolAll(String selectSchoolAll) {
        this.selectSchoolAll = selectSchoolAll;
    }

    public String getSelectStudentAll() {
        return selectStudentAll;
    }

    public void setSelectStudentAll(String selectStudentAll) {
        this.selectStudentAll = selectStudentAll;
    }

    public String getImportCourse() {
        return importCourse;
    }

    public void setImportCourse(String importCourse) {
        this.importCourse = importCourse;
    }

    public String getSelectSchool() {
        return selectSchool;
    }

    public void setSelectSchool(String selectSchool) {
        this.selectSchool = selectSchool;
    }

    public String getSelectStudent() {
        return selectStudent;
    }

    public void setSelectStudent(String selectStudent) {
        this.selectStudent = selectStudent;
    }


    /**
     * Returns null until set; the text comes back exactly as stored, with no formatting or default
     * applied.
     */
    public String getTeaCount() {
        return teaCount;
    }

    public void setTeaCount(String teaCount) {
        this.teaCount = teaCount;
    }

    public String getStudent() {
        return student;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    /**
     * Returns 0 before any set, since the field is a primitive int.
     */
    public int getStudyStu() {
        return studyStu;
    }

    public void setStudyStu(int studyStu) {
        this.studyStu = studyStu;
    }

    public int getNoStudyStu() {
        return noStudyStu;
    }

    public void setNoStudyStu(int noStudyStu) {
        this.noStudyStu = noStudyStu;
    }

    public double getNoStudy() {
        return noStudy;
    }

    public void setNoStudy(double noStudy) {
        this.noStudy = noStudy;
    }

    public double getNoPass() {
        return noPass;
    }

    public void setNoPass(double noPass) {
        this.noPass = noPass;
    }

    public double getPassStudy() {
        return passStudy;
    }

    public void setPassStudy(double passStudy) {
        this.passStudy = passStudy;
    }

    public String getQaNum() {
        return qaNum;
    }

    public void setQaNum(String qaNum) {
        this.qaNum = qaNum;
    }

    public String getQaAvg() {
        return qaAvg;
    }

    public void setQaAvg(String qaAvg) {
        this.qaAvg = qaAvg;
    }

    public String getQaStu() {
        return qaStu;
    }

    public void setQaStu(String qaStu) {
        this.qaStu = qaStu;
    }

    public String getQaTeacher() {
        return qaTeacher;
    }

    public void setQaTeacher(String qaTeacher) {
        this.qaTeacher = qaTeacher;
    }

    public String getMeetCount() {
        return meetCount;
    }

    public void setMeetCount(String meetCount) {
        this.meetCount = meetCount;
    }

    public String getMeetFinish() {
        return meetFinish;
    }

    public void setMeetFinish(String meetFinish) {
        this.meetFinish = meetFinish;
    }

    /**
     * Returns the stored rate unchanged; it is not recomputed from meetCount and meetFinish.
     */
    public double getAttendance() {
        return attendance;
    }


    public void setAttendance(double attendance) {
        this.attendance = attendance;
    }

    /**
     * alreadyStu, neverStu and courseFinish have no paired numeric fields; they are plain strings
     * passed through as set.
     */
    public String getAlreadyStu() {
        return alreadyStu;
    }

    public void setAlreadyStu(String alreadyStu) {
        this.alreadyStu = alreadyStu;
    }

    public String getNeverStu() {
        return neverStu;
    }

    public void setNeverStu(String neverStu) {
        this.neverStu = neverStu;
    }

    public String getCourseFinish() {
        return courseFinish;
    }

    public void setCourseFinish(String courseFinish) {
        this.courseFinish = courseFinish;
    }

    public String getScoreStu() {
        return scoreStu;
    }

    public void setScoreStu(String scoreStu) {
        this.scoreStu = scoreStu;
    }

    /**
     * Returns 0.0 until set, the same as a real average of zero, so this value alone cannot tell
     * an unscored report from a zero score.
     */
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

    /**
     * outStand and qualified are independent doubles, and no ordering between them is enforced
     * here.
     */
    public double getOutStand() {
        return outStand;
    }

    public void setOutStand(double outStand) {
        this.outStand = outStand;
    }
}
