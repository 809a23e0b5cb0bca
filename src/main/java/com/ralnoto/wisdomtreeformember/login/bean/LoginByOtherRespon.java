/*
 * Wraps an Rt that keeps only uuid; the sample's other keys have no field here.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class LoginByOtherRespon {

    /**
     * rt : {"status":0,"resultStatus":"true","uuid":""}
     */

    public Rt rt;

    public class Rt {
        public String uuid;
    }
}
