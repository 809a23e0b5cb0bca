/*
 * Null-tolerant emptiness checks: a null list or map counts as empty, so callers need no separate
 * null test.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.util;

import java.util.List;
import java.util.Map;

public class CollectionsUtil {
    public static boolean isListEmpty(List list) {
        if (list == null) return true;
        return list.isEmpty();
    }

    public static boolean isMapEmpty(Map map) {
        if (map == null) return true;
        return map.isEmpty();
    }

}
