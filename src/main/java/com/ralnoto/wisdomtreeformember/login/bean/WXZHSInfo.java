/*
 * Wraps a WXinfo in rt. isBind is a primitive boolean, so it reads false whenever it is not
 * assigned.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class WXZHSInfo {

    public WXinfo rt;

    public class WXinfo {
        public String userId;
        public String realname;
        public boolean isBind;
        public String avatar;
        public String openUserId;
        public String type;
        public String gender;
    }
}
