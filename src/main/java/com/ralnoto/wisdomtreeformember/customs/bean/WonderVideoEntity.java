/*
 * Wraps a single WonderVideoAppDto in the field rt, read and written through a plain getter and
 * setter.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

public class WonderVideoEntity {
    private WonderVideoAppDto rt;

    public WonderVideoAppDto getRt() {
        return rt;
    }

    public void setRt(WonderVideoAppDto rt) {
        this.rt = rt;
    }
}
