/*
 * Shared constants for the OAuth login: application key, redirect address and requested scope.
 */
package com.ralnoto.wisdomtreeformember.login;

public interface  Constants {
    String APP_KEY="YOUR_WEIBO_APP_KEY";
    String REDIRECT_URL="https://api.weibo.com/oauth2/default.html";
    String SCOPE="";
}
