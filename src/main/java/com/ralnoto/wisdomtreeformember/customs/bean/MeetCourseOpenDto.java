/*
 * Read-only data of a meeting course: id, name, logo, speaker, watch count and its videos. Only
 * getters are declared.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.List;

/**
 * A teacher's platform (meeting) course with its videos.
 */
public class MeetCourseOpenDto {
    private long liveId;
    private String liveName;
    private String logoPic;
    private String speakerName;
    private int watchCount;
    private List<VideoInfosBean> videoInfos;

    public long getLiveId() {
        return liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public List<VideoInfosBean> getVideoInfos() {
        return videoInfos;
    }

    /**
     * One video of the course; its duration is an int here, unlike the text duration of
     * WonderVideo.
     */
    public static class VideoInfosBean {
        private long videoId;
        private int videoDuration;

        public long getVideoId() {
            return videoId;
        }

        public int getVideoDuration() {
            return videoDuration;
        }
    }
}
