/*
 * Response wrapper whose rt field holds an InitLive payload.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import com.ralnoto.wisdomtreeformember.player.InitLive;

public class VideoUrlEntity {
    public InitLive rt;
}
