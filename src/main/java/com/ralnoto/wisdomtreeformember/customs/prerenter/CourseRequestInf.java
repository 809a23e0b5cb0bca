/*
 * Central table of request URLs built on IPUtil base hosts, plus int codes: request codes passed
 * to RequestUtil as the message code, and event codes posted on EventBus by the presenters.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import com.ralnoto.wisdomtreeformember.util.IPUtil;

public interface CourseRequestInf {
    /**常用u请求码*/
    public static final int ONE_CODE = 40;
    public static final int TWO_CODE = 41;
    /**
     * Code for interest-course deletion requests; InterestCoursePresenter answers a success with
     * THREE_CODE3 and anything else with COURSE_FINISH_CODE.
     */
    public static final int THREE_CODE1 = 42;
    public static final int THREE_CODE = 104;
    public static final int THREE_CODE3 = 105;
    public static final int FOUR_CODE = 106;
    public static final int COURSE_FINISH_CODE = 107;


    /** 随时随学的请求 */
    public static final String atAnyTime = IPUtil.HXAPP + "/appmember/member/toc/getAnyTimeVideoListNew";
    /**
     * Posted by AtAnyTimeLearnPresenter after every ONE_CODE reply, whether or not items were
     * parsed.
     */
    public static final int AT_ANY_TIME = 101;
    public static final int AT_ANY_TIME_FAIL = 109;
    public static final int AT_ANY_TIME_PLAY_S = 108;
    /**我的课程里的感兴趣的课*/
    public static final String interestCourse = IPUtil.HXAPP + "/appmember/member/toc/InterestList";
    /**
     * INTEREST_COURSE is posted after a TWO_CODE list reply and INTEREST_COURSE_FAIL for any other
     * code on that request.
     */
    public static final int INTEREST_COURSE=102;
    public static final int INTEREST_COURSE_FAIL = 103;
    /**感兴趣里的删除连接*/
    public static final String interestCourseDelete = IPUtil.HXAPP + "/appmember/member/toc/InterestDel";
    public static final String interestCourseADD = IPUtil.HXAPP + "/appmember/member/toc/InterestKeep";
    /** 购买VIP的地址请求订单地址 */
    public static final String payorderId = IPUtil.HXAPP + "/appmember/member/online2c/getVipOrderInfo";
    /** 支付宝地址请去签名和订单信息地址 */
    public static final String alipayorderId = IPUtil.HXAPP_ALIPAY + "/app_pay/alipay/getAlipayOrderInfoNew";
    /** 更改订单状态地址 */
    public static final String payResult = IPUtil.HXAPP + "/appmember/member/online2c/updateVipOrderStatu";
    /** 是否是VIP请求地址 */
    public static final String isVip = IPUtil.HXAPP + "/appmember/member/user/listVIP";
    public static final String getWxOrderInfo = IPUtil.HXAPP + "/appmember/member/wechatpay/wechatOrder";
}
