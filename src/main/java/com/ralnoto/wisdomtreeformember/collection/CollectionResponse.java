/*
 * Carries a server reply made of status, msg, currentTime and a list of ApplyInfo records, each
 * holding one member application's user, school, service and count fields.
 */
package com.ralnoto.wisdomtreeformember.collection;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectionResponse {
    /**
     * A static nested class, so each ApplyInfo holds no reference to an enclosing
     * CollectionResponse instance.
     */
    public static class ApplyInfo implements Serializable {
        /**
         * A fixed serialVersionUID keeps ApplyInfo readable by Java serialization after compatible
         * field changes.
         */
        private static final long serialVersionUID = 1L;
        public String phoneNumber;
        public String userName;
        public String loginTime;
        public int userType;
        public int id;
        public int userId;
        public String positions;
        public String collegeName;
        public String deptName;
        public String areaName;
        public String serviceName;
        public String serviceMobile;
        public int status;
        public String technicalTitle;
        public String teacherCode;
        public int userPower; //用户权限
        public Integer channelSource;// 用户注册渠道
        public String loginTimes;//最近登陆时间
        public String schoolName;//学校名称
        public String schoolId;
        public int isNewUser;//是否新增用户
        public int courseNum; //课程数量
    }

    public String status;

    public String msg;

    public long currentTime;

    /**
     * The list of ApplyInfo entries. It is null until assigned, and the outer class is not
     * Serializable although its elements are.
     */
    public ArrayList<ApplyInfo> rt;
}
