/*
 * Holds the decrypted order reply; PayH5Activity reads status (1 skips payment), orderId for the
 * payment calls, and price as a decimal yuan string.
 */
package com.ralnoto.wisdomtreeformember.customs.payview.bean;

import java.io.Serializable;

public class PayH5Bean implements Serializable {
    public long createTime;
    public int id;
    public int openMonth;
    public String orderId;
    public int original;
    public String price;
    public int source;
    public int status;
    public int type;
    public int userId;
    public long vipStartTime;
    public long vipStopTime;
}
