package com.example.advertisement_business;

import android.os.Environment;

/**
 * 广告模块的常量。
 */
public class Constants {
    /** 下载好的广告图片、视频所在的目录 */
    public static final String AD_NATIVE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZHSdownload/advertisement";
}
