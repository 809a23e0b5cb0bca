/*
 * Banner reply: BaseBean plus rt, the list of BannnerBean entries.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class BannnerBeanResponse extends BaseBean {

    public List<BannnerBean> rt;
}
