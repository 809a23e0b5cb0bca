package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.List;

/**
 * Banners (ads) of the discovery tab. bizType says what a tap opens: "0" a 2C course, "1" a course
 * detail, "2" an H5 page, "3" and "4" a video; bizId names it.
 */
public class BannerBean {
    private List<RtEntity> rt;

    public List<RtEntity> getRt() {
        return rt;
    }

    public static class RtEntity {
        private int id;
        private String title;
        private String imgUrl;
        private String bizType;
        private String bizId;
        private String shareUrl;
        private String shareTitle;
        private String shareContent;
        private String shareImgUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBizType() {
            return bizType;
        }

        public String getBizId() {
            return bizId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }
    }
}
