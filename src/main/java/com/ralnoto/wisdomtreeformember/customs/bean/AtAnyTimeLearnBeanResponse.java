/*
 * Serializable holder that pairs a status, a message and a timestamp with a list of
 * AtAnyTimeLearnBean entries in rt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;
import java.util.List;

public class AtAnyTimeLearnBeanResponse implements Serializable {
    public String status;
    public String msg;
    public long currentTime;
    public List<AtAnyTimeLearnBean> rt;
}
