/*
 * Requests the province list, and the school list for one province, clearing the inherited request
 * map before each call. The province request reports with this class's own codes 3 and 4, while
 * the school request uses the SUCCESS and FAIL codes inherited from MyBaseUrl.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 * 所有学校或者省份
 */
public class AllSchoolOrProvince extends MyBaseUrl {
    public static final int PROVINCE_FAIL = 4;
    public static final int PROVINCE_SUCCESS = 3;
    private static final String ALL_PROVINCE = IPUtil.HXAPP + "/memer/controller/getProvinceList";

    /**
     * 获取所有省份及直辖市
     */
    public static void getAllProvince(Handler hand) {
        request.clear();
        new RequestUtil(hand, ALL_PROVINCE, request, PROVINCE_SUCCESS, PROVINCE_FAIL).request();
    }

    private static final String ALL_School = IPUtil.HXAPP + "/memer/controller/getSchoolListByProvince";

    /**
     * 获取所有学校信息
     */
    public static void getAllSchool(Handler hand, int provinceId) {
        request.clear();
        // The id is sent as its decimal string, so 12 becomes "12".
        request.put("provinceId", provinceId + "");
        new RequestUtil(hand, ALL_School, request, SUCCESS, FAIL).request();
    }
}
