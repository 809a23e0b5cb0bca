/*
 * Holds the string keys and playback-rate codes; the rate popup maps RATE_ONE to its top button
 * and any other rate to the bottom one.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

public class Constant {
    public static final String USER_ID = "user_id";
    public static final String NAME = "name";
    public static final String FILE_NAME = "file_name";
    /**
     * 1倍速
     */
    public static final int RATE_ONE = 1;
    /**
     * 1.5倍速
     */
    public static final int RATE_ONE_HALF = 2;
}
