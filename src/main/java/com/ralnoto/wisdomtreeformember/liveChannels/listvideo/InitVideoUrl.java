/*
 * Serializable holder for a single InitLive, kept in the field rt.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import com.ralnoto.wisdomtreeformember.player.InitLive;

import java.io.Serializable;

public class InitVideoUrl implements Serializable{

    public InitLive rt;  //视频线路

}
