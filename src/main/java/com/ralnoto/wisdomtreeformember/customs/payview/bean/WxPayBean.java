/*
 * Holds the WeChat prepay parameters under rt; PayH5Activity copies each field into a PayReq, for
 * example partnerid into partnerId and packagevalue into packageValue.
 */
package com.ralnoto.wisdomtreeformember.customs.payview.bean;

import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.BaseBean;

public class WxPayBean extends BaseBean {
    public RtBean rt;

    public static class RtBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String packagevalue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
