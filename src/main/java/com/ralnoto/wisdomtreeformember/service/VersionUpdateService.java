/*
 * Downloads and installs app updates from a background service, and when started uploads the push
 * client id and installed-app info for the logged-in user. A broadcast carrying
 * PATCH_UPDATE_MEMBER loads the saved version info and starts downApkRunnable for either a binary
 * patch or a full APK; the worker thread reports progress and completion to the main-thread
 * handler as numbered messages. After a patch arrives, updateRunnable rebuilds the APK from the
 * installed one and checks its MD5, and any failure switches to a full APK download through codes
 * 8, 9 or 10. installApk opens the system installer only when the file's MD5 matches the expected
 * value. Bound clients follow the download through the static DownloadCallback.
 */
package com.ralnoto.wisdomtreeformember.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.main.DeviceEntity;
import com.ralnoto.wisdomtreeformember.main.LoginResponse;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.main.WelcomeActivity;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ApkUtils;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.DeviceUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.cundong.utils.PatchUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class VersionUpdateService extends Service implements Handler.Callback, InterfaceUtil.OnNetStateListener {
    /**
     * Shared download directory on external storage, computed once when the class loads and also
     * used by the broadcast receiver to build patch file names.
     */
    public static final String filePath = FileUtil.init().getPath4Sdcard() + "/WisdomTreeForMember/Download/";
    private Notification updateNotification;
    private NotificationManager manager;
    private LoginResponse.Version version;

    private DownLoadBroadcastReceiver receiver;
    public static final String ORDER_CODE_MEMBER = "ORDER_CODE_MEMBER";
    public static final String DOWNLOAD_RECE_MEMBER = "DOWNLOAD_RECE_MEMBER";


    private String urlPath;
    private String apkName;
    private String tempName;
    /**
     * Total size from the HEAD request; the divisor for every progress percentage.
     */
    private long length;
    /**
     * Bytes stored so far in the temp file, starting from its existing length so an interrupted
     * download resumes where it stopped.
     */
    public long cache;
    private final String name = filePath + "WisdomTreeForMember Version_";

    /**
     * One day in milliseconds (86,400,000), still within int range; the minimum gap between token
     * uploads in onStart.
     */
    private final int CHECK_PERIOD = 60 * 60 * 24 * 1000;
    private final int code1 = 1;
    private final int code2 = 2;
    private final int code3 = 3;
    private final int code4 = 4;
    private final int code5 = 5;
    private final int code6 = 6;
    private final int code7 = 7;
    private final int code8 = 8;
    private final int code9 = 9;
    private final int code10 = 10;
    private final String tempSuffix = ".temp";
    private final String patchSuffix = ".patch";
    private final String apkSuffix = ".apk";
    public static final int PATCH_UPDATE_MEMBER = 0x63;

    /**
     * Chooses between the patch path and the full-APK path; set by the receiver and cleared by the
     * fallback codes 8 to 10.
     */
    private boolean isPatchUpdate = true;
    private String patchName;
    /**
     * Static, so clearing it from onDestroy or installApk stops the read loop in downApkRunnable,
     * which only continues while it is true.
     */
    public static boolean isDownLoad = false;
    /**
     * Set only by the update broadcast; handleMessage and onNetStateChange route downloads to
     * patching or install only when it is true.
     */
    private boolean isUpdate = false;
    private Handler handler;
    public static DownloadCallback mCallback;
    private int userId;
    private final String addJpushId = IPUtil.HXAPP + "/appmember/appserver/base/addAppToken";
    /**
     * Remaining token upload attempts; reset to 5 after a successful upload.
     */
    private int sendJpushId = 5;
    /**
     * Lets only one download run at a time even when the broadcast and a network change both start
     * threads.
     */
    private final AtomicBoolean downloading = new AtomicBoolean(false);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userId = FileUtil.init().getUserId(this);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        receiver = new DownLoadBroadcastReceiver();
        IntentFilter filter = new IntentFilter(DOWNLOAD_RECE_MEMBER);
        // Unregistered in onDestroy.
        registerReceiver(receiver, filter);
        // Built on the thread that creates the service, so handleMessage runs there and worker
        // threads post their results to it.
        handler = new Handler(this);
        // Network changes call onNetStateChange, which resumes an interrupted update download.
        MemberApplication.setNetStateLisenter(this);
    }

    public static void setDownloadLitener(DownloadCallback callback) {
        mCallback = callback;
    }

    /**
     * Starts the service before binding so it keeps running after the client unbinds; the callback
     * is static and shared, and the download code calls it directly, so it must be set before any
     * download begins.
     */
    public static void bindService(Context context, ServiceConnection conn, DownloadCallback callback) {
        Intent bindIntent = new Intent(context, VersionUpdateService.class);
        context.startService(bindIntent);
        context.bindService(bindIntent, conn, BIND_AUTO_CREATE);
        setDownloadLitener(callback);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        userId = FileUtil.init().getUserId(this);
        if (userId != 0) {
            long lastTime = ConfigUtil.init(this).getLong("config_login", "key_jpushIdTime");
            long nowTime = System.currentTimeMillis();
            // Uploads when at least a day has passed since the last successful upload, or when the
            // stored time is within one second of now.
            if (nowTime - lastTime >= CHECK_PERIOD || nowTime - lastTime <= 1000) {
                addJpushId();
                // The response comes back as message 0x43 in handleMessage.
                UrlUtil.init().createAppInstalledInfo(handler, x.app(), userId + "", 0x43);
            }
        }
    }

    private DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {

        public VersionUpdateService getService() {
            return VersionUpdateService.this;
        }
    }

    private HttpURLConnection getConnection() throws MalformedURLException, IOException {
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        return conn;
    }

    /**
     * Sends a HEAD request; a missing or empty Content-Length gives 0, which downApkRunnable
     * treats as a failure.
     */
    private long getRemoteFileSize() throws IOException {
        HttpURLConnection conn = getConnection();
        conn.setRequestMethod("HEAD");
        String contentLength = conn.getHeaderField("Content-Length");
        if (contentLength == null || "".equals(contentLength))
            return 0;
        return Long.parseLong(contentLength);
    }

    /**
     * Replaces the single notification with id 4, the id every later progress update and cancel
     * uses; downLoadSize is a percent on a progress bar whose max is 100.
     */
    private void sendNotification(int downLoadSize) {
        updateNotification = new Notification();
        updateNotification.icon = R.drawable.ic_launcher;
        Intent updateIntent = new Intent();
        PendingIntent updatePendingIntent = PendingIntent.getActivity(this, 0,
                updateIntent, 0);
        updateNotification.contentView = new RemoteViews(getPackageName(),
                R.layout.view_notify_download);
        if (updateNotification.contentView != null)
            updateNotification.contentView.setProgressBar(
                    R.id.content_view_progress, 100, downLoadSize, false);
        updateNotification.contentIntent = updatePendingIntent;
        manager.notify(4, updateNotification);
    }

    public boolean handleMessage(Message msg) {
        // A thread is created for every message but started only by codes 8, 9 and 10, which fall
        // back to a full APK download.
        Thread downLoadThread = new Thread(downApkRunnable);
        switch (msg.what) {
            // Patched APK passed its MD5 check; installApk checks it again before launching the
            // installer.
            case code1:
                manager.cancel(4);
                installApk();
                break;
            // Download finished and the temp file was renamed; a patch goes to updateRunnable so
            // it is applied off the main thread, a full APK goes straight to install.
            case code2:
                updateNotification.defaults = Notification.DEFAULT_SOUND;
                if (updateNotification.contentView != null) {
                    updateNotification.contentView.setTextViewText(
                            R.id.content_view_text1, "下载成功。");
                    updateNotification.contentView.setProgressBar(
                            R.id.content_view_progress, 100, 100, false);
                    manager.notify(4, updateNotification);
                }
                if (isUpdate) {
                    if (isPatchUpdate) {
                        Thread patchThread = new Thread(updateRunnable);
                        patchThread.start();
                    } else {
                        manager.cancel(4);
                        installApk();
                    }
                } else
                    manager.cancel(4);
                break;
            // Target file already existed so nothing was downloaded; same routing as code2 without
            // touching the notification.
            case code3:
                if (isUpdate) {
                    if (isPatchUpdate) {
                        Thread patchThread = new Thread(updateRunnable);
                        patchThread.start();
                    } else {
                        manager.cancel(4);
                        installApk();
                    }
                }
                break;
            case code4:
                // Progress can arrive before sendNotification created the notification; returning
                // here also skips the retry check below.
                if (updateNotification == null || updateNotification.contentView == null || manager == null) {
                    return false;
                }
                updateNotification.contentView.setProgressBar(R.id.content_view_progress, 100, msg.arg1, false);
                updateNotification.contentView.setTextViewText(R.id.content_view_text1, "下载中" + msg.arg1 + "%");
                manager.notify(4, updateNotification);
                mCallback.onProgress(msg.arg1);

                break;
            // Delayed retry of the token upload, scheduled by the retry block below.
            case code6:
                addJpushId();
                break;
            // Response to createAppInstalledInfo; a positive rt stores the current app version
            // name and the stored user id.
            case 0x43:
                DeviceEntity djson = new Gson().fromJson(msg.obj.toString(), DeviceEntity.class);
                if (djson.rt > 0) {
                    UserShared sp = new UserShared(this);
                    sp.setDeviceInfo(new DeviceUtil().getAppVersionName(this));
                    sp.setDeviceUserId(sp.getId());
                }
                break;

            case code7:

                try {
                    if (msg.obj != null) {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int rt = jsonObject.getInt("rt");
                        // rt 1 means the upload succeeded: the time is saved for the one-day check
                        // in onStart, arg1 becomes -1 so the retry block below does nothing, and
                        // the attempt count resets.
                        if (rt == 1) {
                            ConfigUtil.init(this).setLong("config_login", "key_jpushIdTime", System.currentTimeMillis());
                            msg.arg1 = -1;
                            sendJpushId = 5;
                        }
                    } else {
                        // Without a body the method returns before the retry check, so no retry is
                        // scheduled.
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Patched APK failed its MD5 check, so the full APK is downloaded instead.
            case code8:
                urlPath = version.apkUrl;
                apkName = name + version.verName + apkSuffix;
                tempName = name + version.verName + tempSuffix;
                isPatchUpdate = false;
                downLoadThread.start();
                break;
            // Patching returned non-zero or threw.
            case code9:
                urlPath = version.apkUrl;
                apkName = name + version.verName + apkSuffix;
                tempName = name + version.verName + tempSuffix;
                isPatchUpdate = false;
                downLoadThread.start();
                break;
            // The installed APK path could not be found, so no patch can be applied.
            case code10:
                urlPath = version.apkUrl;
                apkName = name + version.verName + apkSuffix;
                tempName = name + version.verName + tempSuffix;
                isPatchUpdate = false;
                downLoadThread.start();
                break;
        }
        // failed token upload: retry a limited number of times
        if (msg.arg1 == code7) {
            // The counter starts at 5, so at most four retries run, 20 seconds apart, before it
            // reaches 0.
            sendJpushId--;
            if (sendJpushId > 0) {
                handler.sendEmptyMessageDelayed(code6, 20000);
            }
        }
        return false;
    }

    /**
     * Opens the system installer for apkName only after its MD5 matches; a mismatched file is
     * deleted so a later attempt downloads it again.
     */
    private void installApk() {
        File apkfile = new File(apkName);
        if (!apkfile.exists())
            return;
        if (!matchesExpectedMd5(apkfile)) {
            apkfile.delete();
            isDownLoad = false;
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A service has no activity task of its own, so the installer must start in a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.fromFile(new File(apkfile.getAbsolutePath())),
                "application/vnd.android.package-archive");
        isDownLoad = false;
        ConfigUtil.init(getApplicationContext()).putIsShowGuide(true);
        startActivity(i);
    }

    /**
     * Returns false when no version or expected hash is known, so installApk refuses the file; the
     * comparison ignores the case of the hex digits.
     */
    private boolean matchesExpectedMd5(File apkfile) {
        if (version == null || TextUtils.isEmpty(version.apkMD5))
            return false;
        String md5 = ApkUtils.md5sum(apkfile.getAbsolutePath());
        return !TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(version.apkMD5);
    }

    private Runnable downApkRunnable = new Runnable() {
        public void run() {
            InputStream is = null;
            RandomAccessFile randomAccessFile = null;
            // Returns at once if another download thread is running; the flag is released in
            // finally.
            if (!downloading.compareAndSet(false, true))
                return;
            mCallback.onStart();
            try {
                length = getRemoteFileSize();
                if (length == 0) {
                    mCallback.onError("文件获取失败");
                    return;
                }
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    mCallback.onError("");
                    return;
                }
                File tmpFile = new File(filePath);
                if (!tmpFile.exists())
                    tmpFile.mkdirs();
                File file = null;
                // Patch mode writes to patchName, full mode to apkName; the file existing means an
                // earlier run already finished.
                if (isUpdate) {
                    if (isPatchUpdate)
                        file = new File(patchName);
                    else
                        file = new File(apkName);
                }
                if (file.exists()) {
                    mCallback.onFinish();
                    handler.sendEmptyMessage(code3);
                    return;
                }
                // resume from the bytes already stored in the temp file
                randomAccessFile = new RandomAccessFile(tempName, "rw");
                cache = randomAccessFile.length();
                int downloadCount = 0;
                // Starting percent from the resumed size, e.g. 250 bytes of 1,000 shows 25.
                sendNotification((int) (((float) cache / length) * 100));
                HttpURLConnection conn = getConnection();
                conn.setRequestProperty("User-Agent", "NetFox");
                // Asks the server only for the bytes from the resume point onward.
                conn.setRequestProperty("RANGE", "bytes=" + cache + "-");
                is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Appends after the bytes already in the temp file.
                randomAccessFile.seek(randomAccessFile.length());
                // Stops early once isDownLoad is cleared, for example by onDestroy.
                while (-1 != (len = is.read(buffer, 0, buffer.length)) && isDownLoad == true) {
                    randomAccessFile.write(buffer, 0, len);
                    cache = cache + len;
                    int tmp = (int) (((float) cache / length) * 100);
                    // Reports every chunk while the percent is still 0, then only when it is more
                    // than 5 above the last report: after 10, the next message goes at 16.
                    if (downloadCount == 0 || tmp - 5 > downloadCount) {
                        downloadCount = tmp;
                        Message msg = handler.obtainMessage();
                        msg.what = code4;
                        msg.arg1 = downloadCount;
                        // Messages go out only after sendNotification created its view, so code4
                        // has a view to update.
                        if (updateNotification.contentView != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }
                // A further read returning -1 tells a finished stream apart from a loop stopped by
                // isDownLoad; only a finished stream renames the temp file to its target and posts
                // code2.
                if (is.read(buffer) < 0) {
                    mCallback.onFinish();
                    if (isUpdate) {
                        File fi = new File(tempName);
                        if (isPatchUpdate)
                            fi.renameTo(new File(patchName));
                        else
                            fi.renameTo(new File(apkName));
                    }
                    handler.sendEmptyMessage(code2);
                } else
                    mCallback.onError("");
            } catch (IOException e) {
                e.printStackTrace();
                // Code 5 has no case in handleMessage; clients learn of the failure through
                // onError.
                handler.sendEmptyMessage(code5);
                mCallback.onError("");
            } finally {
                // Cleared before closing so a later network change can start a new resume attempt.
                downloading.set(false);
                try {
                    if (randomAccessFile != null)
                        randomAccessFile.close();
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Applies the downloaded patch to the installed APK to build apkName, then posts code1 to
     * install or code 8, 9 or 10 to fall back to a full download.
     */
    private Runnable updateRunnable = new Runnable() {
        public void run() {
            String old = ApkUtils.getSourceApkPath(VersionUpdateService.this, VersionUpdateService.this.getPackageName());
            if (!TextUtils.isEmpty(old)) {
                // Starts at a failure value so an exception from patch counts as failure; 0 means
                // success.
                int result = 1;
                try {
                    result = PatchUtils.patch(old, apkName, patchName);
                } catch (Exception e) {
                }
                if (result == 0) {
                    String md5 = ApkUtils.md5sum(apkName);
                    if (!TextUtils.isEmpty(md5) && version != null && version.apkMD5 != null && md5.equalsIgnoreCase(version.apkMD5)) {
                        handler.sendEmptyMessage(code1);
                    } else {
                        handler.sendEmptyMessage(code8);
                    }
                } else {
                    handler.sendEmptyMessage(code9);
                }
            } else {
                handler.sendEmptyMessage(code10);
            }
        }
    };


    /**
     * Only PATCH_UPDATE_MEMBER is acted on; other order codes, and a missing one read as -1, are
     * ignored.
     */
    private class DownLoadBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int orderCode = intent.getIntExtra(ORDER_CODE_MEMBER, -1);
            switch (orderCode) {
                case PATCH_UPDATE_MEMBER:
                    isUpdate = true;
                    isDownLoad = true;
                    // Version info saved as JSON; it replaces the current version only when it
                    // parses with a non-null rt, otherwise the earlier version stays.
                    String version = ConfigUtil.init(VersionUpdateService.this).getString("config_system", "key_versionInfo");
                    if (!TextUtils.isEmpty(version)) {
                        Gson gson = new Gson();
                        WelcomeActivity.VersionResponse versionResponse = gson.fromJson(version, WelcomeActivity.VersionResponse.class);
                        if (versionResponse != null && versionResponse.rt != null) {
                            VersionUpdateService.this.version = versionResponse.rt;
                        }
                    }
                    if (VersionUpdateService.this.version != null) {
                        if (!TextUtils.isEmpty(VersionUpdateService.this.version.patchUrl)) {
                            urlPath = VersionUpdateService.this.version.patchUrl;
                            // Patch files are named by the current and new version codes, e.g.
                            // diff12-15.patch with diff12-15.temp, so a partial download resumes
                            // only for the same pair.
                            String diff = VersionUpdateService.filePath + "diff"
                                    + FileUtil.init().getVersionCode(VersionUpdateService.this) + "-" + VersionUpdateService.this.version.verCode;
                            apkName = name + FileUtil.init().getVersionCode(VersionUpdateService.this) + "-" + VersionUpdateService.this.version.verCode + apkSuffix;
                            patchName = diff + patchSuffix;
                            tempName = diff + tempSuffix;
                            isPatchUpdate = true;
                        } else {
                            urlPath = VersionUpdateService.this.version.apkUrl;
                            apkName = name + VersionUpdateService.this.version.verName + apkSuffix;
                            tempName = name + VersionUpdateService.this.version.verName + tempSuffix;
                            isPatchUpdate = false;
                        }
                        Thread downLoadThread = new Thread(downApkRunnable);
                        downLoadThread.start();
                    }
                    break;
            }

        }
    }

    /**
     * Uploads the push client id for the current user; skipped when the id cannot be read or no
     * user is logged in, and the response returns to handleMessage as code7.
     */
    private void addJpushId() {
        String id = null;
        try {
            id = PushManager.getInstance().getClientid(this);
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(id) && userId != 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", userId + "");
            params.put("token", id);
            params.put("version", "8");
            params.put("pushProvider", "1");
            new RequestUtil(handler, addJpushId, params, code7, code7).request();
        }
    }

    /**
     * onStart, onFinish and onError are called on the download thread, onProgress on the handler
     * thread with a percent from 0 to 100.
     */
    public interface DownloadCallback {
        void setMax(float max);

        void onStart();

        void onProgress(float progress);

        void onFinish();

        void onError(String msg);
    }

    @Override
    public void onDestroy() {
        isDownLoad = false;
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onNetStateChange(int state) {
        if (state != -1) {
            if (isUpdate && isDownLoad) {
                Thread downLoadThread = new Thread(downApkRunnable);
                downLoadThread.start();
            }
        }
    }
}
