/*
 * Wraps one shared Gson instance so callers get null instead of an exception when the JSON is
 * malformed.
 */
package com.solveBex.util;

import com.google.gson.Gson;

/**
 * JSON 转对象。
 */
public class GsonUtil {
    /**
     * One instance is reused across calls; Gson is thread-safe for this use.
     */
    private static final Gson gson = new Gson();

    /**
     * JSON 格式不对时返回 null
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
