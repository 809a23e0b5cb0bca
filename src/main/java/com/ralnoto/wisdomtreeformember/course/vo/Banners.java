/*
 * Response carrying a list of Banner entries in rt, added to the fields inherited from
 * BaseServerBack. rt is null until filled.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class Banners extends BaseServerBack {

    public List<Banner> rt = null;

    /**
     * Declared as an inner, non-static class, so Java code can only create a Banner through an
     * enclosing Banners instance.
     */
    public class Banner {
        public String img = null;
        public String title = null;
        public int bannerType = 0;
        public String url = null;
        public Course content;
        public Long ranking;
        public String intro;
        public Integer recruitId;
    }

}
