/*
 * Generic response holder: rt carries the typed payload and map an optional string map, both plain
 * get/set fields with no checks.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.entity;

import java.util.Map;

/**
 * 接口返回的通用外壳：数据在 rt 中。
 * map 不来自接口，由 Presenter 合并购物车状态时挂上（courseId -> 状态）。
 */
public class BaseEntity<T> {
    private T rt;
    private Map<String, String> map;

    public T getRt() {
        return rt;
    }

    public void setRt(T rt) {
        this.rt = rt;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
