/*
 * Static wrappers around one shared Gson instance: three methods parse JSON into a given class,
 * one parses into a reflective Type such as a TypeToken's generic list type, and toJson
 * serializes.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转。
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJsonType(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * 按 TypeToken 给出的类型解析
     */
    public static Object fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Object toObject(String json, Class<?> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
