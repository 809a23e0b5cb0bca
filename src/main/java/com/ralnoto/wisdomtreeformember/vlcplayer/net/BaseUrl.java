/*
 * Base for URL holders: the constructor gives every instance an empty HashMap of string pairs,
 * protected so subclasses can fill it.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.net;

import java.util.HashMap;

/**
 * 网络请求地址
 */

public class BaseUrl {

    protected HashMap<String, String> hashMap;

    public BaseUrl() {
        if (hashMap == null){
            hashMap = new HashMap<>();
        }
    }
}
