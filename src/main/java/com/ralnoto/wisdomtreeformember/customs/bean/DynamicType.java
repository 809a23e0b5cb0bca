/*
 * Serializable wrapper for a list of DynamicTypeInfo objects, kept private and reached only
 * through getRt and setRt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicType implements Serializable {
    private List<DynamicTypeInfo> rt;

    public List<DynamicTypeInfo> getRt() {
        return rt;
    }

    public void setRt(List<DynamicTypeInfo> rt) {
        this.rt = rt;
    }
}
