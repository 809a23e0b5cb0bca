/*
 * Serializable video record with a name, URLs, sizes, a thumbnail, an optional local File and an
 * initLive LineBean.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.io.File;
import java.io.Serializable;

public class VideoDto implements Serializable {

    public static final long serialVersionUID = 1L;
    public String videoName;
    public String convertUrl;
    public int videoId;
    /**
     * Each new instance starts at 3 until a caller assigns another state.
     */
    public int downState = 3;
    public long size;//视频大小
    public String clickTag;
    public String tagName;
    public String videoUrl;
    public File file;
    public int fileName;
    public LineBean initLive;
    public String videoImg;
    public long videoLength;//视频长度
    public Integer videoDuration;//视频时长
    public String downloadIndex;
}
