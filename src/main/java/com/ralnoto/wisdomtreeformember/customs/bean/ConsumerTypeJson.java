/*
 * Holder of a status, a message, a timestamp and a list of VideoInfo entries.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.ArrayList;

public class ConsumerTypeJson {

    public String status;
    public String msg;
    public long currentTime;
    public ArrayList<VideoInfo> rt;

    /**
     * Non-static inner class, so each VideoInfo needs an enclosing ConsumerTypeJson instance to be
     * created.
     */
    public class VideoInfo {

        public boolean isVipVideo;
        public long videoId;
        public String serial;
        public String videoImg;
        public String videoName;
        public int courseId;
        public int videoDuration;
        public long watchCount;
        public long videoCount;

    }
}
