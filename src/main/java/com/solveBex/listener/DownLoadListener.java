/*
 * Receives the download events that DownloadX forwards from its xUtils callback: progress,
 * success, error, cancel, then a final onFinished. An implementation that is also a Context also
 * gets its download time recorded.
 */
package com.solveBex.listener;

import java.io.File;

import org.xutils.common.Callback;

public interface DownLoadListener {
    void onSuccess(File result);

    void onError(Throwable ex, boolean isOnCallback);

    void onCancelled(Callback.CancelledException cex);

    void onFinished();

    void onLoading(long total, long current, boolean isDownloading);
}
