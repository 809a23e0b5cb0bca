/*
 * Keeps the signed-in member's profile, school, term, region, feature-tip and cached-count values
 * in one private SharedPreferences file named "i", so they survive restarts. The constructor opens
 * the file once and keeps one reader and one Editor, which every method shares. Each setter puts a
 * single key and commits right away. Each getter reads that key back with its own default, and
 * callers treat that default as "not set": "-1", null, "", "0", -1, -2 or false, depending on the
 * key. A few keys append a user or course id, so one file holds separate values per user or
 * course.
 */
package com.ralnoto.wisdomtreeformember.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 用户登录信息获取
 *
 */
public class UserShared {
	/**
	 * Every getter reads through this one handle, so values from earlier commits are visible at
	 * once, including those made through other instances opened on the same file name.
	 */
	private SharedPreferences sp = null;
	/**
	 * All setters share this one Editor. Each put is followed directly by commit, so every commit
	 * writes just the change made in that call and no other.
	 */
	private SharedPreferences.Editor edit = null;
	/**
	 * The context must be non-null, since both fields are built from it here. Every method assumes
	 * the constructor has run, because it dereferences sp or edit.
	 */
	public UserShared(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app. The file name must stay the same,
		// or values saved earlier can no longer be found.
		sp = context.getSharedPreferences("i", Context.MODE_PRIVATE);
		edit = sp.edit();
	}

	public void setType(int type){
		edit.putInt("type", type);
		// commit writes to disk synchronously on the calling thread before it returns. Its boolean
		// result is ignored here and in every other setter, so a failed write goes unreported.
		edit.commit();
	}
	public int getType(){
		// -2 is returned when no type has ever been stored.
		return sp.getInt("type",-2);
	}

	public void setPermission(int permission){
		edit.putInt("permission", permission);
		edit.commit();
	}
	public int getPermission(){
		// -1 is returned until a permission is saved.
		return sp.getInt("permission",-1);
	}

	public void setPositions(String positions){
		edit.putString("positions", positions);
		edit.commit();
	}

	public String getRecommendschoolIds(){
		// Reads key "schoolIds", the key setRecommendschoolIds writes, so the method name and the
		// key differ.
		return sp.getString("schoolIds","");
	}

	public void setRecommendschoolIds(String schoolIds){
		edit.putString("schoolIds", schoolIds);
		edit.commit();
	}

	public String getSelectCourseTerm() {
		return sp.getString("SelectCourseTerm","");
	}

	public void setSelectCourseTerm(String selectCourseTerm) {
		edit.putString("SelectCourseTerm",selectCourseTerm);
		edit.commit();
	}

	public void setAdInfo(String adInfo){
		edit.putString("adInfo",adInfo);
		edit.commit();
	}
	public String getAdInfo(){
		return sp.getString("adInfo","");
	}
	public String getPositions(){
		// Pairs with setPositions above. An unset value comes back as "", and
		// checkDeptNameAndPosition treats that as missing.
		return sp.getString("positions","");
	}

	public void setSchoolName(String schoolName){
		edit.putString("schoolName", schoolName);
		edit.commit();
	}

	public void setRoleType(String roleType){
		edit.putString("roleType", roleType);
		edit.commit();
	}
	public String getRoleType(){
		return sp.getString("roleType","");
	}

	public String getSchoolName(){
		return sp.getString("schoolName","");
	}

	public void setApplyId(String applyId){
		edit.putString("applyId", applyId);
		edit.commit();
	}
	public String getApplyId(){
		return sp.getString("applyId","");
	}

	public void setServiceName(String serviceName){
		edit.putString("serviceName", serviceName);
		edit.commit();
	}
	public String getServiceName(){
		return sp.getString("serviceName","");
	}
	public void setServiceMobile(String serviceMobile){
		edit.putString("serviceMobile", serviceMobile);
		edit.commit();
	}
	public String getServiceMobile(){
		return sp.getString("serviceMobile","");
	}
	/**
	 * 设置 当前登陆用户的id
	 * @param id
	 */
	public void setId(String id) {
		edit.putString("userId", id);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的id
	 * @return
	 */
	public String getId() {
		// Defaults to the string "0" rather than null, so callers get a non-null id even before
		// any user has been saved.
		return sp.getString("userId", "0");
	}

	/**
	 * Despite its name this is the setter. getUinionUser reads the same "isUnionUser" key and
	 * returns false until it is set.
	 */
	public void IsUinionUser(boolean isUnionUser) {
		edit.putBoolean("isUnionUser", isUnionUser);
		edit.commit();

	}
	public boolean getUinionUser(){
		return sp.getBoolean("isUnionUser", false);
	}
	/**
	 * 设置 当前登陆用户的姓名
	 * @param name
	 */
	public void setName(String name) {
		edit.putString("userName", name);
		edit.commit();
	}

	public void setDeviceInfo(String version) {
		edit.putString("version", version);
		edit.commit();
	}

	public String getDeviceInfo() {
		// The device info lives under key "version" and is null until set.
		return sp.getString("version", null);
	}

	/**
	 * 设置 设备当前登陆用户的id
	 * @param userId
	 */
	public void setDeviceUserId(String userId) {
		edit.putString("deviceuserId", userId);
		edit.commit();
	}
	/**
	 * 获取 设备当前登陆用户的id
	 * @return
	 */
	public String getDeviceUserId() {
		// Stored apart from "userId", so the device's user id and the current member's id can
		// differ.
		return sp.getString("deviceuserId", null);
	}

	/**
	 * 设置关注人的id
	 * @param userId
	 */
	public void setOberserId(String userId, String observedIds) {
		// The key is "observedIds" plus userId. For example, userId "42" gives "observedIds42", so
		// each user keeps a separate list. A null userId gives the key "observedIdsnull".
		edit.putString("observedIds" + userId, observedIds);
		edit.commit();
	}
	/**
	 * 获取关注人的id
	 * @return
	 */
	public String getOberserId(String userId) {
		return sp.getString("observedIds" + userId, null);
	}

	// 直播时的直播提示的次数
	public void setLiveNum(int livenum) {
		// putInt returns the same Editor, so commit can be chained in one expression.
		edit.putInt("livenum", livenum).commit();
	}

	public int getLiveNum() {
		return sp.getInt("livenum", 0);
	}

	// 回看时的直播提示的次数
	public void setPlayNum(int courseId, int num) {
		// The setter takes an int and the getter a String, but both build the same key by
		// concatenation. courseId 7 and "7" both give "interest7".
		edit.putInt("interest" + courseId, num).commit();
	}

	public int getPlayNum(String courseId) {
		// Defaults to 1 for a course never saved, while the live count defaults to 0.
		return sp.getInt("interest" + courseId, 1);
	}

	/**
	 * 获取 当前登陆用户的姓名
	 * @return
	 */
	public String getName() {
		return sp.getString("userName", null);
	}

	/**
	 * 设置 当前登陆用户的电话
	 * @param tel
	 */
	public void setTel(String tel) {
		edit.putString("tel", tel);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的电话
	 * @return
	 */
	public String getTel() {
		return sp.getString("tel", null);
	}

	/**
	 * 设置 当前登陆用户的密码
	 * @param pwd
	 */
	public void setPwd(String pwd) {
		edit.putString("pwd", pwd);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的密码
	 * @return
	 */
	public String getPwd() {
		return sp.getString("pwd", null);
	}

	/**
	 * 设置 当前登陆用户的学校id
	 * @param schoolId
	 */
	public void setSchoolId(String schoolId) {
		edit.putString("schoolId", schoolId);
		edit.commit();
	}
	public  String getSchoolIdBackupAtWkpage(){
		// A separate key from "schoolId", so saving a backup leaves the current school id
		// unchanged. Defaults to "-1".
		return sp.getString("SchoolIdBackupAtWkpage","-1");
	}
	public void setSchoolIdBackupAtWkpage(String schoolIdBackup){
		edit.putString("SchoolIdBackupAtWkpage",schoolIdBackup);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学校id
	 * @return -1代表还没用选择学校
	 */
	public String getSchoolId() {
		// The default is the string "-1", not null, so callers compare against "-1" to detect that
		// no school is chosen.
		return sp.getString("schoolId", "-1");
	}

	/**
	 * 设置 当前登陆用户的学校id给报告中心用的
	 * @param schoolId
	 */
	public void setSchoolIdReport(String schoolId) {
		// A key of its own, so opening another school's report leaves the member's "schoolId" as it is.
		edit.putString("schoolIdReport", schoolId);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学校id 给报告中心用的
	 * @return null代表还没用选择学校
	 */
	public String getSchoolIdReport() {
		return sp.getString("schoolIdReport",null);
	}

	/**
	 * 设置 当前登陆用户的学校类型id
	 * @param schoolType
	 */
	public void setSchoolType(String schoolType) {
		edit.putString("schoolType", schoolType);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学校类型id
	 * @return null代表还没用选择学校
	 */
	public String getSchoolType() {
		// Defaults to null, unlike getSchoolId's "-1", so each caller must check the matching
		// sentinel.
		return sp.getString("schoolType",null);
	}

	/**
	 * 设置 当前登陆用户的学期id
	 * @param termId
	 */
	public void setTermId(String termId) {
		edit.putString("termId", termId);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学期id
	 * @return -1代表还没用选择学期
	 */
	public String getTermId() {
		// Defaults to "-1", while the analysis and report term keys below default to null.
		return sp.getString("termId", "-1");
	}


	/**
	 * 设置 当前登陆用户的学期id
	 * @param termId
	 */
	public void setAnalysisTerm(String termId) {
		edit.putString("analysisTerm", termId);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学期id
	 * @return null代表还没用选择学期
	 */
	public String getAnalysisTermId() {
		// A separate key from "termId", so choosing a term for analysis leaves the member's term
		// unchanged.
		return sp.getString("analysisTerm", null);
	}
	/**
	 * 设置 当前登陆用户的学期id
	 * @param termId
	 */
	public void setTermIdReport(String termId) {
		// A key of its own, so the member's "termId" stays as it is.
		edit.putString("termIdReport", termId);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学期id
	 * @return null代表还没用选择学期
	 */
	public String getTermIdReport() {
		return sp.getString("termIdReport", null);
	}
	/**
	 * 设置 当前登陆用户的头像
	 * @param resourceUrl
	 */
	public void setHeadPic(String resourceUrl) {
		edit.putString("headPic", resourceUrl);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的头像
	 * @return 头像为null表示用户还没有设置头像
	 */
	public String getHeadPic() {
		// Null means no avatar has been saved.
		return sp.getString("headPic", null);
	}

	/**
	 * 设置 当前登陆用户的姓名
	 * @param registName
	 */
	public void setRegistName(String registName) {
		edit.putString("registName", registName);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的姓名
	 * @return 姓名为null表示用户还没注册
	 */
	public String getRegistName() {
		return sp.getString("registName", null);
	}

	/**
	 * 设置 当前登陆用户的电话
	 * @param registTel
	 */
	public void setRegistTel(String registTel) {
		edit.putString("registTel", registTel);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的电话
	 * @return 电话为null表示用户还没注册
	 */
	public String getRegistTel() {
		return sp.getString("registTel", null);
	}

	public void setBackName(String backName) {
		edit.putString("backName", backName);
		edit.commit();
	}

	public String getBackName() {
		// Null until a back name is saved.
		return sp.getString("backName", null);
	}

	/**
	 * 设置 组织架构下 当前用户所在的部门
	 * @param collage
	 */
	public void setCollage(String collage) {
		edit.putString("collage", collage);
		edit.commit();
	}
	/**
	 * 获取 组织架构下 当前用户所在的部门
	 * @return 部门为null表示用户不属于任何部门
	 */
	public String getCollage() {
		// Null until a department is saved.
		return sp.getString("collage", null);
	}

	/**
	 * 检查是否有用户学校信息
	 * @return true 有用户信息
	 */
	public boolean checkDeptNameAndPosition() {
		// TextUtils.isEmpty is true for both null and "", which covers deptName's null default and
		// positions' "" default. For example, deptName "Math" with positions "" returns false.
		// Only two non-empty values return true.
		if(TextUtils.isEmpty(getDeptName())||TextUtils.isEmpty(getPositions()) ){
			return false;
		}else{
			return true;
		}

	}
	/**
	 * 设置 当前登陆用户的部门名称
	 * @param deptName
	 */
	public void setDeptName(String deptName) {
		edit.putString("deptName", deptName);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的部门名称
	 * @return 部门名称为null表示用户还没填写部门名称
	 */
	public String getDeptName() {
		// Returns null when no name is saved, which makes checkDeptNameAndPosition return false.
		return sp.getString("deptName", null);
	}

	/**
	 * 设置 当前用户是否为校内导师
	 * @param whetherIsInnerExport
	 */
	public void setWhetherIsInnerExport(boolean whetherIsInnerExport) {
		edit.putBoolean("whetherIsInnerExport", whetherIsInnerExport);
		edit.commit();
	}
	/**
	 * 获取  当前用户是否为校内导师
	 * @return  false表示不是校内导师
	 */
	public boolean getWhetherIsInnerExport() {
		// Both tutor flags default to false until set.
		return sp.getBoolean("whetherIsInnerExport", false);
	}
	/**
	 * 设置 当前用户是否为校外导师
	 * @param whetherIsOutsideExport
	 */
	public void setWhetherIsOutsideExport(boolean whetherIsOutsideExport) {
		edit.putBoolean("whetherIsOutsideExport", whetherIsOutsideExport);
		edit.commit();
	}
	/**
	 * 获取  当前用户是否为校外导师
	 * @return false表示不是校外导师
	 */
	public boolean getWhetherIsOutsideExport() {
		return sp.getBoolean("whetherIsOutsideExport", false);
	}

	/**
	 * 设置 当前登陆用户的学期名
	 * @param termName
	 */
	public void setTermName(String termName) {
		edit.putString("termName", termName);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学期名
	 * @return null代表还没用选择学期
	 */
	public String getTermName() {
		// Defaults to null. The analysis term name below uses a separate key with the same
		// default.
		return sp.getString("termName", null);
	}

	/**
	 * 设置 当前登陆用户的学期名
	 * @param termName
	 */
	public void setAnalysisTermName(String termName) {
		edit.putString("analysisTermName", termName);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学期名
	 * @return null代表还没用选择学期
	 */
	public String getAnalysisTermName() {
		return sp.getString("analysisTermName", null);
	}

	/**
	 * 设置 当前登陆用户的学校类型
	 * @param displayName
	 */
	public void setAnalysisDisplayName(String displayName) {
		edit.putString("analysisDisplayName", displayName);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的学校类型
	 * @return null代表还没用选择学校类型
	 */
	public String getAnalysisDisplayName() {
		// Null until a display name is saved.
		return sp.getString("analysisDisplayName", null);
	}
	/**
	 * 设置 当前用户的职位
	 * @param position
	 */
	public void setEditUserPosition(String position) {
		edit.putString("editUserPosition", position);
		edit.commit();
	}
	/**
	 * 获取 当前用户的职位
	 * @return null表示当前用户没有职位
	 */
	public String getEditUserPosition() {
		// Null when no position is saved.
		return sp.getString("editUserPosition", null);
	}

	/**
	 * 是否退出了账号
	 */
	public void setExit(boolean isExit) {
		edit.putBoolean("isExit", isExit);
		edit.commit();
	}
	/**
	 * 是否退出了账号
	 */
	public boolean getExit(){
		// Defaults to false, so a fresh install reads as not signed out.
		return sp.getBoolean("isExit", false);
	}

	public void setShowKong(boolean isShow){
		edit.putBoolean("isShow", isShow);
		edit.commit();
	}
	public boolean getShowKong(){
		// Stored under the generic key "isShow". Another method writing that key would change this
		// flag.
		return sp.getBoolean("isShow", false);
	}

	public void setKongUrl(String url){
		edit.putString("url", url);
		edit.commit();
	}
	public String getKongUrl() {
		// Stored under the generic key "url" and defaults to "".
		return sp.getString("url", "");
	}

	/**
	 * 设置/获取 UUID
	 */
	public void setUUID(String uuid){
		edit.putString("uuid", uuid);
		edit.commit();
	}
	public String getUUID() {
		// Defaults to "", so callers test for an empty string, not null, to see that no UUID is
		// saved.
		return sp.getString("uuid", "");
	}

	public void setCarNum(int carNum){
		edit.putInt("carNum", carNum);
		edit.commit();
	}
	public int getCarNum() {
		// Defaults to 0 when never saved.
		return sp.getInt("carNum", 0);
	}

	/**
	 * 设置/获取 我所在网校/学校是否有师资名录
	 */
	public void setHasTeacherList(String hasTeacherList) {
		edit.putString("hasFamousTeacher", hasTeacherList);
		edit.commit();
	}
	public String getHasTeacherList() {
		// Stored as text under "hasFamousTeacher" and defaults to the string "false", so callers
		// compare strings rather than booleans.
		return sp.getString("hasFamousTeacher", "false");
	}

	/**
	 * 设置/获取 新功能提示
	 */
	public void setShowNewFunction(boolean isShow,String userId){
		// The key is "new_bubble" plus userId, so each user dismisses the tip separately.
		edit.putBoolean("new_bubble"+userId, isShow);
		edit.commit();
	}
	public boolean getShowNewFunction(String userId){
		// Defaults to true, so the tip shows for a user until false is saved for that user.
		return sp.getBoolean("new_bubble"+userId, true);
	}

	/**
	 *帮我选校新功能提示
	 */
	public void setShowCollectionSchool(boolean isShow){
		edit.putBoolean("collect_school", isShow);
		edit.commit();
	}
	public boolean getShowCollectionSchool(){
	   // Defaults to false, the reverse of getShowNewFunction.
	   return sp.getBoolean("collect_school", false);
  }


	public void setRecommondData(String d){
		edit.putString("recommondData", d);
		edit.commit();
	}
	public String getRecommondData(){
		// Defaults to "", not null.
		return sp.getString("recommondData", "");
	}

	public void setMyselfSchoolData(String d){
		edit.putString("MyselfSchoolInfo", d);
		edit.commit();
	}
	public String getMyselfSchoolData(){
		// Saved under "MyselfSchoolInfo". Defaults to "".
		return sp.getString("MyselfSchoolInfo", "");
	}

	public void setShareSwitchFlag(String d){
		edit.putString("shareSwitchFlag", d);
		edit.commit();
	}
	public String getShareSwitchFlag(){
		// This flag and the two report flags below are strings that default to "0".
		return sp.getString("shareSwitchFlag", "0");
	}

	public void setReportProgressFlag(String d){
		edit.putString("reportProgressFlag", d);
		edit.commit();
	}
	public String getReportProgressFlag(){
		return sp.getString("reportProgressFlag", "0");
	}

	public void setReportScoreFlag(String d){
		edit.putString("reportScoreFlag", d);
		edit.commit();
	}
	public String getReportScoreFlag(){
		return sp.getString("reportScoreFlag", "0");
	}
	public void setBulidIngCourseCount(int count){
		edit.putInt("bulidIngCourseCount", count);
		edit.commit();
	}
	public int getBulidIngCourseCount() {
		// Each course and resource count defaults to -1, which tells "never saved" apart from a
		// saved count of 0.
		return sp.getInt("bulidIngCourseCount", -1);
	}
	public void setPublishedCourseCount(int count){
		edit.putInt("publishedCourseCount", count);
		edit.commit();
	}
	public int getPublishedCourseCount() {
		return sp.getInt("publishedCourseCount", -1);
	}

	public void setResourceOfBuildIngCount(int count){
		edit.putInt("resourceOfBuildIngCount", count);
		edit.commit();
	}
	public int getResourceOfBuildIngCount() {
		return sp.getInt("resourceOfBuildIngCount", -1);
	}
	public void setRunningCourseCount(int count){
		edit.putInt("runningCourseCount", count);
		edit.commit();
	}
	public int getRunningCourseCount() {
		return sp.getInt("runningCourseCount", -1);
	}
	public void setImportedCourseCount(int count){
		edit.putInt("importedCourseCount", count);
		edit.commit();
	}
	public int getImportedCourseCount() {
		return sp.getInt("importedCourseCount", -1);
	}
	public void setMeetCourseCount(int count){
		edit.putInt("meetCourseCount", count);
		edit.commit();
	}
	public int getMeetCourseCount() {
		return sp.getInt("meetCourseCount", -1);
	}

	/**
	 * 记录用户在微课堂的userid
	 */
	public void setWkPageUserId(String userId){
		edit.putString("WkPageUserId", userId);
		edit.commit();
	}
	public String getWkPageUserId(){
		// Null until a user id is saved.
		return sp.getString("WkPageUserId", null);
	}

	/**
	 * 当前站点的状况
	 */
	public void setTotalstation(String pushMsg){
		edit.putString("Totalstation",pushMsg);
		edit.commit();
	}
	public String getTotalstation(){
		// Defaults to "" when nothing is saved.
		return sp.getString("Totalstation","");
	}

	/**
	 * 当前站点状况的每天的备份
	 */
	public void setTotalstationBackups(String pushMsg){
		edit.putString("TotalstationBackups",pushMsg);
		edit.commit();
	}
	public String getTotalstationBackups(){
		// Uses its own key, so writing the backup leaves the value under "Totalstation" unchanged.
		return sp.getString("TotalstationBackups","");
	}
	/**
	 * 人员表的第一次点击的标记
	 */
	public void setFristSelectImpersion(boolean isFrist){
		edit.putBoolean("FristSelectImpersion",isFrist);
		edit.commit();
	}
	public boolean getFristSelectImpersion(){
		// Defaults to false until the flag is set.
		return sp.getBoolean("FristSelectImpersion",false);
	}
	/**
	 * 设置 当前登陆用户所在城市所在的省
	 * @param provinceId
	 */
	public void setProvinceId(String provinceId) {
		edit.putString("provinceId", provinceId);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户所在城市所在的省
	 * @return -1表示还没用选择省
	 */
	public String getProvinceId() {
		// Defaults to "-1", while getProvince below defaults to null.
		return sp.getString("provinceId", "-1");
	}
	/**
	 * 设置 当前登陆用户所在城市id
	 * @param areaId
	 */
	public void setAreaId(String areaId) {
		edit.putString("areaId", areaId);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户所在城市id
	 * @return -1表示还没用选择城市
	 */
	public String getAreaId() {
		// "-1" means no city id is saved.
		return sp.getString("areaId", "-1");
	}
	/**
	 * 设置 当前登陆用户所在城市
	 * @param areaName
	 */
	public void setAreaName(String areaName) {
		edit.putString("areaName", areaName);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户所在城市
	 * @return -1表示还没用选择城市
	 */
	public String getAreaName() {
		// Defaults to the string "-1" even though this is a name rather than an id.
		return sp.getString("areaName", "-1");
	}

	/**
	 * 设置 当前登陆用户所在的省
	 * @param province
	 */
	public void setProvince(String province) {
		edit.putString("province", province);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户所在的省
	 * @return null表示还没用选择省
	 */
	public String getProvince() {
		// Null when no province name is saved.
		return sp.getString("province", null);
	}

	//////////微信登录保存到SharedPreferences中//////////
	/**
	 * 设置 当前登陆用户的微信自动登录时的code
	 * @param wxcode
	 */
	public void setWXCode(String wxcode) {
		edit.putString("wxcode", wxcode);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的微信自动登录时的code
	 * @return null表示没有
	 */
	public String getWXCode() {
		// Null until a code is saved by setWXCode.
		return sp.getString("wxcode", null);
	}
	/**
	 * 设置 当前登陆用户的微信自动登录时的state
	 * @param state
	 */
	public void setWXstate(String state) {
		edit.putString("wxstate", state);
		edit.commit();
	}
	/**
	 * 获取 当前登陆用户的微信自动登录时的state
	 * @return null表示没有
	 */
	public String getWXstate() {
		// Null until a state is saved. This value and the code above use separate keys and are set
		// independently.
		return sp.getString("wxstate", null);
	}
}
