/*
 * Wraps one DownloadThread for one file and turns its Handler messages into DownVideoListener
 * callbacks. The constructor creates the directory and an empty target file when needed, and
 * builds the thread only if the file exists or was just created; isCreate reports whether that
 * happened. startDownload and stopDownload only flip the thread's isRun flag, and startDownload
 * also submits the thread to the shared pool. The tag given at construction is passed back in
 * every callback, so one listener can tell downloaders apart.
 */
package com.ralnoto.wisdomtreeformember.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralnoto.wisdomtreeformember.util.ThreadPoolUtils;

import java.io.File;

/**
 * 视频下载器
 */
public class Downloader implements Handler.Callback {

    /**
     * Message codes that DownloadThread and ProgressThread send, dispatched in handleMessage.
     */
    public static final int compele = 1;
    public static final int pro_speed = 2;
    public static final int error = 3;
    public static final int notwifi = 4;
    private boolean isCreate = false;
    private DownloadThread downThread;
    private DownVideoListener downVideoListener;
    private Handler handler;
    private Object tag;

    /**
     * @param ctx      上下文
     * @param videoUrl 下载路径
     * @param dirPath  存储文件夹路径
     * @param fileName 存储文件名
     */
    public Downloader(Context ctx, final String videoUrl, String dirPath, String fileName, Object tag) {
        try {
            // A Handler built with a Callback binds to the constructing thread's Looper, so
            // listener callbacks run on that thread. On a thread with no Looper this throws; the
            // exception is caught and isCreate stays false.
            handler = new Handler(this);
            this.tag = tag;
            File dirfile = new File(dirPath);
            if (dirfile.exists()) {// dir exist
                File file = new File(dirPath + "/" + fileName);

                if (file.exists()) {
                    downThread = new DownloadThread(ctx, videoUrl, dirPath, fileName, handler);
                    isCreate = true;
                } else {
                    // If the file cannot be created, downThread stays null and isCreate stays
                    // false.
                    if (file.createNewFile()) {
                        downThread = new DownloadThread(ctx, videoUrl, dirPath, fileName, handler);
                        isCreate = true;
                    }
                }
            } else {//dir not exist, creat dir
                if (dirfile.mkdirs()) {
                    File file = new File(dirPath + "/" + fileName);

                    if (file.createNewFile()) {
                        downThread = new DownloadThread(ctx, videoUrl, dirPath, fileName, handler);
                        isCreate = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setDownVideoListener(DownVideoListener downVideoListener) {
        this.downVideoListener = downVideoListener;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Requires isCreate to be true; otherwise downThread is null and this throws
     * NullPointerException. isRun is set before submitting so the run passes its isRun check.
     */
    public void startDownload() throws Exception {
        downThread.isRun = true;
        ThreadPoolUtils.execute(downThread);
    }

    /**
     * Only asks for a stop; the copy loop sees the flag at its next read.
     */
    public void stopDownload() {
        downThread.isRun = false;
    }

    public interface DownVideoListener {
        public void onCompeleted(Object tag);

        public void onProSpeed(Object tag, int pro, String speed);

        public void onError(Object tag);

        public void notWifi(Object tag);
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (downVideoListener != null) {
            if (msg.what == compele) {
                downVideoListener.onCompeleted(tag);
            } else if (msg.what == pro_speed) {
                downVideoListener.onProSpeed(tag, msg.arg1, (String) msg.obj);
            } else if (msg.what == error) {
                downVideoListener.onError(tag);
            } else if (msg.what == notwifi) {
                downVideoListener.notWifi(tag);
            }
        }
        // Returning false lets the Handler run its own handleMessage as well. Messages are dropped
        // when no listener is set.
        return false;
    }
}
