package com.ralnoto.wisdomtreeformember.vo;

/**
 * 单个字母的vo,包含了字母 字母的编码 和字母的文字说明
 */

@SuppressWarnings("serial")
public class Letter {

    // 该字母
    public String letter = null;

    // 该字母的编码
    public String areaId = null;

    // 字母的文字说明
    public String areaName = null;

}
