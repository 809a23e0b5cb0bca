/*
 * Holder of a single string result in rt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

public class FollowEntity {
    //取关为“true”，其他为失败
    public String rt;
}
