/*
 * Holds rt, a nested object carrying two public strings: resultStatus and resultMessage.
 */
package com.example.advertisement_business.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class AdSendBean extends BaseBean {
    public RtBean rt;

    public static class RtBean
    {
        public String resultStatus;
        public String resultMessage;
    }
}
