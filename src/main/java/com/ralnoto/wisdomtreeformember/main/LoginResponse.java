/*
 * Nested response shape for login: rt holds a LoginResult, which groups term info, the base user
 * record, the member record and a union flag. All nested classes are non-static inner classes, so
 * each instance is tied to an enclosing LoginResponse. Version, and the ReportTerm and
 * AnalysisTerm declared here, are not referenced by LoginResult, which uses UserType's term types
 * instead.
 */
package com.ralnoto.wisdomtreeformember.main;

import com.ralnoto.wisdomtreeformember.vo.UserType;

import java.io.Serializable;

/**
 * 描述：登录响应实体
 *
 */
public class LoginResponse {

	/**
	 * 满足接口标准的状态码
	 */
	public String status;

	/**
	 * 提示信息
	 */
	public String msg;
	/**
	 * 当前时间
	 */
	public long currentTime;

	public LoginResult rt;
	
	public class LoginResult{
		/** 新版首页登录信息:basic_info */
		public BaseInfo basicInfo = null;
		/**
		 * uuid
		 */
		public String uuid;
		/** 用户信息 */
		public UserInfo userInfo;
		/** 机构信息 */
		public MemberInfo memberInfo;
		/**
		 * These are UserType's nested types, not the ReportTerm and AnalysisTerm declared further
		 * down in this class.
		 */
		public UserType.ReportTerm reportTerm;
		public UserType.AnalysisTerm analysisTerm;
		/** 是否联合培养 */
		public UnionInfo unionInfo;
	}

	public class BaseInfo{
		/**
		 * Starts at 0, so an unassigned term id reads as 0.
		 */
		public int termId = 0 ;
		public String termName;
	}
	// 基础数据
	public class UserInfo {
		/**
		 * Integer rather than int, so it stays null when unassigned.
		 */
		public Integer userId;
		public String  username;
		public String  phoneNumber;
		public String  realName;
		public String  introduction;

		public String  knowledgeBackground;
		public String  sex;
		public String  birthday;
		public String  headPicUrl;
		public Integer  emailValidator;
		public String  email;

		public Integer phoneNumberAuthorityType;

		public String bindType;

		public String updateTime;

		/**
		 * 基础数据安排的字段
		 */
		public String resultCode;	//否 02001登陆成功;02002失败;12需要绑定手机号;13 必须绑定邮箱;14必须绑定邮箱和手机号
		public String createTime;
		public String source;//来源:IOS,android,others

		public String uuid;

		/**
		 * Holds this class's own nested School type, not vo.School.
		 */
		public School commonUserSchoolRMIDto;

		public String isAuth;
	}

	public class School {
		public String userId = null;
		public String beginYear = null;
		public String schoolType = null;
		public String schoolId = null;
		public String professionalName = null;
		public String authorityType = null;
		public String schoolName = null;
		public String isDeleted = null;
		public String createTime = null;
		public String updateTime = null;
	}

	// 机构数据
	public class MemberInfo { //供menu菜单使用

		public String avatar;
		public Integer    userId;
		/**
		 * userPower starts at -1 and userType at -2, so an unassigned value can be told apart from
		 * 0.
		 */
		public int userPower = -1;
		public int userType = -2;
		public String deptName;// 部门
		public String schoolName;// 学校名称
		/**
		 * Integer here, while the login.bean MemberInfo keeps schoolId as a String.
		 */
		public Integer schoolId;//学校ID
		public String phoneNumber;// 用户手机号
		public String id;
		public String serviceName; // 客服名称
		public String serviceMobile;// 客服电话
		public String status;// 状态
		public String  roleType = ""; // 小于 userType 的一种细化类型划分,非教师默认为""
		public String positions; //担任职务
		public String userName;
	}


	public class Version implements java.io.Serializable{
		private static final long serialVersionUID = 1L;
		// 强制升级时最低版本
		public int latestUpdateVersion;
		// 版本号和版本名称
		public int verCode;
		public String verName;
		// 文件大小和MD5
		public long apkSize;
		public long patchSize;
		// 增量更新包和MD5
		public String apkMD5;
		public String patchMD5;
		// URL和时间
		public String apkUrl;
		public String patchUrl;
		public String updateTime;
		// 更新内容
		public String updateContent;
		
	}

	/** 综合评价学期信息的内部类*/
	public class ReportTerm implements java.io.Serializable{

		/** 学期名称*/
		public String termName;
		/** 学期编号*/
		public String termId;
	}

	public class AnalysisTerm implements java.io.Serializable{
	
		/** 学期名称*/
		public String termName;
		/** 学期编号*/
		public String termId;
	}

	/** 是否联合培养 */
	public class UnionInfo {
		 /** 是否联合培养 1:是，0:不是 */
		public String isUnionUser;
	}
}
