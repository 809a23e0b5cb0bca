/*
 * Extends BaseBean with two HotRecommendBean lists. hot starts as an empty ArrayList, while rt
 * stays null until assigned.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HotBean  extends BaseBean{
    public List<HotRecommendBean> hot= new ArrayList<HotRecommendBean>();

    public List<HotRecommendBean> rt;

}
