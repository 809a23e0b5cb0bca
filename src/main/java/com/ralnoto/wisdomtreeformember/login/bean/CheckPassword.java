/*
 * Wraps a nested Rt result. Rt is a non-static inner class, so each instance needs an enclosing
 * CheckPassword.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class CheckPassword {

    /**
     * errorCode : 0
     * result : false
     * successful : true
     */

    public Rt rt;


    public class Rt {
        public int errorCode;
        public boolean result;
        public boolean successful;
    }
}
