/*
 * Flat holder for the home page summary figures. It holds a day string and a school id, score,
 * pass and outstanding values as doubles, and integer counts of courses, of students by progress,
 * of teachers, and of imported or selected courses. The fields are package-private and each has a
 * plain getter and setter. The ints stay 0 and the strings stay null until set. Several field
 * names repeat those in StudyStatisticsForTotal and CreateProgressEntity.Rt.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

/**
 * 学管管理首页数据汇总的bean类
 */
public class WkPageDataInfo {

    /**
     * Kept as an unparsed string.
     */
    String day;
    double avgScore;
    double perOfPass;
    double outstanding;
    String schoolId;
    int publishedCourseCount;
    /**
     * studentTotal, aboveTotal, belowTotal and notStartTotal mirror the totals in
     * StudyStatisticsForTotal.EntityList, and no check ties them to each other.
     */
    int studentTotal;
    int aboveTotal;
    int belowTotal;
    int notStartTotal;
    int resourceOfBuildIngCount;
    int bulidIngCourseCount;
    /**
     * insideRunningNum, outsideRunningNum, liveCourseNum and notLiveCourseNum match field names in
     * CreateProgressEntity.Rt, but nothing here copies values between the two.
     */
    int insideRunningNum;
    int outsideRunningNum;
    int liveCourseNum;
    int notLiveCourseNum;
    int inTeacheringNum;// 总共招收的教师数
    int creatCourseTearNum;// 总共创建课程的教师
    int importedCourseNum;// 引进课程数量
    int selectCourseNum;//调用课程数
    int teacher;//调用课程中的教师数量
    int student;//调用课程中的学生数量

    /**
     * The accessors are not in field order, so look them up by name.
     */
    public int getImportedCourseNum() {
        return importedCourseNum;
    }

    public void setImportedCourseNum(int importedCourseNum) {
        this.importedCourseNum = importedCourseNum;
    }
    public int getInsideRunningNum() {
        return insideRunningNum;
    }

    public void setInsideRunningNum(int insideRunningNum) {
        this.insideRunningNum = insideRunningNum;
    }

    public int getOutsideRunningNum() {
        return outsideRunningNum;
    }

    public void setOutsideRunningNum(int outsideRunningNum) {
        this.outsideRunningNum = outsideRunningNum;
    }


    public int getLiveCourseNum() {
        return liveCourseNum;
    }

    public void setLiveCourseNum(int liveCourseNum) {
        this.liveCourseNum = liveCourseNum;
    }

    public int getNotLiveCourseNum() {
        return notLiveCourseNum;
    }

    public void setNotLiveCourseNum(int notLiveCourseNum) {
        this.notLiveCourseNum = notLiveCourseNum;
    }


    public int getBulidIngCourseCount() {
        return bulidIngCourseCount;
    }

    public void setBulidIngCourseCount(int bulidIngCourseCount) {
        this.bulidIngCourseCount = bulidIngCourseCount;
    }


    public int getPublishedCourseCount() {
        return publishedCourseCount;
    }

    public void setPublishedCourseCount(int publishedCourseCount) {
        this.publishedCourseCount = publishedCourseCount;
    }


    public int getResourceOfBuildIngCount() {
        return resourceOfBuildIngCount;
    }

    public void setResourceOfBuildIngCount(int resourceOfBuildIngCount) {
        this.resourceOfBuildIngCount = resourceOfBuildIngCount;
    }

    /**
     * The accessor pair is named CreatCourseTeaNum while the field is creatCourseTearNum, so code
     * matching by accessor name and code matching by field name see different keys.
     */
    public int getCreatCourseTeaNum() {
        return creatCourseTearNum;
    }

    public void setCreatCourseTeaNum(int creatCourseTeaNum) {
        this.creatCourseTearNum = creatCourseTeaNum;
    }


    public int getInTeacheringNum() {
        return inTeacheringNum;
    }

    /**
     * The parameter is named resourceOfTeaCount, but the value goes into inTeacheringNum.
     */
    public void setInTeacheringNum(int resourceOfTeaCount) {
        this.inTeacheringNum = resourceOfTeaCount;
    }


    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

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

    /**
     * getStudent returns a count held in the student field.
     */
    public int getStudent() {
        return student;
    }

    public void setStudent(int student) {
        this.student = student;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public int getSelectCourseNum() {
        return selectCourseNum;
    }

    public void setSelectCourseNum(int selectCourseNum) {
        this.selectCourseNum = selectCourseNum;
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
