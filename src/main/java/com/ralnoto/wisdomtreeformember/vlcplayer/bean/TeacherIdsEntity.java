/*
 * Carries a list of id strings in rt.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

import java.util.ArrayList;

public class TeacherIdsEntity {

    public ArrayList<String> rt;
}
