/*
 * Serializable holder that pairs a uuid with a list of StreamLine entries.
 */
package com.ralnoto.wisdomtreeformember.player;

import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;

import java.io.Serializable;
import java.util.ArrayList;

public class InitLive implements Serializable {

	public String uuid;
    public ArrayList<StreamLine> lines;
}
