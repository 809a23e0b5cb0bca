package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

/**
 * One dynamic (news item) of the discovery tab, passed to DynamicDetailActivity as the
 * serializable extra "dynamic".
 */
public class Dynamic implements Serializable {
    private int id;
    private String title;
    private String subtitle;
    private String titleImgUrl;
    private String h5Url;
    private String pushTime;
    private int categoryId;
    private int browseCount;
    private int praiseCount;
    private int commentCount;
    private boolean allowShare;
    /**
     * Whether the user collected this item; set on the list from the user's collected ids.
     */
    public boolean isCollected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean getAllowShare() {
        return allowShare;
    }
}
