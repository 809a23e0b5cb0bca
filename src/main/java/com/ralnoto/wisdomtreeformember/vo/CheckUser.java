/*
 * Reply to a user lookup; the lookup result sits in rt, which stays null until it is set.
 */
package com.ralnoto.wisdomtreeformember.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

/**
 * 查询用户的vo
 */

@SuppressWarnings("serial")
public class CheckUser extends BaseServerBack {

    /**
     * Non-static inner class; resultStatus is -1 until a value is set.
     */
    public class Rt {
        // 该用户是否存在
        public int resultStatus = -1;
        // 结果信息
        public String resultMessge = null;
        // 用户id
        public String userId = null;
        // 用户的uuid
        public String uuid = null;

    }

    // 返回对象
    public Rt rt = null;

}
