/*
 * Server reply holding one integer in rt, zero until set; other fields come from BaseBean.
 */
package com.ralnoto.wisdomtreeformember.live.vo;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class LiveNum extends BaseBean {
    //{"rt":41,"status":"200","msg":"请求成功!","currentTime":1466325411579,"costTime":11}
    public int rt = 0;
}
