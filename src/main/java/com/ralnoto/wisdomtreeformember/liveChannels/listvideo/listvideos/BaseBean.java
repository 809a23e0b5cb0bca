/*
 * A Serializable response base carrying a server message, status and time.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    public String msg;
    public String status;
    public long currentTime;
}
