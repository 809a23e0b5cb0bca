/*
 * Fetches the province list, then the schools of one province. getAllProvince sends an empty
 * parameter map and reports with the inherited SUCCESS and FAIL codes. getAllSchool sends
 * provinceId and reports with SCHOOL_SUCCESS or SCHOOL_FAIL.
 */
package com.ralnoto.wisdomtreeformember.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

@SuppressWarnings("ALL")
public class ProvinceAndSchoolUrl extends MyBaseUrl {

    public static final int SCHOOL_SUCCESS=3;
    public static final int SCHOOL_FAIL=4;

    private static final String PROVINCE=IPUtil.HXAPP + "/appmember/member/controller/getProvinceList";
    private static final String SCHOOL=IPUtil.HXAPP + "/appmember/member/controller/getSchoolListByProvince";


    public static void getAllProvince(Handler hand){
        request.clear();
        new RequestUtil(hand,PROVINCE,request,SUCCESS,FAIL).request();
    }

    public static void getAllSchool(Handler hand,String provinceId){
        request.clear();
        // Concatenating with "" turns a null provinceId into the text "null" rather than leaving
        // the key out.
        request.put("provinceId",""+provinceId);
        new RequestUtil(hand,SCHOOL,request,SCHOOL_SUCCESS,SCHOOL_FAIL).request();
    }

}
