/*
 * Holder of a single boolean result in rt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

public class DynamicCollectEnterty {
    /**
     * true:收藏成功
     * false：取消收藏成功
     */
    public boolean rt;
}
