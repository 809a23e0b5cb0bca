/*
 * Reports SMS-code results; CodeHelper calls checkCodeSuccess(true) after successful validation.
 */
package com.ralnoto.wisdomtreeformember.login;

/**
 * 手机短信
 */
public interface CheckCodeCallback {
    void checkCodeSuccess(boolean isOk);

    void checkIsValidUser();
}
