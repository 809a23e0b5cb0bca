/*
 * Callback set that DownloadX forwards each xUtils download event to, with one method per stage.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.download;

import java.io.File;

import org.xutils.common.Callback;

public interface DownLoadListener {
    void onStarted();

    void onLoading(long total, long current, boolean isDownloading);

    void onSuccess(File f);

    /**
     * DownloadX also calls this with a null throwable and false when it stops a download because
     * wifi is lost.
     */
    void onError(Throwable throwable, boolean b);

    void onCancelled(Callback.CancelledException e);

    void onFinished();
}
