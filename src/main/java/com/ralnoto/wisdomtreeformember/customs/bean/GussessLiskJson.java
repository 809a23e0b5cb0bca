/*
 * Holder of a status, a timestamp and a list of VideoInfo entries. VideoInfo is a non-static inner
 * class, so it needs an enclosing GussessLiskJson instance.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.ArrayList;

public class GussessLiskJson{

    public String status;
    public long currentTime;
    public ArrayList<VideoInfo> rt;

    public class VideoInfo {

        public long videoId;
        public boolean isVipVideo;
        public long videoSize;
        public String serial;
        public long courseId;
        public String videoImg;
        public String videoName;
        public int duration;
        public int viewCount;

    }
}
