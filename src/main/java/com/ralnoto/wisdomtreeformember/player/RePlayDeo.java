/*
 * Serializable wrapper that carries a list of VideoDto entries as one object.
 */
package com.ralnoto.wisdomtreeformember.player;

import com.ralnoto.wisdomtreeformember.vlcplayer.bean.VideoDto;

import java.io.Serializable;
import java.util.ArrayList;

public class RePlayDeo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<VideoDto> videos;
}
