/*
 * Serializable record of one school: id, type, site and image addresses, name and abbreviation,
 * enrolment scope and count, and a brief.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

/**
 * The numeric fields are boxed Integer, so they stay null when unset instead of defaulting to 0,
 * and unboxing a null one throws NullPointerException.
 */
public class BCCourseInfo implements Serializable{

    /**
     * id
     */
    public Integer id ;
    /**
     * 类型 1：公办校2：民办校
     */
    public Integer type;
    /**
     * 网站地址
     */
    public String url;
    /**
     * 学校名称缩写
     */
    public String schoolAbbr ;
    /**
     * 图标地址
     */
    public String indexImage  ;
    /**
     * 招生对象
     */
    public String targetScope ;
    /**
     * 招生人数
     */
    public Integer studentCount  ;
    /**
     * 概述
     */
    public String brief ;
    /**
     * 大图地址
     */
    public String detailImage;
    /**
     * 学校名字
     */
    public String name;
}
