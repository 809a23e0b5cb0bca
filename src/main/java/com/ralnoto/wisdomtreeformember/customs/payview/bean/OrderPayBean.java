/*
 * Holds fields in the style of a WeChat unified order; total_fee is counted in fen, so 12.50 yuan
 * is 1250.
 */
package com.ralnoto.wisdomtreeformember.customs.payview.bean;

import java.io.Serializable;

public class OrderPayBean implements Serializable{

    public String appid;
    public String mch_id;
    public String nonce_str;
    public String trade_type;
    public String out_trade_no;
    public String notify_url;//回调地址
    public String sign;//签名
    public String body;//商品描述

    public int total_fee;//总金额按 “分” 算
    public String spbill_create_ip;
}
