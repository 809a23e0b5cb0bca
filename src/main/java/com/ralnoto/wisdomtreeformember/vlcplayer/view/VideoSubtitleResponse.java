/*
 * Wraps the subtitle-list response; SubtitleHelper treats a null or empty rt as "no subtitles".
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

import java.io.Serializable;
import java.util.List;

public class VideoSubtitleResponse implements Serializable{

    public String msg;
    public List<SubtiltleInfo> rt;
    public String status;

}
