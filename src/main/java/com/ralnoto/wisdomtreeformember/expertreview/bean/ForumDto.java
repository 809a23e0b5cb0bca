/*
 * Read-only data of one forum post: author avatar and name, creation time, title, content, and
 * read, comment and thumb-up counts. Only getters are declared.
 */
package com.ralnoto.wisdomtreeformember.expertreview.bean;

/**
 * 课程论坛中的一个帖子
 */
public class ForumDto {
    private String userImg;
    private String userRealName;
    private String createTime;
    private String title;
    private String content;
    private int readCount;
    private int commentCount;
    private int thumbUpCount;

    public String getUserImg() {
        return userImg;
    }

    public String getUserRealName() {
        return userRealName;
    }

    /**
     * Kept as the text received, not parsed into a date.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getThumbUpCount() {
        return thumbUpCount;
    }
}
