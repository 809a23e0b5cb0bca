/*
 * Holds a reply envelope for teacher teaching statistics: a time value, a status, a message and
 * rt, a two-level list of per-course teacher records. Each field has only a plain getter and
 * setter, so the object can be filled one property at a time and read back unchanged. Every count
 * and rate in RtEntity is kept as a String, so callers must parse values before doing arithmetic
 * with them.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.util.List;

public class TeacherTeachingDetails {

    /**
     * currentTime : 0
     * status : 200
     * msg : 请求成功！
     * rt : list of lists of RtEntity
     */

    private long currentTime;
    /**
     * Status is kept as text, so it is compared as a string, as in the sample above, not as an
     * int.
     */
    private String status;
    private String msg;
    /**
     * Two levels deep: each rt.get(i) is itself a list of RtEntity. Nothing in this class fills
     * it, so getRt returns null until setRt has been called.
     */
    private List<List<RtEntity>> rt;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRt(List<List<RtEntity>> rt) {
        this.rt = rt;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<RtEntity>> getRt() {
        return rt;
    }

    /**
     * One teacher-course record. Unlike TeacherTeachingInfo.RtEntity, it has no image field and
     * types every value as String.
     */
    public static class RtEntity {
        /**
         * courseName : 经济学
         * stuNum : 12
         * postNum : 0
         * replyNum : 0
         * noticeNum : 0
         * loginNum : 0
         * homeworkReplyRate : 33.33%
         * postAndReply : 0
         */

        private String courseName;
        /**
         * teacherName is missing from the sample above, but it is stored and read the same way as
         * the other fields.
         */
        private String teacherName;
        private String stuNum;
        private String postNum;
        private String replyNum;
        private String noticeNum;
        private String loginNum;
        /**
         * Kept with its percent sign, as in 33.33%, so any numeric use must strip the sign before
         * parsing.
         */
        private String homeworkReplyRate;
        /**
         * postAndReply is stored as text like the others; no arithmetic joins it to postNum or
         * replyNum here.
         */
        private String postAndReply;

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setStuNum(String stuNum) {
            this.stuNum = stuNum;
        }

        public void setPostNum(String postNum) {
            this.postNum = postNum;
        }

        public void setReplyNum(String replyNum) {
            this.replyNum = replyNum;
        }

        public void setNoticeNum(String noticeNum) {
            this.noticeNum = noticeNum;
        }

        public void setLoginNum(String loginNum) {
            this.loginNum = loginNum;
        }

        public void setHomeworkReplyRate(String homeworkReplyRate) {
            this.homeworkReplyRate = homeworkReplyRate;
        }

        public void setPostAndReply(String postAndReply) {
            this.postAndReply = postAndReply;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStuNum() {
            return stuNum;
        }

        public String getPostNum() {
            return postNum;
        }

        public String getReplyNum() {
            return replyNum;
        }

        public String getNoticeNum() {
            return noticeNum;
        }

        public String getLoginNum() {
            return loginNum;
        }

        public String getHomeworkReplyRate() {
            return homeworkReplyRate;
        }

        public String getPostAndReply() {
            return postAndReply;
        }
    }
}
