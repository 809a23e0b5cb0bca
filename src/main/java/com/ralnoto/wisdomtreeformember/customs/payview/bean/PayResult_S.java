/*
 * Holds the server's reply to a reported payment result; it counts as confirmed when status is
 * "200" and rt is true.
 */
package com.ralnoto.wisdomtreeformember.customs.payview.bean;

import java.io.Serializable;

/**
 * 提交支付结果 实体类
 */
public class PayResult_S implements Serializable {

    public boolean rt;
    public String status;
    public String msg;
    public long currentTime;
}
