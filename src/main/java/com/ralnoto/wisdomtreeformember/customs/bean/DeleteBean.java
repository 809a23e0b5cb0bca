/*
 * Serializable pair of a course id and a type code, both strings, set together by the only
 * constructor.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

/**
 * @description:发送删除的时候用的
 */
public class DeleteBean implements Serializable{
    public String courseId;//id
    public String type;//1是article,2是reportMaterial,3是liveBackDto

    public DeleteBean(String courseId, String type) {
        this.courseId = courseId;
        this.type = type;
    }
}
