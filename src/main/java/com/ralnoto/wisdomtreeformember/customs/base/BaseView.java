/*
 * Lets a presenter ask its screen to show a short message.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

public interface BaseView {
    void showToast(String message);
}
