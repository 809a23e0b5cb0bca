/*
 * Holds the teacher-information reply that TeacherAdapter displays. It has the same time, status
 * and message fields as TeacherTeachingDetails, but here rt is a flat list with one RtEntity per
 * row. TeacherAdapter reads only teacherName, stuNum, loginNum and teacherImg from each entry. The
 * other fields are carried along but not shown there.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.util.List;

public class TeacherTeachingInfo {

    /**
     * currentTime : 0
     * status : 200
     * msg : 请求成功！
     * rt : list of RtEntity
     */

    private long currentTime;
    private String status;
    private String msg;
    /**
     * getRt returns this stored list itself, so changes made through it are seen by every holder
     * of the same reference, including an adapter built on it.
     */
    private List<RtEntity> rt;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRt(List<RtEntity> rt) {
        this.rt = rt;
    }

    /**
     * currentTime stays 0 when the reply never sets it, which matches the sample value.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<RtEntity> getRt() {
        return rt;
    }

    public static class RtEntity {
        /**
         * Fields typed Object keep whatever value they are given, so a reader must check the
         * runtime type before casting. String-typed getters such as getStuNum need no cast.
         */
        private Object courseName;
        private String teacherName;
        private String stuNum;
        private Object postNum;
        private Object replyNum;
        private Object noticeNum;
        /**
         * loginNum stays a String, and TeacherAdapter shows it as it is, with no parsing.
         */
        private String loginNum;
        private Object homeworkReplyRate;
        private Object postAndReply;
        /**
         * Only this entity has teacherImg. TeacherAdapter passes it to xUtils as the avatar source
         * for each row.
         */
        private String teacherImg;

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public void setCourseName(Object courseName) {
            this.courseName = courseName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setStuNum(String stuNum) {
            this.stuNum = stuNum;
        }

        public void setPostNum(Object postNum) {
            this.postNum = postNum;
        }

        public void setReplyNum(Object replyNum) {
            this.replyNum = replyNum;
        }

        public void setNoticeNum(Object noticeNum) {
            this.noticeNum = noticeNum;
        }

        public void setLoginNum(String loginNum) {
            this.loginNum = loginNum;
        }

        public void setHomeworkReplyRate(Object homeworkReplyRate) {
            this.homeworkReplyRate = homeworkReplyRate;
        }

        public void setPostAndReply(Object postAndReply) {
            this.postAndReply = postAndReply;
        }

        public Object getCourseName() {
            return courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStuNum() {
            return stuNum;
        }

        public Object getPostNum() {
            return postNum;
        }

        public Object getReplyNum() {
            return replyNum;
        }

        public Object getNoticeNum() {
            return noticeNum;
        }

        public String getLoginNum() {
            return loginNum;
        }

        public Object getHomeworkReplyRate() {
            return homeworkReplyRate;
        }

        public Object getPostAndReply() {
            return postAndReply;
        }
    }
}
