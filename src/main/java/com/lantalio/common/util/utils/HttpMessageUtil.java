/*
 * Reads values from an android.os.Message whose obj is expected to be a Map<String, Object>, such
 * as a JSON string under the key "json".
 */
package com.lantalio.common.util.utils;

import android.os.Message;

import java.util.Map;

public class HttpMessageUtil {

    /**
     * 处理handle请求来的消息（空实现）
     */
    public static void handlerMessage(Message msg) {
    }


    /**
     * 获取请求来的json
     */
    public static String getJson(Message msg) {
        String json = null;
        try {
            // Any failure, such as a null message, an obj that is not a Map or a non-String value,
            // is caught and printed and gives null; a missing key also gives null.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            json = (String) map.get("json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取传递的值
     */
    public static Object getValue(String key, Message msg) {
        Object obj = null;
        try {
            // Same rules as getJson, but any key is read and no cast is applied.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            obj = map.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;

    }

}
