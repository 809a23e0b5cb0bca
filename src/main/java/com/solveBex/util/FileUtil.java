/*
 * Builds and caches external storage paths, creates the image folder under them, formats second
 * counts as clock text and maps the system language to a flag. Both path getters cache their value
 * on first use. getPath4Image also makes its folder on every call, so init only needs to call it
 * once.
 */
package com.solveBex.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 获取文件路径基类
 *
 */

public class FileUtil {

    private static String pathSdcard;
    private static String pathImage;

    public static void init() {
        makeFile(getPath4Image());
    }

    /**
     * 创建文件夹
     *
     * @param path 文件夹路径
     */
    public static void makeFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * 获取SDCard卡路径
     */
    public static String getPath4Sdcard() {
        if (TextUtils.isEmpty(pathSdcard))
            pathSdcard = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        return pathSdcard;
    }

    /**
     * SDCard卡下的Image文件路径
     */
    public static String getPath4Image() {
        if (TextUtils.isEmpty(pathImage))
            pathImage = getPath4Sdcard() + "/WisdomTree/ImageFile/";
        makeFile(pathImage);
        return pathImage;
    }

    /**
     * 将秒数格式化为时间字符串，负数按0处理
     */
    public static String formatTime(long time, boolean needHour) {
        // Example: 3725 gives second 5, hour 1 and minute (3725 - 5 - 3600) / 60 = 2, so needHour
        // true yields 01:02:05.
        long total = time > 0 ? time : 0;
        long second = total % 60;
        long hour = total / 3600;
        long minute = (total - second - 3600 * hour) / 60;

        if (needHour) {
            return ((hour > 9) ? hour : "0" + hour) + ":"
                    + ((minute > 9) ? minute : "0" + minute) + ":"
                    + ((second > 9) ? second : "0" + second);
        } else {
            // Without the hour field, hours fold into minutes: 3725 becomes 62:05, and minutes
            // over 99 print at full width.
            if (hour > 0) {
                minute += 60 * hour;
            }
            return ((minute > 9) ? minute : "0" + minute) + ":"
                    + ((second > 9) ? second : "0" + second);
        }
    }

    /**
     * 获取当前语言运行环境
     *
     * @param context 上下文
     * @return 英文返回1，其他返回0
     */
    public static int getSysLanguage(Context context) {
        // getLanguage returns only the language code, so en-US and en-GB both give 1.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if (!TextUtils.isEmpty(language) && "en".equals(language)) {
            return 1;
        } else {
            return 0;
        }
    }
}
