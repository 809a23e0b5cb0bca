/*
 * Carries one boolean result in the public field rt; it holds no logic.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

public class BooleanEntity {

    public boolean rt;
}
