/*
 * Holds the endpoint URLs for a set of member login, registration and certification calls, each
 * formed by appending a path to IPUtil.HXAPP, plus one static sender per endpoint. Every sender
 * follows the same sequence. It clears the request object it shares with all the others, puts each
 * argument under a fixed key, builds a RequestUtil with the caller's Handler, the URL and the what
 * code, and starts it with request(). The methods return nothing, so any reply can only reach the
 * caller through the Handler handed to RequestUtil.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 * request is used unqualified by every static method but is not declared here, so it comes from
 * MyBaseUrl or its ancestors. Being used from static code, it is one object shared by all senders.
 */
public class UrlLogin extends MyBaseUrl{
    /**
     * These strings are concatenated once, when the class is initialized, so later changes to
     * IPUtil.HXAPP are not picked up. All are non-final except updateMobileMemberById, so the
     * others can be reassigned at run time.
     */
    public static String isLinkage=IPUtil.HXAPP+"/appmember/member/Login/isLinkage";
    public static String checkOrgPwd=IPUtil.HXAPP+"/appmember/member/Login/checkOrgPwd";
    public static String applyCertify=IPUtil.HXAPP+"/appmember/member/Login/applyCertify";
    public static String checkUserPasswordStatus=IPUtil.HXAPP+"/appmember/member/Login/checkUserPasswordStatus";
    /**
     * Private, so checkIsVip is the only way to reach this endpoint.
     */
    private static String CHECK_IS_VIP=IPUtil.HXAPP+"/appmember/member/self/listVIP";
    public static String updateCertifyInfo=IPUtil.HXAPP+"/appmember/member/Login/updateCertifyInfo";
    public static String getTearcherInfoByCode=IPUtil.HXAPP+"/appmember/member/Login/getTearcherInfoByCode";
    public static String doApplyMobileMember=IPUtil.HXAPP+"/appmember/member/Login/doApplyMobileMember";
    public static String PHONENUMBERLOGIN = IPUtil.HXAPP+"/appmember/member/Login/phoneNumberLogin";
    public static String loginByOpenId = IPUtil.HXAPP+"/appmember/member/Login/loginByOpenId";
    public static String getSchoolInfoByProvinceAndName = IPUtil.HXAPP+"/appmember/member/Login/getSchoolInfoByProvinceAndName";
    public static String changeOpenUser = IPUtil.HXAPP+"/appmember/member/Login/ChangeOpenUser";
    public static String createMobileMember = IPUtil.HXAPP+"/appmember/member/Login/createMobileMember";
    public static final String updateMobileMemberById = IPUtil.HXAPP + "/appmember/member/Login/updateMobileMemberById";
    public static String checkMobileAndBindUser = IPUtil.HXAPP + "/appmember/member/Login/checkMobileAndBindUser";

    public static void checkMobileAndBindUser(Handler hand,String mobile,String areaCode,String oAuthType,String signature,String realName,String userName,String avatar,String openId,int what){
        // Must run first. The request object is reused by every sender, so without this a key from
        // an earlier call would stay in it, for example password left over from
        // doApplyMobileMember.
        request.clear();
        request.put("mobile",mobile);
        request.put("oAuthType",oAuthType);
        request.put("areaCode",areaCode);
        request.put("userName",userName);
        request.put("avatar",avatar);
        request.put("realName",realName);
        request.put("signature",signature);
        request.put("openId",openId);
        // The same what value fills both of the last two RequestUtil arguments, here and in every
        // sender below.
        new RequestUtil(hand, checkMobileAndBindUser,request,what,what).request();
    }

    /**
     * Here the parameter isLinkage shadows the URL field of the same name. The value sent under
     * the isLinkage key is therefore the caller's flag, while the URL used comes from the
     * doApplyMobileMember field.
     */
    public static void doApplyMobileMember(Handler hand,String isLinkage,String certifyUserId,String password,String phoneNumber,
                                           String provinceId,String areaName,String userName,String areaId,String provinceName,
                                           String schoolId,String schoolName,String teacherCode,String collegeId,String collegeName, int what){
        request.clear();
        request.put("isLinkage",isLinkage);
        request.put("certifyUserId",certifyUserId);
        request.put("phoneNumber",phoneNumber);
        request.put("password",password);
        request.put("userName",userName);
        request.put("areaId",areaId);
        request.put("areaName",areaName);
        request.put("provinceId",provinceId);
        request.put("provinceName",provinceName);
        request.put("schoolId",schoolId);
        request.put("schoolName",schoolName);
        request.put("teacherCode",teacherCode);
        request.put("collegeId",collegeId);
        request.put("collegeName",collegeName);
        new RequestUtil(hand, doApplyMobileMember,request,what,what).request();
    }

    public static void loginByOpenId(Handler hand,String openId,String oAuthType, int what){
        request.clear();
        request.put("openId",openId);
        request.put("oAuthType",oAuthType);
        new RequestUtil(hand, loginByOpenId,request,what,what).request();
    }

    public static void getSchoolInfoByProvinceAndName(Handler hand,String provinceId,String search, int what){
        request.clear();
        request.put("provinceId",provinceId);
        request.put("search",search);
        new RequestUtil(hand, getSchoolInfoByProvinceAndName,request,what,what).request();
    }

    public static void changeOpenUser(Handler hand,String userId,String oldOpenUserId,String newOpenUserId,String oAuthType, int what){
        request.clear();
        request.put("userId",userId);
        request.put("oldOpenUserId",oldOpenUserId);
        // newOpenUserId goes out under the key newOpenId, while the other ids keep their parameter
        // names. Renaming the parameter changes nothing sent, but changing this key does.
        request.put("newOpenId",newOpenUserId);
        request.put("oAuthType",oAuthType);
        new RequestUtil(hand, changeOpenUser,request,what,what).request();
    }

    public static void phoneNumberLogin(Handler hand,String phoneNumber,String verificationCode, int what){
        request.clear();
        request.put("phoneNumber",phoneNumber);
        request.put("verificationCode",verificationCode);
        new RequestUtil(hand, PHONENUMBERLOGIN,request,what,what).request();
    }

    /**
     * As in doApplyMobileMember, isLinkage here is the caller's flag and the URL is
     * createMobileMember. Keys are matched by name, but callers must still follow the parameter
     * order, which differs from the put order. For example, password is the eighth parameter yet
     * the last key put.
     */
    public static void createMobileMember(Handler hand,String isLinkage,String serviceId,String serviceName,String serviceMobile,
                                          String provinceId,String provinceName,String userPower,String password, String schoolId,String schoolName,
                                          String teacherCode,String userName,String certifyUserId,String collegeId,String collegeName,String positions,
                                          String technicalTitle,String phoneNumber, int what){
        request.clear();
        request.put("isLinkage",isLinkage);
        request.put("serviceId",serviceId);
        request.put("serviceName",serviceName);
        request.put("serviceMobile",serviceMobile);
        request.put("provinceId",provinceId);
        request.put("provinceName",provinceName);
        request.put("schoolId",schoolId);
        request.put("schoolName",schoolName);
        request.put("teacherCode",teacherCode);
        request.put("certifyUserId",certifyUserId);
        request.put("userName",userName);
        request.put("collegeId",collegeId);
        request.put("collegeName",collegeName);
        request.put("positions",positions);
        request.put("technicalTitle",technicalTitle);
        request.put("userPower",userPower);
        request.put("phoneNumber",phoneNumber);
        request.put("password",password);
        new RequestUtil(hand, createMobileMember,request,what,what).request();
    }


    public static void updateMobileMemberById(Handler handler,String userPower,String positions,String technicalTitle,
                                              String applyId,  int what){
        request.clear();
        request.put("userPower",userPower);
        request.put("positions",positions);
        request.put("technicalTitle",technicalTitle);
        request.put("applyId",applyId);
        // initTimeout("10") is chained before request(). Only this sender and checkIsVip set a
        // timeout; every other sender leaves RequestUtil at whatever it uses by default.
        new RequestUtil(handler, updateMobileMemberById,request,what,what).initTimeout("10").request();
    }
    /**
     * @Description 检查注册码
     * @param teacherCode 教职工代码
     * @param schoolId 学校编码
     */
    public static void getTearcherInfoByCode(Handler hand,String teacherCode,String schoolId, int what){
        request.clear();
        request.put("teacherCode",teacherCode);
        request.put("schoolId",schoolId);
        new RequestUtil(hand, getTearcherInfoByCode,request,what,what).request();
    }
    /**
     * @Description 判断是否有关联教师名额
     * @param schoolId 学校ID
     */
    public static void isLinkage(Handler hand, String schoolId, int what){
        request.clear();
        request.put("schoolId",schoolId);
        // No parameter here is named isLinkage, so this refers to the URL field, unlike the three
        // senders that take an isLinkage flag.
        new RequestUtil(hand, isLinkage,request,what,what).request();
    }

    /**
     * 判断手机号码是否存在身份验证信息库中
     */
    public static void checkOrgPwd(Handler hand, String mobile, int what){
        request.clear();
        request.put("mobile",mobile);
        new RequestUtil(hand, checkOrgPwd,request,what,what).request();
    }

    /**
     * 提交注册信息
     */
    public static void applyCertify(Handler hand,String id,String isLinkage,String areaId,String areaName,String provinceId,
                                    String provinceName,String schoolId,String schoolName,String teacherCode,String userId,
                                    String userName,String certifyUserId,String collegeId,String collegeName,String positions,
                                    String technicalTitle,String phoneNumber,String email, int what){
        request.clear();
        request.put("id",id);
        request.put("isLinkage",isLinkage);
        request.put("areaId",areaId);
        request.put("areaName",areaName);
        request.put("provinceId",provinceId);
        request.put("provinceName",provinceName);
        request.put("schoolId",schoolId);
        request.put("schoolName",schoolName);
        request.put("teacherCode",teacherCode);
        request.put("userId",userId);
        request.put("userName",userName);
        request.put("certifyUserId",certifyUserId);
        request.put("collegeId",collegeId);
        request.put("collegeName",collegeName);
        request.put("positions",positions);
        request.put("technicalTitle",technicalTitle);
        request.put("phoneNumber",phoneNumber);
        // email is the last of the eighteen keys. applyCertify and updateCertifyInfo are the only
        // senders that include it.
        request.put("email",email);
        new RequestUtil(hand, applyCertify,request,what,what).request();
    }

    /**
     * 修改用户信息
     */
    public static void updateCertifyInfo(Handler hand,String id,String positions,String technicalTitle,String email, int what){
        request.clear();
        // The id argument is sent under applyId, whereas applyCertify sends its id argument under
        // the key id.
        request.put("applyId",id);
        request.put("positions",positions);
        request.put("technicalTitle",technicalTitle);
        request.put("email",email);
        new RequestUtil(hand, updateCertifyInfo,request,what,what).request();
    }


    /**校验密码状态**/
    public static void checkUserPasswordStatus(Handler hand,String uuid, int what){
        request.clear();
        request.put("uuid",uuid);
        new RequestUtil(hand, checkUserPasswordStatus,request,what,what).request();
    }

/**校验vip状态**/
    public static void checkIsVip(Handler hand,String userId, int what){
        request.clear();
        request.put("userId",userId);
        // One of the two senders with an explicit timeout, and the only one that uses a private
        // URL field.
        new RequestUtil(hand, CHECK_IS_VIP,request,what,what).initTimeout("10").request();
    }


}
