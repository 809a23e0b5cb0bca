/*
 * Serializable container for notices, split into default, school and course lists that all use the
 * same entry type, schoolNoticeEntity. Each entry carries title, content, and creation and send
 * times as strings. It also holds integer ids for school, course, recruit, term and notice, plus a
 * type code. rtEntity and schoolNoticeEntity are non-static inner classes, so every entry holds a
 * hidden reference to its enclosing object. Java serialization of an entry therefore also writes
 * its enclosing rtEntity and NoticeDetails.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeDetails implements Serializable {
    /**
     * Null until setRt is called, and getRt returns this same object rather than a copy.
     */
    private rtEntity rt;

    public rtEntity getRt() {
        return rt;
    }

    public void setRt(rtEntity rt) {
        this.rt = rt;
    }

    public class rtEntity implements Serializable {
        /**
         * The three lists are package-private, so code in this package can read or replace them
         * without going through the accessors.
         */
        List<schoolNoticeEntity> defaultNotice;
        List<schoolNoticeEntity> schoolNotice;

        /**
         * Course notices share the schoolNoticeEntity type, so the list an entry sits in and its
         * type code are the only markers of its kind here.
         */
        List<schoolNoticeEntity> courseNotice;

        /**
         * These getters and setters pass list references straight through, so changes to a
         * returned list change this object.
         */
        public List<schoolNoticeEntity> getDefaultNotice() {
            return defaultNotice;
        }

        public void setDefaultNotice(List<schoolNoticeEntity> defaultNotice) {
            this.defaultNotice = defaultNotice;
        }

        public List<schoolNoticeEntity> getSchoolNotice() {
            return schoolNotice;
        }

        public void setSchoolNotice(List<schoolNoticeEntity> schoolNotice) {
            this.schoolNotice = schoolNotice;
        }


        public List<schoolNoticeEntity> getCourseNotice() {
            return courseNotice;
        }

        public void setCourseNotice(List<schoolNoticeEntity> courseNotice) {
            this.courseNotice = courseNotice;
        }

        /**
         * As an inner class of rtEntity, an entry can only be created through an rtEntity
         * instance, for example rt.new schoolNoticeEntity().
         */
        public class schoolNoticeEntity implements Serializable {
            private String title;
            private String content;
            private String createTime;
            /**
             * The ids are primitive ints and stay 0 until set, unlike the String ids in
             * RecruitInfo.
             */
            private int schoolCreId;
            private int courseId;
            private int type;
            private int recruitId;
            private int schoolId;
            /**
             * sendTime and createTime are kept as unparsed strings.
             */
            private String sendTime;
            private String courseName;
            private String sendUser;
            private String teacherName;
            private int noticeId;
            private int termId;

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public int getNoticeId() {
                return noticeId;
            }

            public void setNoticeId(int noticeId) {
                this.noticeId = noticeId;
            }

            public int getTermId() {
                return termId;
            }

            public void setTermId(int termId) {
                this.termId = termId;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getSendUser() {
                return sendUser;
            }

            public void setSendUser(String sendUser) {
                this.sendUser = sendUser;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getRecruitId() {
                return recruitId;
            }

            public void setRecruitId(int recruitId) {
                this.recruitId = recruitId;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public int getSchoolCreId() {
                return schoolCreId;
            }

            public void setSchoolCreId(int schoolCreId) {
                this.schoolCreId = schoolCreId;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
