/*
 * Holds a display label and a selection flag that the filter adapter reads.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import java.io.Serializable;

public abstract class BaseFillterModel implements Serializable {
   public String showName;
    public String isselect="1";//1默认选择；2选中
}
