/*
 * Builds request parameters for the member app's login, verification-code, password, account
 * lookup, version, advertising and install-tracking endpoints. Each URL joins an IPUtil base
 * address with a fixed path. Callers get the shared instance from init(). Each request method
 * clears the inherited hashMap, fills it and hands it to RequestUtil with the caller's Handler and
 * message codes, so parameters from an earlier call are never carried into the next one.
 */
package com.ralnoto.wisdomtreeformember.main;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.DeviceUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

import java.util.UUID;

public class UrlUtil extends UrlBase {

    /**
     * Message codes that callers can pass as what values; nothing in this class reads them.
     */
    public static final int GET_ACCOUNT_SUCCESS = 22;
    public static final int GET_ACCOUNT_FAIL = 23;
    private static String msgCode = IPUtil.HXAPP
            + "/appmember/member/attach/sendVerificationCode";
    private static String createCaptchaInfo = IPUtil.HXAPP
            + "/appmember/member/attach/createCaptchaInfoV2";
    private static String sendVerificationCode = IPUtil.HXAPP
            + "/appmember/member/attach/sendVerificationCode2";
    private static String validateCode = IPUtil.HXAPP
            + "/appmember/member/attach/validateCode";
    private static String revisePwd = IPUtil.USER
            + "/openapi/updatePasswordWithoutOriginal.do";
    /**
     * Holds the same path as GET_ACCOUNT_TYPE_NEW; the two lookup methods differ only in which
     * message codes they pass to RequestUtil.
     */
    private static String getAccountType = IPUtil.HXAPP
            + "/appmember/member/controller/getByMobileV2";
    private static String getByUuid = IPUtil.HXAPP
            + "/appmember/member/Login/getByUuid";
    private static String getTermInfo = IPUtil.HXAPP
            + "/appmember/member/Login/getTermInfo";
    private final static String GET_ACCOUNT_TYPE_NEW = IPUtil.HXAPP
            + "/appmember/member/controller/getByMobileV2";
    public final String userInfoUrl = IPUtil.HXAPP
            + "/appmember/member/controller/memberLogin";
    public final String registerAccountUrl = IPUtil.HXAPP
            + "/appmember/member/controller/createMobileMember";
    public final String getStartingAd = IPUtil.HXAPP
            + "/appmember/member/attach/getStartingAd";
    public final String hitAdCount = IPUtil.HXAPP
            + "/appmember/member/attach/hitAdCount";
    public final String createAppInstalledInfo = IPUtil.HXAPP
            + "/appmember/appserver/base/createAppInstalledInfo";
    public final String accountApplyUrl = IPUtil.HXAPP
            + "/appmember/member/controller/doApplyMobileMember";
    public final String verSionInfoUrl = IPUtil.HXAPP
            + "/appmember/member/controller/getVersionMemberAndroid";
    private final String deleJpushId = IPUtil.HXAPP
            + "/appmember/appserver/base/delAppTokenByUserId";
    private static UrlUtil urlUtil;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UrlUtil init() {
        if (urlUtil == null)
            urlUtil = new UrlUtil();
        return urlUtil;
    }

    /**
     * Sends the account and password with fixed mobileType and appType values; code is passed as
     * both RequestUtil code arguments. This is the only request here that calls initTimeout before
     * request().
     */
    public void login(String account, String password, String version, Handler hand,
                      int code) {
        hashMap.clear();
        hashMap.put("account", account);
        hashMap.put("password", password);
        hashMap.put("mobileType", "1");
        hashMap.put("mobileVersion", version);
        hashMap.put("appType", "3");
        new RequestUtil(hand, userInfoUrl, hashMap, code, code)
                .initTimeout("").request();
    }

    /**
     * 检查版本信息
     *
     * @param hand
     * @param oldVersion 当前版本号
     */

    public void findVersionInfo(Handler hand, int oldVersion, int success) {
        hashMap.clear();
        // The version number goes out as its decimal string: 12 becomes "12".
        hashMap.put("oldVersion", oldVersion + "");
        new RequestUtil(hand, verSionInfoUrl, hashMap, success, success)
                .request();
    }

    public void sendMsg(final String tel, final Handler hand, final int success) {
        hashMap.clear();
        hashMap.put("mobile", tel);
        // Uses the RequestUtil constructor that takes only one code, as do createCaptchaInfo,
        // sendVerificationCode and validateCode.
        new RequestUtil(hand, msgCode, hashMap, success).request();
    }

    public void createCaptchaInfo(final Handler hand, final int success) {
        // No parameters are sent, and clearing the map keeps leftovers from an earlier call out of
        // this request.
        hashMap.clear();
        new RequestUtil(hand, createCaptchaInfo, hashMap, success).request();
    }

    public void sendVerificationCode(final Handler hand, String tel,
                                     String captchaKey, String captchaValue, final int success) {
        hashMap.clear();
        // Sends the phone number together with a captcha key and the value entered for it.
        hashMap.put("mobile", tel);
        hashMap.put("captchaKey", captchaKey);
        hashMap.put("captchaValue", captchaValue);
        new RequestUtil(hand, sendVerificationCode, hashMap, success).request();
    }

    public void validateCode(String tel, String code, final Handler hand,
                             final int success) {
        hashMap.clear();
        hashMap.put("mobile", tel);
        hashMap.put("code", code);
        new RequestUtil(hand, validateCode, hashMap, success).request();
    }


    public void sendPwd(String string, String pwd1, final Handler handler,
                        final int what) {
        // Sets a new password for the account without asking for the old one; this is the only
        // request here that goes to the IPUtil.USER host instead of HXAPP.
        hashMap.clear();
        hashMap.put("account", string);
        hashMap.put("newPassword", pwd1);
        new RequestUtil(handler, revisePwd, hashMap, what, what).request();
    }

    /**
     * 切换家校互联账号登录时--先读取接口查看要切换的对象身份
     *
     * @param tel
     */
    public void getAccountType(String tel, final Handler handler, final int what) {
        hashMap.clear();
        hashMap.put("mobile", tel);
        new RequestUtil(handler, getAccountType, hashMap, what, what).request();
    }

    public void getByUuid(String uuid, final Handler handler, final int what) {
        hashMap.clear();
        hashMap.put("uuid", uuid);
        new RequestUtil(handler, getByUuid, hashMap, what, what).request();
    }

    public void getTermInfo(final Handler handler, final int what) {
        hashMap.clear();
        new RequestUtil(handler, getTermInfo, hashMap, what, what).request();
    }

    public void delJpushId(String userId, String code, Handler handler, int what) {
        // The code argument is not sent; only the fixed version field and userId go into the
        // request, and userId is also written to the log.
        hashMap.clear();
        hashMap.put("version", "8");
        hashMap.put("userId", userId);
        Log.i("LLL--->", "LLL--->" + userId);
        new RequestUtil(handler, deleJpushId, hashMap, what, what).request();
    }

    public void getAccountTypeNew(Handler hand, String phone, int success, int fail) {
        hashMap.clear();
        hashMap.put("mobile", phone);
        // Unlike getAccountType, this passes separate success and fail codes to RequestUtil.
        new RequestUtil(hand, GET_ACCOUNT_TYPE_NEW, hashMap, success, fail).request();
    }

    public void clickAdImage(Handler handler, String adId, String userId, int success) {
        hashMap.clear();
        hashMap.put("adId", adId);
        hashMap.put("userId", userId);
        new RequestUtil(handler, hitAdCount, hashMap, success, success)
                .request();
    }

    public void getStartingAd(Handler handler, int success) {
        hashMap.clear();
        new RequestUtil(handler, getStartingAd, hashMap, success, success)
                .request();
    }

    /**
     * 初始化APP安装信息
     *
     * @param handler
     * @param ctx
     * @param userId
     * @param success
     */
    public void createAppInstalledInfo(Handler handler, Context ctx,
                                       String userId, int success) {
        // Device details come from DeviceUtil; deviceNumber is a new random UUID on each call, so
        // it differs between calls from the same device.
        DeviceUtil deviceUtil = new DeviceUtil();
        hashMap.clear();
        hashMap.put("clientType", "2");
        hashMap.put("createUser", userId);
        hashMap.put("imei", deviceUtil.getIEMI(ctx));
        hashMap.put("appVersion", deviceUtil.getAppVersionName(ctx));
        hashMap.put("deviceBrand", deviceUtil.getPhoneBranch());
        hashMap.put("deviceModel", deviceUtil.getPhoneModle());
        hashMap.put("osVersion", deviceUtil.getAndroidSystemVersion());
        hashMap.put("operatorInfo", deviceUtil.getOperatorName(ctx));
        hashMap.put("kernelInfo", deviceUtil.getKernelVersion());
        hashMap.put("deviceNumber", UUID.randomUUID().toString());
        new RequestUtil(handler, createAppInstalledInfo, hashMap, success,
                success).request();
    }

}
