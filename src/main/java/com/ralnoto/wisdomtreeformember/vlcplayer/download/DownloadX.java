/*
 * Downloads files with xUtils into external storage and tracks live tasks so they can be
 * cancelled. init builds the shared instance and the static ables map. startDownFile refuses a
 * fourth concurrent task and runs downLoadFile on a pool thread. downLoadFile derives the target
 * file from the URL's hash through getFile and getWordsFilePath, starts an xUtils GET and
 * registers its Cancelable in ables under the hash string. The callbacks relay events to a
 * DownLoadListener and save progress. They stop the task once wifi is gone, and on finish they
 * notify a Handler and drop the entry.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.download;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.vlcplayer.net.NetTool;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.ThreadPoolUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 下载类
 */
public class DownloadX {

    /**
     * Single shared instance, created on the first init call.
     */
    public static DownloadX  downloadX;
    public DownLoadListener downLoadListener;
    /**
     * Keyed by the decimal text of url.hashCode(); downLoadFile, onFinished and cancelDownload
     * each build the key the same way.
     */
    public static Map<String, Callback.Cancelable> ables;
    /**
     * Call this again after cancelAllDownload, which sets ables to null. That gives a fresh map
     * before getAlldownloadKey or another cancelAllDownload, and both of those use ables without a
     * null check.
     */
    public static DownloadX init(){
        if (downloadX == null){
            downloadX = new DownloadX();
        }
        if (ables == null) {
            ables = new HashMap<>();
        }
        return downloadX;
    }
    //判断sdcard是否存在
    public boolean isSDCard() {
        // Any exception while reading the storage state is treated as no card.
        boolean flag;
        try {
            flag = Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState());
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
    /**
     * An empty or null date gives the shared download folder. Otherwise the result is a subfolder
     * named by date.hashCode() with no trailing slash, which getFile joins with a slash and the
     * same hash again.
     */
    public String getWordsFilePath(String date) {
        File storageDirectory = Environment.getExternalStorageDirectory();
        String filePath = "";
       if (TextUtils.isEmpty(date)){
           filePath = storageDirectory + "/ZHSdownload/download/";
       }else {
           filePath = storageDirectory + "/ZHSdownload/download/"+date.hashCode();
       }
        return filePath;
    }
    /**
     * 下载文件，检测最多只能同时下载三个文件
     *
     * @param url
     * @param tag
     * @param handler
     * @param what
     * @param downLoadListener
     */
    public void startDownFile(final String url, final String tag, final Handler handler, final int what, DownLoadListener downLoadListener) {
        // Counts the registered tasks: with three entries, a fourth call shows a toast and
        // schedules nothing. A null map skips the check.
        if (ables != null && ables.size() >= 3) {
            Toast.makeText(x.app(), "最多只能下载三个视频哦！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is built and started off the caller's thread through ThreadPoolUtils.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                downLoadFile(url, tag, handler, what, downLoadListener);
            }
        });
    }
    /**
     * Xutils下载文件
     * （检测网络不是wifi的暂停下载）任务栈中添加任务和删除任务用hashcode
     */
    public void downLoadFile(final String url, final String tag, final Handler handler, final int what, final DownLoadListener downLoadListener) {
        //设置文件下载路径
        RequestParams params = new RequestParams(url);
        //当文件存在时自动断点下载
        params.setAutoResume(true);
        // A null result, which happens when the folder cannot be created, ends the call with no
        // request and no callbacks.
        File saveFile = getFile(url);
        if (saveFile == null) {
            return;
        }
        params.setSaveFilePath(saveFile.getPath());
        // A one-element array lets the anonymous callback set the flag. Its write in onFinished
        // and its read in the registration block below both happen under the DownloadX.class lock.
        final boolean[] finished = new boolean[1];
        Callback.Cancelable cancelDown = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onLoading(final long total, final long current, boolean isDownloading) {
                if (downLoadListener != null) {
                    downLoadListener.onLoading(total, current, isDownloading);
                }
                float f = total != 0 ? (float)current/total : 0f;
                BigDecimal b = new BigDecimal(f);
                float progress = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();// 四舍五入
                // Saves the bytes received and the total size for this url through
                // MemberApplication.config on every progress tick.
                MemberApplication.config.setDownVideoProgress(url, current);
                MemberApplication.config.setVideoMax(url, total);
                //判断是否是wifi，不是，暂停下载删除任务
                if (!NetTool.isConnectedWifi(x.app())) {
                    // Leaving wifi cancels the task and removes its ables entry. The listener then
                    // gets onError with a null throwable, so implementations must not dereference
                    // it.
                    cancelDownload(url);
                    if (downLoadListener != null) {
                        downLoadListener.onError(null, false);
                    }
                }

            }

            @Override
            public void onSuccess(File file) {
                if (downLoadListener != null) {
                    downLoadListener.onSuccess(file);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                if (downLoadListener != null) {
                    downLoadListener.onCancelled(e);
                }
            }


            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (downLoadListener != null) {
                    downLoadListener.onStarted();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (downLoadListener != null) {
                    downLoadListener.onError(throwable, b);
                }
            }

            @Override
            public void onFinished() {
                if (downLoadListener != null) {
                    downLoadListener.onFinished();
                }
                // Stores the finish time in milliseconds under loadTimeKey followed by the URL
                // hash.
                MemberApplication.config.setTimeLong("loadTimeKey" + url.hashCode(), System.currentTimeMillis());
                // handler has no null check, so callers must pass one; the message what tells it
                // this download ended.
                handler.sendEmptyMessage(what);
                // Uses the same lock as the registration block, so the removal and the finished
                // flag cannot interleave with the put.
                synchronized (DownloadX.class) {
                    finished[0] = true;
                    if (ables != null) {
                        ables.remove(url.hashCode() + "");
                    }
                }
            }
        });
        // Registered after the request starts, unless it has already finished, under the same key
        // that onFinished and cancelDownload remove.
        synchronized (DownloadX.class) {
            if (!finished[0]) {
                ables.put(url.hashCode() + "", cancelDown);
            }
        }
    }
    //根据url取消任务
    public void cancelDownload(String url) {
        // Does nothing for a URL with no registered task. Otherwise it cancels the task and drops
        // the entry itself, so startDownFile's count no longer includes it.
        if (ables != null && ables.containsKey(url.hashCode() + "")) {
            Callback.Cancelable cancelDown = ables.get(url.hashCode() + "");
            cancelDown.cancel();
            ables.remove(url.hashCode() + "");
        }
    }

    /**
     * Joins the keys in map order, each followed by a comma: keys a and b give "a,b,", and an
     * empty map gives an empty string.
     */
    public String getAlldownloadKey(){
        String allkey = "";
        Object[] obj = ables.keySet().toArray();
        for (int i = 0; obj != null && i < obj.length; i++) {
            allkey += obj[i].toString() + ",";
        }
        return allkey;
    }

    //根据All取消任务
    public void cancelAllDownload() {
        // Iterates a snapshot array, so removing entries inside the loop does not disturb the key
        // set being walked.
        Object[] obj = ables.keySet().toArray();
        for (int i = 0; obj != null && i < obj.length; i++) {
            if (!TextUtils.isEmpty(obj[i].toString())&&ables.get(obj[i].toString())!=null) {
               ables.get(obj[i].toString()).cancel();
               ables.remove(obj[i].toString());
            }
        }
        // After this, ables stays null until init runs again. startDownFile and cancelDownload
        // tolerate that; getAlldownloadKey does not.
        ables.clear();
        ables = null;
    }

    /**
     * Both the folder and the file name come from downloadStr.hashCode(): a non-empty string gives
     * .../ZHSdownload/download/<hash>/<hash>. It creates missing folders and an empty file. It
     * returns null if mkdirs fails, and still returns the File if createNewFile throws.
     */
    public File getFile(String downloadStr){
        File file = null;
        File fileDir = new File(getWordsFilePath(downloadStr));
        try {
            if (fileDir.exists()) {
                file = new File(getWordsFilePath(downloadStr) + "/" + downloadStr.hashCode());
                if (!file.exists()) {
                    file.createNewFile();
                }
            } else {
                if (fileDir.mkdirs()) {
                    file = new File(getWordsFilePath(downloadStr) + "/" + downloadStr.hashCode());
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
