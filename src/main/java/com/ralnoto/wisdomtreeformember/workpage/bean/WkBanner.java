/*
 * Holds one scrolling notice: its type code and its title text.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

/**
 * 滚动公告：type "1" 课程公告，其它为学校公告
 */
public class WkBanner {
    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
