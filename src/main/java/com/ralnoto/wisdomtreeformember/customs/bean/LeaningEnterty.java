/*
 * Serializable wrapper that holds a single int value in rt.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;

public class LeaningEnterty implements Serializable {

    public int rt;
}
