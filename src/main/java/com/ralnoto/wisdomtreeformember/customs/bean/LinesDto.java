/*
 * Serializable wrapper that holds one InitLive object in its rt field.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import com.ralnoto.wisdomtreeformember.player.InitLive;

import java.io.Serializable;

public class LinesDto implements Serializable {

    public InitLive rt;
}
