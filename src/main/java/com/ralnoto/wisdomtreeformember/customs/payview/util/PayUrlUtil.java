/*
 * Builds and sends the payment requests: each static method clears the request map inherited from
 * MyBaseUrl, fills it with order fields, adds an RSA-encrypted secretStr and hands it to
 * RequestUtil, which reports back to the given Handler under the code what. Because every method
 * reuses the same static map, a new call wipes the previous call's parameters.
 */
package com.ralnoto.wisdomtreeformember.customs.payview.util;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.customs.payview.bean.JsBean;
import com.ralnoto.wisdomtreeformember.customs.prerenter.CourseRequestInf;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.ras.RSAHelper;

public class PayUrlUtil extends MyBaseUrl {

    /**
     * 同js交互的支付方式，相当于点击支付跳转到订单详情
     * @param handler
     * @param obj
     * @param what
     */
    public static  void getVipOrderInfo(Handler handler, JsBean obj, int what) {
        request.clear();
        request.put("orderId",obj.order);
        request.put("versionKey", "1");
        // If encryption throws, the stack trace is printed and the request still goes out without
        // secretStr, since the map was cleared above.
        try {
            request.put("secretStr", RSAHelper.encrypt(obj.order+ "20170525"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new RequestUtil(handler, CourseRequestInf.payorderId, request, what, what).request();

    }
    /**
     * 支付结果的查询
     * @param handler
     * @param orderId
     * @param status
     * @param what
     */
    public static  void payResult(Handler handler, String orderId,String status,int what) {
        request.clear();
        request.put("orderId",orderId);
        request.put("status",status);
        request.put("versionKey", "1");
        try {
            // The encrypted input joins orderId, status and the fixed suffix with no separator,
            // e.g. orderId A1 and status 2 give A12 followed by the suffix.
            request.put("secretStr", RSAHelper.encrypt(orderId+status+ "20170601"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new RequestUtil(handler, CourseRequestInf.payResult, request, what, what).request();
    }
    /**
     * 支付宝支付
     * @param handler
     * @param orderId
     * @param status
     * @param what
     */
    public static  void aliPayResult(Handler handler, String orderId,String status,int what) {
        String typeValue = "VIP会员";
        request.clear();
        request.put("zhsOrderNo",orderId);
        request.put("body",typeValue);
        request.put("subject",typeValue);
        request.put("versionKey", "1515340800");
        try {
            // Uses encrypt2 rather than encrypt, over the order number followed by the body text
            // twice, matching the body and subject fields.
            request.put("secretStr", RSAHelper.encrypt2(orderId+typeValue+typeValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new RequestUtil(handler, CourseRequestInf.alipayorderId, request, what, what).request();
    }
    /**
     * 微信支付
     * @param handler
     * @param orderId
     * @param what
     */
    public static  void requestWxPay(Handler handler, String orderId,int what) {
        String typeValue = "VIP会员";
        request.clear();
        request.put("orderId", orderId);
        request.put("body", typeValue);
        request.put("wxAppId", "YOUR_WX_APP_ID");
        request.put("type", "2");
        try {
            request.put("secretStr", RSAHelper.encrypt(orderId+ "20170711"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // versionKey is put after secretStr here; HashMap ordering ignores insertion order, so
        // this matches the other methods.
        request.put("versionKey", "1");
        new RequestUtil(handler, CourseRequestInf.getWxOrderInfo, request, what, what).request();
    }
}
