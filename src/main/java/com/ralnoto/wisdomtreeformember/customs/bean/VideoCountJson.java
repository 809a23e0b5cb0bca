/*
 * Holder of a status, a message, a timestamp and a string-to-Long map.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.util.HashMap;

public class VideoCountJson {

    public String status;
    public String msg;
    public long currentTime;
    public HashMap<String,Long> rt;
}
