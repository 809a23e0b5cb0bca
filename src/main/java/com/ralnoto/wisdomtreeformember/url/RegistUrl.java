/*
 * Builds registration requests: asking two different addresses for a code, applying for a mobile
 * member and creating the member record on the server. Each method clears the shared inherited
 * request map and fills it with string values. RequestUtil then reports to the Handler with this
 * file's fixed codes, or with the codes the caller passes in registServer.
 */
package com.ralnoto.wisdomtreeformember.url;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class RegistUrl extends MyBaseUrl {

    public static final int REGIST_SUCCESS=0;
    public static final int REGIST_FAIL=1;
    public static final int GET_CODE_SUCCESS=2;
    public static final int GET_CODE_FAIL=3;
    public static final int GET_CODE_SECONDE_SUCCESS=4;
    public static final int GET_CODE_SECONDE_FAIL=5;
    public static final int REGIST_SERVER_SUCCESS=6;
    public static final int REGIST_SERVER_FAIL=7;

    private static final String REGIST= IPUtil.HXAPP+ "/appmember/member/controller/doApplyMobileMember";
    private static final String GET_CODE= IPUtil.HXAPP+"/appmember/member/attach/sendVerificationCode";
    private static final String GET_CODE_SECONDE= IPUtil.USER+"/openapi/getCaptcha.do";
    private static final String REGIST_SERVER= IPUtil.HXAPP+"/appmember/member/controller/createMobileMember";


    /**
     * realName, phoneNumber, pwd and schoolName are always put. provinceName is left out when it
     * is null, and provinceId and schoolId are left out when they are 0 or negative, so an
     * unchosen id never goes out as "0".
     */
    public static void regist(Handler hand,String name,String tel,String pwd,int provinceId,String province, int schoolId,String school){
        request.clear();
        request.put("realName",name);
        request.put("phoneNumber",tel);
        request.put("pwd",pwd);
        if (province != null) {
            request.put("provinceName",province);
        }
        if(provinceId>0){
            request.put("provinceId",""+provinceId);
        }
        request.put("schoolName",school);
        if(schoolId>0){
            request.put("schoolId",""+schoolId);
        }
        new RequestUtil(hand,REGIST,request,REGIST_SUCCESS,REGIST_FAIL).request();
    }

    public static void getCode(Handler hand, String tel){
        request.clear();
        request.put("mobile",tel);
        new RequestUtil(hand,GET_CODE,request,GET_CODE_SUCCESS,GET_CODE_FAIL).request();
    }

    public static void getCodeSeconde(Handler hand, String tel){
        request.clear();
        // The second code request sends the number under "account", with flag "2", to the
        // IPUtil.USER base instead of HXAPP.
        request.put("account",tel);
        request.put("flag","2");
        new RequestUtil(hand,GET_CODE_SECONDE,request,GET_CODE_SECONDE_SUCCESS,GET_CODE_SECONDE_FAIL).request();
    }

    /**
     * Unlike regist, the ids arrive as strings and are put without checks. Only channelSource is
     * optional and is skipped when from is null or empty; duty and department are put whatever
     * their value.
     */
    public static void registServer(Handler hand,String uid,String tel,String name,String province,String provinceId,String school,String schoolId,String userPower,
                                    String from,String duty,String department,int successWhat,int failWhat){
        request.clear();
        request.put("userId",uid);
        request.put("phoneNumber",tel);
        request.put("realName",name);
        request.put("provinceName",province);
        request.put("provinceId",provinceId);
        request.put("schoolName",school);
        request.put("schoolId",schoolId);
        request.put("userPower",userPower);
        if(!TextUtils.isEmpty(from)){
            request.put("channelSource",from);
        }
        request.put("department",department);
        request.put("duty", duty);
        new RequestUtil(hand,REGIST_SERVER,request,successWhat,failWhat).request();
    }
}
