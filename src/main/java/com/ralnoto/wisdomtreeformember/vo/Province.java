package com.ralnoto.wisdomtreeformember.vo;

/**
 * 单个省份的vo,包含了省份的ID 省份的名称
 */

@SuppressWarnings("serial")
public class Province extends Letter {

    // 省份的id
    public int provinceId;

    // 省份的名称
    public String provinceName;

}
