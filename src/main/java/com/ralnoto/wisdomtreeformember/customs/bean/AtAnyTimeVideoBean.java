/*
 * Serializable playlist of CourseDirToCInfo entries, which starts empty rather than null, plus an
 * int position into it.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AtAnyTimeVideoBean implements Serializable {
    public int position;
    public ArrayList<CourseDirToCInfo> playLists = new ArrayList<>();
}
