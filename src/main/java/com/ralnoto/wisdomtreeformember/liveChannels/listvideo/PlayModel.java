/*
 * Serializable record of one live session and its videos. The nested VideoInfo entries are
 * Serializable too, so the videoInfos list can be serialized with it.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import java.io.Serializable;
import java.util.List;

public class PlayModel implements Serializable {

    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean pushState = false;
    public String livingId;
    public String livingName;
    public String livingStatus;
    public String livingPath;
    public String startTime;
    public String endTime;
    public String liveBear;
    public String livingOriginImage;
    public String livingCropImage;
    public String courseId;
    public String videoIds;
    public String recruitId;
    public String videos;
    public String liveBaerTimeInterval;
    public List<VideoInfo> videoInfos;//直播下的视频信息
    public static class VideoInfo implements Serializable{
        public String videoId;
        public String title;
        public String logoPic;
        /**
         * An int, unlike the other VideoInfo fields, which are all strings.
         */
        public int videoDuration;
        public String speakerName;
        public String watchCount;
        public String liveId;
    }
    public String speaker;

}
