/*
 * Reply to a verification code request, with its message wrapped in a Code object under rt.
 */
package com.ralnoto.wisdomtreeformember.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

/**
 * 获取验证码的vo
 */

@SuppressWarnings("serial")
public class GetCode extends BaseServerBack {

    public class Code {
        public String msg = null;
    }

    // 返回信息
    public Code rt = null;

}
