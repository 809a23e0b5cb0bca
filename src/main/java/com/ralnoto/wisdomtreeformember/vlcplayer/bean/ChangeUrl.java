/*
 * Carries one string result in rt and has no behaviour of its own.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.bean;

/**
 * 线路地址切换
 */
public class ChangeUrl {

    public String rt;
}
