package com.ralnoto.wisdomtreeformember.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

/**
 * 注册返回码
 */

@SuppressWarnings("serial")
public class Regist extends BaseServerBack {

    // 注册返回的info
    public int rt = -3;

}
