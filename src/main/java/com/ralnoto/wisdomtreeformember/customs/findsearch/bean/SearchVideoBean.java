/*
 * Parsed reply for a video search page: rt lists videos whose name, image, play count and duration
 * SearchVideoAdapter shows.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 搜索结果中视频的实体类
 */

public class SearchVideoBean implements Serializable {
    public List<SearchVideoInfo> rt;

    public class SearchVideoInfo implements Serializable {
        public int courseId;
        public boolean isVipVideo;
        public String serial;
        /**
         * The duration is shown only when it is greater than zero.
         */
        public long videoDuration;
        public Long videoId;
        public String videoImg;
        public String videoName;
        public int watchCount;
    }
}
