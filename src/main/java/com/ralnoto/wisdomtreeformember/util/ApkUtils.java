/*
 * Finds where an installed package's APK sits on disk and computes a file's MD5 as lowercase hex.
 * Both return null instead of throwing when the package or file cannot be found or read.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 安装包工具：已装apk的路径、文件的md5
 */
public class ApkUtils {

	/**
	 * 已安装的packageName的apk路径，没装返回null
	 */
	public static String getSourceApkPath(Context context, String packageName) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
			return appInfo.sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 文件的md5(小写十六进制)，读不了返回null
	 */
	public static String md5sum(String filename) {
		InputStream in = null;
		try {
			in = new FileInputStream(filename);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int len;
			// Reads the file in 8 KB chunks so a large APK is never held whole in memory.
			while ((len = in.read(buffer)) > 0) {
				md5.update(buffer, 0, len);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md5.digest()) {
				// Masking with 0xff turns negative bytes into 0 to 255, and %02x pads each to two
				// digits, giving 32 hex characters for the 16-byte digest.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
