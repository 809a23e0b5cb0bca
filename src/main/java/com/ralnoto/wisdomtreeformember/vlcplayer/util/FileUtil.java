/*
 * Adds network-type detection, an SD card check and a cached homework-image directory to the
 * inherited file helpers; getText4Num only delegates to the other FileUtil.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

/**
 * 播放器与课程页用的文件、网络工具。时间格式化、系统语言、SD 卡路径与 com.solveBex.util.FileUtil 相同（继承而来）。
 */
public class FileUtil extends com.solveBex.util.FileUtil {

    private static String pathHomeworkImg;

    /**
     * 当前网络：1 为 wifi，2 为移动网络，0 为无网络
     */
    public static int getNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, no active network and an active network that is not
        // connected all count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected network type other than wifi yields 2, not only mobile data.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * 数字转中文序号，如 0 为 "一"、10 为 "十一"（与 util.FileUtil 相同）
     */
    public static String getText4Num(int number) {
        return com.ralnoto.wisdomtreeformember.util.FileUtil.getText4Num(number);
    }

    /**
     * SD 卡是否可用
     */
    public static boolean isSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 作业图片的缓存目录，以 "/" 结尾，调用方直接接文件名
     */
    public static String getPath4HomeworkImg() {
        // The path is computed once and kept in the static field, while makeFile is called on
        // every call regardless.
        if (TextUtils.isEmpty(pathHomeworkImg))
            pathHomeworkImg = getPath4Sdcard() + "/WisdomTree/HomeworkImg/";
        makeFile(pathHomeworkImg);
        return pathHomeworkImg;
    }
}
