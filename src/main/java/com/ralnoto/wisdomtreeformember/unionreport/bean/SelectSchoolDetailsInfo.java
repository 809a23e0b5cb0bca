/*
 * Holds per-school report rows in rt behind a getter and setter. Each rtEntity row gives a
 * school's id, name and image with its course, student and teacher counts, then the study,
 * material, attendance and scoring metrics that the course detail bean carries per course, plus
 * importStu. Counts are boxed Integer and start null; rates and averages are double and start at
 * 0.0.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

import java.util.List;

public class SelectSchoolDetailsInfo {

    /**
     * sid : 35
     * student : 5
     * courseNum : 4
     * teaCount : 2
     */

    private List<rtEntity> rt;

    /**
     * Returns null until setRt runs, and otherwise the same list that was stored, not a copy.
     */
    public List<rtEntity> getRt() {
        return rt;
    }

    public void setRt(List<rtEntity> rt) {
        this.rt = rt;
    }

    /**
     * Non-static inner row class; code that builds rows needs an enclosing instance, as in
     * details.new rtEntity().
     */
    public class rtEntity {
        /**
         * sid is an Integer here, so matching it against the String sid in CCDataSchoolDto or
         * SchoolCCDto needs one side converted first.
         */
        private Integer sid;
        private String schoolImg;
        private String sname;
        private Integer courseNum;
        private Integer student;
        private Integer teaCount;
        //选课学生模块
        private Integer importStu;
        /**
         * importStu and studyStu are separate counts; nothing here checks that studyStu stays
         * within importStu or ties the three rates to them.
         */
        private Integer studyStu;
        private double noStudy;
        private double noPass;
        private double passStudy;
        //资料
        private Integer qaNum; //资料数
        private double qaTeaPercent; //教师上传比例
        private double qaStuPercent; //学生上传比例
        //考勤
        private Integer meetCount; //考勤次数
        private Integer meetFinish; //完成次数

        /**
         * Stored as given and not computed from meetFinish and meetCount.
         */
        private double attendance; //考勤率

        //评分
        private Integer scoreStu; //中考分人数
        private double scoreAvg; //平均分
        private double qualified; //达标
        private double outStand; //优秀

        /**
         * Unboxing this into an int throws NullPointerException while unset, so check for null
         * first; getScoreAvg below returns 0.0 in the same state.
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
         * A row with no material data reads null here but 0.0 from both share getters.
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

        public Integer getImportStu() {
            return importStu;
        }

        public void setImportStu(Integer importStu) {
            this.importStu = importStu;
        }

        public Integer getStudyStu() {
            return studyStu;
        }

        public void setStudyStu(Integer studyStu) {
            this.studyStu = studyStu;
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

        /**
         * Comparing two sids with == compares Integer references and is only guaranteed to match
         * for values from -128 to 127; equals compares the numbers, so 35 against 35 and 200
         * against 200 are both true.
         */
        public Integer getSid() {
            return sid;
        }

        public void setSid(Integer sid) {
            this.sid = sid;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getSchoolImg() {
            return schoolImg;
        }

        public void setSchoolImg(String schoolImg) {
            this.schoolImg = schoolImg;
        }

        public Integer getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(Integer courseNum) {
            this.courseNum = courseNum;
        }

        public Integer getStudent() {
            return student;
        }

        public void setStudent(Integer student) {
            this.student = student;
        }

        /**
         * Integer here but String in SelectReportInfo, so carrying a school's teacher count into
         * the summary needs a String conversion, where String.valueOf on a null gives the text
         * "null".
         */
        public Integer getTeaCount() {
            return teaCount;
        }

        public void setTeaCount(Integer teaCount) {
            this.teaCount = teaCount;
        }
    }
}
