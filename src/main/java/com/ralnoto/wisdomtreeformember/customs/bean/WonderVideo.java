package com.ralnoto.wisdomtreeformember.customs.bean;

/**
 * One video of a teacher's full-length ("wonder") videos.
 */
public class WonderVideo {
    private long videoId;
    private String videoName;
    private String videoImage;
    /**
     * Duration in seconds, sent as text.
     */
    private String videoDuration;
    private int watchCount;

    public long getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public int getWatchCount() {
        return watchCount;
    }
}
