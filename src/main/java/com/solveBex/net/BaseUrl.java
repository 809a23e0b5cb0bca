/*
 * Base for request builders: hashMap is created in the constructor, so subclasses can fill it
 * without a null check.
 */
package com.solveBex.net;

import java.util.HashMap;

public class BaseUrl {
    protected  HashMap<String, String> hashMap;
    public BaseUrl() {
        if(hashMap == null) {
            hashMap = new HashMap<>();

        }
    }
}
