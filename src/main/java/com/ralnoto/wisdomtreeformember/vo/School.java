/*
 * School entry that also inherits the letter, area id and area name from Letter, and adds its
 * province.
 */
package com.ralnoto.wisdomtreeformember.vo;

/**
 * 单个学校的vo,包含了学校的ID 学校的名称
 */

@SuppressWarnings("serial")
public class School extends Letter {

    // 学校的id
    public int schoolId = 0;

    // 学校的名称
    public String schoolName = null;

    public String provinceId;

    public String provinceName;

}
