/*
 * Serializable record of one course column with id, type, creation time, name, brief, episode
 * count, images and an H5 address, stored mostly as strings.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

public class InterestCourseBean implements Serializable{

    public int id;                          //栏目ID
    public int type;                //栏目类型
    public String createTime;       //栏目创建时间
    public String courseName;         //栏目名称
    public String brief;              //栏目简介
    public String countKnob;        //栏目集数
    public String courseImg;          //栏目图片
    public String detailImg;
    public String h5Url;
}
