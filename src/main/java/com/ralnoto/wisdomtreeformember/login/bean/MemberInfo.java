/*
 * Serializable holder of 33 String member fields, with no logic. No serialVersionUID is declared,
 * so the JVM derives one from the class shape, and adding or removing a field makes previously
 * serialised instances unreadable. This is not the same type as LoginResponse.MemberInfo, which
 * uses an Integer schoolId and an int userPower.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

import java.io.Serializable;

public class MemberInfo implements Serializable{

    public String id;
    public String deptName;
    public String userName;
    public String schoolName;
    public String positions;
    public String phoneNumber;
    public String serviceMobile;
    public String serviceName;
    public String serviceId;
    public String status;

    public String userType;
    public String userId;
    public String userPower;
    public String isCertify;
    public String isApplyCertify;
    public String schoolId;
    public String provinceName;
    public String areaId;
    public String areaName;
    public String provinceId;
    public String teacherCode;
    public String collegeName;
    public String collegeId;
    public String password;
    public String email;
    public String technicalTitle;
    public String courseNum;
    public String loginTimes;
    public String loginTime;
    public String channelSource;
    public String certifyUserId;
    public String isLinkage;
    public String isNewUser;


}
