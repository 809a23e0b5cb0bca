package com.ralnoto.wisdomtreeformember.my.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

/**
 * rt holds the zone entry URL as a String and is null until a reply sets it.
 */
public class KongJianUrl extends BaseServerBack {
    /**
     * currentTime : 1467169935404
     * status : success
     * rt : http://www.baidu.com
     * msg : ok
     * costTime : 1
     */

    public String rt = null;
}
