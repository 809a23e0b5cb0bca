/*
 * Copies login reply data into the UserShared preferences and into the "config_login" store.
 * saveInfo writes only the parts that are non-null and then reports whether the stored id, phone
 * and name are all non-empty. saveUserInfo writes nothing unless both info and user are given. It
 * sets flags from userPower 4 and userType 4, resets the exit flag, and also saves the analysis
 * term when one is given.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.main.LoginResponse;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vo.UserType;

public class SavaUserInfo {
	
	/**
	 * 保存用户信息，返回必要信息是否完整
	 */
	public static boolean saveInfo(Context context, String UUID, UserType.BaseInfo baseInfo, UserType.MemberInfo info, UserType.UserInfo user, UserType.UnionInfo unionUserinfo) {
		UserShared sp = new UserShared(context);
			// An empty UUID leaves the stored one unchanged.
			if (!TextUtils.isEmpty(UUID)) {
				sp.setUUID(UUID);
			}
			if(unionUserinfo!=null){
				// Only the exact text "1" marks a union user, and any other value stores false.
				sp.IsUinionUser(unionUserinfo.isUnionUser.equals("1")?true:false);
			}
			
			if (user != null) {
				// The id is also kept as an int under "key_userId", which UploadFileUtil reads
				// back for uploads.
				ConfigUtil.init(context).setInt("config_login","key_userId", user.userId);
				sp.setId(user.userId+"");
			}
			if (info != null) {
				sp.setHeadPic(info.avatar);
				sp.setName(info.realname);
				if (user != null) {
					// The phone number is written only when both info and user are present.
					sp.setTel(user.mobile);
				}
				sp.setPermission(info.userPower);
				sp.setPositions(info.positions);
				sp.setApplyId(info.id);
				sp.setSchoolName(info.schoolName);
				sp.setRoleType(info.roleType);
				sp.setServiceName(info.serviceName);
				sp.setServiceMobile(info.serviceMobile);
				sp.setType(info.userType);
				// A null schoolId is stored as an empty string here, whereas saveUserInfo stores
				// null.
				sp.setSchoolId(info.schoolId == null ? "" : info.schoolId + "");
				sp.setDeptName(info.collegeName);// 设置部门信息
			}
			if (baseInfo != null) {
				sp.setTermId(baseInfo.termId+"");
				sp.setTermName(baseInfo.termName+"");
				// Removes every "学期" from the term name to form the selected course term.
				sp.setSelectCourseTerm(baseInfo.termName.replace("学期", ""));
			}
			
		// Reads back from storage, so values saved by an earlier call also satisfy the check.
		return !TextUtils.isEmpty(sp.getId()) && !TextUtils.isEmpty(sp.getTel()) && !TextUtils.isEmpty(sp.getName());
	}

	public static void saveUserInfo(Context context, LoginResponse.BaseInfo baseInfo, UserType.AnalysisTerm analysisTerm, LoginResponse.MemberInfo info, LoginResponse.UserInfo user, LoginResponse.UnionInfo unionUserinfo) 
	{
		if (info != null && user != null) {
			UserShared sp = new UserShared(context);
			if(unionUserinfo!=null){
				sp.IsUinionUser(unionUserinfo.isUnionUser.equals("1")?true:false);
			}
			sp.setId(user.userId+"");
			sp.setName(user.realName);
			// Falls back to the user's headPicUrl when the member avatar is empty.
			sp.setHeadPic(TextUtils.isEmpty(info.avatar) ? user.headPicUrl : info.avatar);
			sp.setTel(user.phoneNumber);
			sp.setPermission(info.userPower);
			sp.setPositions(info.positions);
			sp.setSchoolName(info.schoolName);
			sp.setRoleType(info.roleType);
			sp.setApplyId(info.id);
			
			sp.setServiceName(info.serviceName);
			sp.setServiceMobile(info.serviceMobile);
			
			sp.setType(info.userType);
			sp.setSchoolId(info.schoolId == null ? null : info.schoolId + "");
			sp.setDeptName(info.deptName);// 设置部门信息
			// userPower 4 sets the inner expert flag, and any other power clears it.
			if (info.userPower == 4) {
				sp.setWhetherIsInnerExport(true);
			} else {
				sp.setWhetherIsInnerExport(false);
			}
			
			//是否是校外学员
			if(info.userType == 4){
				sp.setWhetherIsOutsideExport(true);
			}else{
				sp.setWhetherIsOutsideExport(false);
			}
			// Each full save clears the exit flag.
			sp.setExit(false);
			if (!TextUtils.isEmpty(user.uuid)) {
				sp.setUUID(user.uuid);
			}
			ConfigUtil.init(context).setInt("config_login","key_userId", user.userId);
			// 存储当前的termId
			if(baseInfo!=null){
				sp.setTermId(baseInfo.termId+"");
				sp.setTermName(baseInfo.termName+"");
				sp.setSelectCourseTerm(baseInfo.termName.replace("学期", ""));
			}
			if(analysisTerm != null){
				sp.setAnalysisTerm(analysisTerm.termId);
				sp.setAnalysisTermName(analysisTerm.termName);
				sp.setAnalysisDisplayName(analysisTerm.displayName);
			}
		}
	}
}
