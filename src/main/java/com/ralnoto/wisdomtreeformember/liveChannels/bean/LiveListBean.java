/*
 * Serializable list row with id, tag, type, image, two int flags, and three item lists.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveListBean implements Serializable
{
	public String id;
	public String tag;//id
	public String type;
	public String image;
	public int type1;
	public int flag;
	public String count;
	/**
	 * The three lists start as empty ArrayLists, so readers see empty rather than null until
	 * replaced.
	 */
	public List<HotRecommendBean> hotRecommendLists = new ArrayList<HotRecommendBean>();
	public List<BackBean> playBackLists = new ArrayList<BackBean>();
	public List<TreeSalonRecyclerBean> recyclers = new ArrayList<TreeSalonRecyclerBean>();
}
