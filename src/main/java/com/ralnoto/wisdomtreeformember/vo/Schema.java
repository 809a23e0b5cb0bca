/*
 * Plain mutable holder for a title and its content text, with no checks in any setter.
 */
package com.ralnoto.wisdomtreeformember.vo;

/**
 * 协议的一条：标题和内容
 */
public class Schema {

    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
