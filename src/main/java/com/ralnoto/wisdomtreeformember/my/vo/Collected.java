/*
 * Pairs a type and a count, which defaults to 0, with a list of collected items.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import com.ralnoto.wisdomtreeformember.collection.CollectServerInfo;

import java.util.ArrayList;

public class Collected {
    public String type = null;
    public int num = 0;
    public ArrayList<CollectServerInfo.CollectedInfo> collectList;
}
