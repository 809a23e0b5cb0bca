/*
 * Shares one cached thread pool among all callers of execute, creating threads as needed and
 * reusing idle ones.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 播放器的后台线程池（字幕、下载）
 */
public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
