/*
 * Serializable pair of a video id and its duration, both strings.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import java.io.Serializable;

public class VIDEOINFO implements Serializable {
    public String videoId;
    public String videoDuration;
}
