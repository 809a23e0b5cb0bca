/*
 * Two-level result: rt holds a WorkNo with name, mobile and college, and WorkNo's own rt holds the
 * TeacherInfo ids. Reading a teacher code therefore takes rt.rt.code, with a null check at each
 * level.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class TeacherWorkNo {
    public WorkNo rt;

    public class WorkNo {
        public String realname;
        public String mobile;
        public String collegeName;
        public String userId;
        public TeacherInfo rt;
    }

    public class TeacherInfo {
        public String schoolId;
        public String code;
        public String role;
        public String collegeId;
        public String certifyId;
        public String userId;
        public String type;
    }

}
