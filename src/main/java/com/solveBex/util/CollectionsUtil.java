/*
 * Null-safe emptiness checks for List and Map: a null argument counts as empty, so callers need
 * one test instead of two.
 */
package com.solveBex.util;

import java.util.List;
import java.util.Map;

public class CollectionsUtil {

    /**
     * 检查传入的对象是否为Null以及是否为长度为0的集合
     */
    public static boolean isListEmpty(List list) {
        return list == null ? true : list.isEmpty();
    }

    /**
     * 检查传入的对象是否为Null以及是否为长度为0的集合
     */
    public static boolean isMapEmpty(Map map) {
        return map == null ? true : map.isEmpty();
    }
}
