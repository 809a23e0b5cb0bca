/*
 * Runs background tasks on one shared cached pool that creates threads on demand and reuses idle
 * ones, with no ordering between tasks.
 */
package com.ralnoto.wisdomtreeformember.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的公用线程池
 */
public class ThreadPoolUtils {

	private static final ExecutorService pool = Executors.newCachedThreadPool();

	public static void execute(Runnable runnable) {
		pool.execute(runnable);
	}
}
