/*
 * Reports an SMS-code check result carrying a uuid string instead of a boolean.
 */
package com.ralnoto.wisdomtreeformember.login;

/**
 * 手机短信
 */
public interface CheckStringCallback {
    void checkCodeSuccess(String uuid);
}
