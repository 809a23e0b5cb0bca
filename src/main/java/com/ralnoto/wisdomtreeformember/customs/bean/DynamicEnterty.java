/*
 * Serializable wrapper for a list of Dynamic objects, kept private and reached through getRt and
 * setRt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicEnterty implements Serializable {

    private  List<Dynamic> rt;

    public List<Dynamic> getRt() {
        return rt;
    }

    public void setRt(List<Dynamic> rt) {
        this.rt = rt;
    }
}
