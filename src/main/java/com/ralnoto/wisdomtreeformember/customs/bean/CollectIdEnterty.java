/*
 * Serializable wrapper that holds a list of Integer ids in rt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;
import java.util.List;

public class CollectIdEnterty implements Serializable {
    public List<Integer> rt;
}
