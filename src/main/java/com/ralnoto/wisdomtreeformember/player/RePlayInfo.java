/*
 * Serializable record of one live session: its status, speaker, start and end times, image and
 * path strings, and its Video list; pushState defaults to false.
 */
package com.ralnoto.wisdomtreeformember.player;

import java.io.Serializable;
import java.util.List;

public class RePlayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean pushState = false;
    public String livingStatus;
    public String loginNumber;
    public String speaker;
    public String endTime;
    public String startTime;
    public long t;
    public List<Video> videos;
    public String livingId;
    public String livingOriginImage;
    public String livingCropImage;
    public String livingName;
    public String courseName;
    public String livingPath;

}
