/*
 * Minimal holder whose only field, rt, keeps the result as a raw String.
 */
package com.ralnoto.wisdomtreeformember.login.bean;

public class ResponEntity {

    public String rt;

}
