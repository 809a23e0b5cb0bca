/*
 * Preview list reply: BaseBean plus rt, a list of LivePreviewListBean rows.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class LivePreviewListBeanResponse  extends BaseBean {
    public List<LivePreviewListBean> rt;

}
