/*
 * Holder of one RtBean, reached through getRt and setRt. RtBean's private fields describe an item:
 * title, subtitle, title image, H5 address, browse and praise counts, share permission and praise
 * status. Every field has a plain getter and setter pair with no checks or conversion.
 * commentCount and categoryId are typed Object, so callers must check and cast their runtime type
 * before use.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

public class DynamicAcount {

    private RtBean rt;

    /**
     * Returns the stored RtBean as is, which is null until setRt is called.
     */
    public RtBean getRt() {
        return rt;
    }

    public void setRt(RtBean rt) {
        this.rt = rt;
    }

    /**
     * Static nested class, so it can be created without an enclosing DynamicAcount.
     */
    public static class RtBean {
        private String title;
        private String subtitle;
        private String titleImgUrl;
        private String h5Url;
        private int browseCount;
        private int praiseCount;
        /**
         * Typed Object, so it holds a value of any type as set, or null.
         */
        private Object commentCount;
        private boolean allowShare;
        /**
         * Stored as an int rather than a boolean; the code here gives no meaning to particular
         * values.
         */
        private int praiseStatus;
        private Object categoryId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitleImgUrl() {
            return titleImgUrl;
        }

        public void setTitleImgUrl(String titleImgUrl) {
            this.titleImgUrl = titleImgUrl;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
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

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public Object getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Object commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isAllowShare() {
            return allowShare;
        }

        public void setAllowShare(boolean allowShare) {
            this.allowShare = allowShare;
        }

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(int praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public Object getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Object categoryId) {
            this.categoryId = categoryId;
        }
    }
}
