package com.ralnoto.wisdomtreeformember.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

/**
 * 获取全部省份
 */

@SuppressWarnings("serial")
public class AllProvince extends BaseServerBack {
    // 全部省份列表
    public List<Province> rt = null;
}
