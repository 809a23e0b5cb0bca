/*
 * Wraps one shared Gson instance for turning JSON into a bean, JSON into a list, and a list back
 * into JSON.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 与对象、列表互转。
 */
public class GsonUtil {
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

    public static <T> List<T> parseJsonToList(String json, Type type) {
        // Unlike parseJsonToBean, malformed JSON here throws Gson's exception to the caller; type
        // should describe the full list type.
        return gson.fromJson(json, type);
    }

    public static String parseListToJson(List<?> list) {
        return gson.toJson(list);
    }
}
