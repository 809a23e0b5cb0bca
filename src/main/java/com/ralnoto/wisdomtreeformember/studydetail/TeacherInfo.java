/*
 * Holds one teacher's avatar, name, managed-student count and login count in public fields that
 * the constructor fills.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

public class TeacherInfo {
    public String headImg;
    public String name;
    public int managerStudentNum;
    public int loginTimes;

    public TeacherInfo(String headImg, String name, int managerStudentNum, int loginTimes) {
        this.headImg = headImg;
        this.name = name;
        this.managerStudentNum = managerStudentNum;
        this.loginTimes = loginTimes;
    }

}
