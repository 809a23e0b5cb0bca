/*
 * Hands out one cache per directory: instances are kept by absolute path and get is synchronized,
 * so concurrent callers for the same directory share one object.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播频道等页面用的文件缓存，与 com.lantalio.common.util.utils.ACache 同一实现
 * （字符串与可序列化对象，可带保存时间，过期读出为 null）。
 */
public class ACache extends com.lantalio.common.util.utils.ACache {
    private static final Map<String, ACache> sInstanceMap = new HashMap<>();

    private ACache(File cacheDir) {
        super(cacheDir);
    }

    /**
     * @param inner true 放在应用内部缓存目录；false 优先放在外部缓存目录
     */
    public static synchronized ACache get(Context ctx, boolean inner) {
        // cacheDir comes from the parent class and picks the directory from inner.
        File dir = cacheDir(ctx, inner);
        ACache cache = sInstanceMap.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstanceMap.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }
}
