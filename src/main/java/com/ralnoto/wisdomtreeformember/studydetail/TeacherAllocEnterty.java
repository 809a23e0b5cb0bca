package com.ralnoto.wisdomtreeformember.studydetail;

/**
 * 参考：
 {
     "rt": {
         "courseName": "经济学",
         "teacherName": "...",
         "stuNum": "12",（学生数）
         "postNum": "0",（教师发帖数）
         "replyNum": "0",（教师回帖和回复数）
         "noticeNum": "0",（教师发送通知）
         "loginNum": "0",（老师登陆总次数）
         "homeworkReplayRate": "33.33%",（作业批改率）
        }
    }
 */
public class TeacherAllocEnterty {

    public Rt rt;

    /**
     * Every value is a string, e.g. stuNum "12" and homeworkReplayRate "33.33%", so parse before
     * comparing or summing.
     */
    public class Rt {
        public String courseName;
        public String teacherName;
        public String stuNum;
        public String postNum;
        public String replyNum;
        public String noticeNum;
        public String loginNum;
        public String homeworkReplayRate;
    }

}
