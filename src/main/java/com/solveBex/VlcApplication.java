/*
 * Plain static holders without synchronization; defaults are 0 and an empty id.
 */
package com.solveBex;

/**
 * 播放器模块的全局值：屏幕高度（横屏时侧边面板按它定位）和当前用户 id（下载目录的一部分）。
 * 由宿主应用在启动时填入。
 */
public class VlcApplication {
    public static int sHeight;
    public static String userId = "";
}
