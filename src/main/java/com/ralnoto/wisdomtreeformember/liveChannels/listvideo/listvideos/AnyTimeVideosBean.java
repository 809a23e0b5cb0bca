/*
 * Data holder for a video-list response: the inherited message, status and time fields, plus an rt
 * list of RtBean entries, one per video, with course, speaker, duration and watch details.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import java.util.List;

public class AnyTimeVideosBean extends BaseBean {

    public List<RtBean> rt;

    public static class RtBean {
        public String courseId;
        public String courseDesc;
        public String videoId;
        public String videoImg;
        public String speakerName;
        public String duration;
        public String serial;
        public String videoName;
        public String watchCount;
        public int videoSize;
        public boolean isVipVideo;
    }
}
