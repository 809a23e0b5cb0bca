/*
 * Response wrapper for the launch ad: the payload sits in rt as an AdInfo whose four String fields
 * are exposed only through getters.
 */
package com.ralnoto.wisdomtreeformember.main;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

/**
 * 启动广告：保存在 UserShared 的广告信息
 */
@SuppressWarnings("serial")
public class AdInfoEnterty extends BaseServerBack {

    /**
     * rt has no setter, so getRt can return null and callers should check.
     */
    private AdInfo rt;

    public AdInfo getRt() {
        return rt;
    }

    public static class AdInfo {
        private String adId;
        private String adUrl;
        private String linkUrl;
        private String adTitle;

        public String getAdId() {
            return adId;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getAdTitle() {
            return adTitle;
        }
    }
}
