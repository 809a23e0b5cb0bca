/*
 * Holds the default base URL, taken from IPUtil.HXAPP, that RetrofitClient.getApiService() uses.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.api;

import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class Api {
    public static  String DOMAIN_JAVA = IPUtil.HXAPP;
}
