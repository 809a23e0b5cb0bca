/*
 * Serializable response wrapper whose rt field nests VIDEOINFO items as a list of lists.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.VIDEOINFO;

import java.io.Serializable;
import java.util.ArrayList;

public class VideosInfo implements Serializable {

    public ArrayList<ArrayList<VIDEOINFO>> rt;//返回的数据

}
