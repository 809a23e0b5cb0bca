package com.ralnoto.wisdomtreeformember.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

/**
 * 获取全部学校的返回对象
 */

@SuppressWarnings("serial")
public class AllSchool extends BaseServerBack {

    // 全部学校列表
    public List<School> rt = null;

}
