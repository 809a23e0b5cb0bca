package com.ralnoto.wisdomtreeformember.login.bean;

/**
 * Every field is a String, so status stays text, such as "1", and is not a number.
 */
public class CheckResponse {

    /**
     * status : 1
     * rt : {}
     * msg : {}
     * uuid : null
     */

    public String status;
    public String rt;
    public String msg;
    public String uuid;
}
