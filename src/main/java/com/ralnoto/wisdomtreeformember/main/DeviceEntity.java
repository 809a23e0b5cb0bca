package com.ralnoto.wisdomtreeformember.main;

/**
 * rt is an int, such as 1 in the sample.
 */
public class DeviceEntity {

    /**
     * rt : 1
     */

    public int rt;

}
