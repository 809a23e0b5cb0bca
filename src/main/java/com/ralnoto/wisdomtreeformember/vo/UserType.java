/*
 * Reply to an identity check. Besides the base reply fields it carries a numeric result rt, a
 * server time and a uuid, and it groups the user's details under shuxia. Info gathers the member
 * record, term choices, union flag and account profile as separate nested objects. Every nested
 * class is a non-static inner class, so each instance refers to a UserType, and Java serialization
 * of one also writes that UserType.
 */
package com.ralnoto.wisdomtreeformember.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;
import com.ralnoto.wisdomtreeformember.main.LoginResponse;

import java.io.Serializable;

/**
 * 验证用户身份的vo类
 */

@SuppressWarnings("serial")
public class UserType extends BaseServerBack implements Serializable {

    private static final long serialVersionUID = 1L;
    // 对象中返回的各项值
    public Info shuxia = null;
    public int rt;
    /**
     * Boxed, so it stays null when no time is set, unlike the int rt, which defaults to 0.
     */
    public Long currentTime;
    public String uuid = null;

    // 成员信息
    public class MemberInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String avatar;
        public String id;
        public String positions;
        public String realname;
        public String collegeName;
        public String deptName;
        public String phoneNumber;
        public String roleType;
        public String serviceMobile;
        public String serviceName;
        public String schoolName;
        public Integer schoolId;
        public Integer userId;
        public String status;
        public String userName;
        // 用户userType  -2:初始值
        public int userType = -2;
        /**
         * Defaults to -1 until a value is set.
         */
        public int userPower = -1;

    }

    public class BaseInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String termName;
        /**
         * This term id is an int defaulting to 0, while ReportTerm and AnalysisTerm keep their
         * term ids as strings.
         */
        public int termId = 0;
    }

    public class ReportTerm implements Serializable {
        public String termName;
        public String termId;
    }

    /**
     * 数据分析学期类
     */
    public class AnalysisTerm implements Serializable {
        public String displayName;
        public String termId;
        public String termName;
    }

    public class UnionInfo implements Serializable {
        public String isUnionUser;
    }

    public class UserInfo implements Serializable {
        public String avatar;
        public String bindType;
        public String birthday;
        public String createTime;
        public String email;
        public Integer emailValidator;
        public String introduction;
        public String isAuth;
        public String knowledgeBackground;
        public String mobile;
        public String realname;
        public String resultCode;
        public String sex;
        public String source;
        public String updateTime;
        public Integer userId;
        public String username;
        /**
         * The school type comes from LoginResponse, not from the School class in this package.
         */
        public LoginResponse.School commonUserSchoolRMIDto;// 学校实体
        public Integer phoneNumberAuthorityType;
    }

    /**
     * Has its own userType and userPower, separate from the same-named fields in MemberInfo; both
     * pairs start at -2 and -1.
     */
    public class Info implements Serializable {
        public MemberInfo memberInfo = null;
        public BaseInfo basicInfo = null;
        public ReportTerm reportTerm = null;
        public AnalysisTerm analysisTerm = null;
        public UnionInfo unionInfo = null;
        public UserInfo userInfo;
        // 用户userType  -2:初始值
        public int userType = -2;
        public int userPower = -1;
    }


}
