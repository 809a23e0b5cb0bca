/*
 * Sends course-selection and live-course requests to the server through one lazily created shared
 * instance. Each method clears the inherited hashMap, fills it with its own parameters and passes
 * it, the endpoint URL and the caller's what code (given twice) to RequestUtil with a timeout of
 * "10", so the response comes back to the caller's Handler. Because every call reuses the same
 * map, clearing it first keeps parameters from an earlier request from leaking in.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtilCourse extends UrlBase {
    private static UrlUtilCourse urlUtil;

    /**
     * Returns the single stored instance, creating it on the first call only.
     */
    public static UrlUtilCourse init() {
        if (urlUtil == null) {
            urlUtil = new UrlUtilCourse();
        }
        return urlUtil;
    }


    /**
     * Endpoint URLs are built once, when the instance is created, by prefixing IPUtil.HXAPP to the
     * shared path.
     */
    public final String useLiveCoursePeopleCount = IPUtil.HXAPP + "/appmember/member"
            + "/count/useLiveCoursePeopleCount";
    public void useLiveCoursePeopleCount(Handler hand, String liveId, String userId, int what) {
        // The clear must come before the puts, or keys such as courseId left by a previous call
        // would be sent here.
        hashMap.clear();
        hashMap.put("liveId", liveId);
        hashMap.put("userId", userId);
        new RequestUtil(hand, useLiveCoursePeopleCount, hashMap, what, what).initTimeout(
                "10").request();
    }

    public final String add2PrepareList = IPUtil.HXAPP + "/appmember/member" + "/course/select/add2PrepareList";
    public void add2PrepareList(Handler hand, String ids, String userId, int what) {
        hashMap.clear();
        hashMap.put("ids", ids);
        hashMap.put("userId", userId);
        new RequestUtil(hand, add2PrepareList, hashMap, what, what).initTimeout(
                "10").request();
    }

    public final String getShopcart = IPUtil.HXAPP + "/appmember/member" + "/course/select/getShopcart";
    public void getShopcart(Handler hand, String schoolId, String termId, String userId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("userId", userId);
        hashMap.put("termId", termId);
        new RequestUtil(hand, getShopcart, hashMap, what, what).initTimeout(
                "10").request();
    }

    public final String add2Shopcart = IPUtil.HXAPP + "/appmember/member" + "/course/select/add2Shopcart";
    public void add2Shopcart(Handler hand, String schoolId, String termId, String userId, String courseId,
                             String coursePackId, boolean isCoursePack, int what){
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("userId", userId);
        hashMap.put("termId", termId);
        // Exactly one id is sent: with isCoursePack true the map holds schoolId, userId, termId
        // and coursePackId, and courseId is ignored.
        if(isCoursePack) {
            hashMap.put("coursePackId", coursePackId);
        } else {
            hashMap.put("courseId", courseId);
        }
        new RequestUtil(hand, add2Shopcart, hashMap, what, what).initTimeout("10").request();
    }

    public final String delShopCart = IPUtil.HXAPP + "/appmember/member" + "/course/select/delShopCart";
    /**
     * Unlike the other shopping-cart methods, userId comes first in this parameter list, so
     * callers must pass arguments in this order.
     */
    public void delShopCart(Handler hand, String userId, String schoolId, String termId, String courseId, String recruitId, int what) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("courseId", courseId);
        hashMap.put("recruitId", recruitId);
        new RequestUtil(hand, delShopCart, hashMap, what, what).initTimeout("10").request();
    }


    public final String getCourseRecommendWord = IPUtil.HXAPP + "/appmember/member" + "/course/select/getCourseRecommendWord";
    public void getCourseRecommendWord(Handler hand, String courseId, int what){
        hashMap.clear();
        hashMap.put("courseId", courseId);
        new RequestUtil(hand, getCourseRecommendWord, hashMap, what, what).initTimeout("10").request();
    }

}
