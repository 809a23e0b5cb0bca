/*
 * Sums and clears the files under the app's internal and external cache directories. A null or
 * missing directory counts as zero and is skipped. Clearing keeps the two cache directories
 * themselves.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存(内部与外部cache目录)的大小与清除
 */
public class DataCleanManager {

	/**
	 * 缓存总大小，如"0.0KB"、"12.5KB"、"3.2MB"
	 */
	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		size += getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		deleteDir(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFolderSize(f);
			}
		}
		return size;
	}

	/**
	 * 删除目录里的全部内容，目录本身保留
	 */
	private static void deleteDir(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					// Subdirectories are emptied first because File.delete does not remove a
					// directory that still has contents.
					deleteDir(f);
				}
				f.delete();
			}
		}
	}

	static String getFormatSize(long size) {
		// Units step by 1024. For example, 3,355,443 bytes is 3276.8 KB, which is not under 1024,
		// so it shows as 3.2MB. Locale.US keeps the decimal separator a dot.
		double kb = size / 1024.0;
		if (kb < 1024) {
			return String.format(Locale.US, "%.1fKB", kb);
		}
		double mb = kb / 1024.0;
		if (mb < 1024) {
			return String.format(Locale.US, "%.1fMB", mb);
		}
		return String.format(Locale.US, "%.1fGB", mb / 1024.0);
	}
}
