/*
 * Holds a list of InitLive entries in the field rt.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import com.ralnoto.wisdomtreeformember.player.InitLive;

import java.util.List;

public class LivingStringUrlBean {
     public List<InitLive> rt;  //视频地址
}
