/*
 * Holds, under rt, a list of notice targets, each an integer type with a title; getRt returns the
 * stored list, or null if it was never filled.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 通知对象列表
 */
public class NoticeTarge {

    private List<RtEntity> rt;

    public List<RtEntity> getRt() {
        return rt;
    }

    public static class RtEntity {
        private int type;
        private String title;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
