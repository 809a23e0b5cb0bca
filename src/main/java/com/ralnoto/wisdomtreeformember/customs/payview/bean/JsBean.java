/*
 * Holds the order and payment type sent by the page's script; type "1" selects Alipay and "2"
 * selects WeChat.
 */
package com.ralnoto.wisdomtreeformember.customs.payview.bean;

import java.io.Serializable;

public class JsBean implements Serializable {
   public String order;
   public String type;

    public JsBean(String order, String type) {
        this.order = order;
        this.type = type;
    }
}
