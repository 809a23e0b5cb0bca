/*
 * Syncs a local ad directory with the ad list returned by a server, then notifies listeners over
 * EventBus. onCreate fetches the list; getFile collects the local .jpg/.mp4 files, getData splits
 * file names into kept, missing and stale sets, stale files are deleted and ads already on disk
 * are written to ACache under "AppAdsList". prepareDownLoad then queues the missing ads and
 * downLoadFileLooper downloads them strictly one at a time, each download callback pulling the
 * next until the queue is empty and the service stops itself. Requests are tracked in
 * compositeDisposable so onDestroy cancels them.
 */
package com.example.advertisement_business.advertisement;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solveBex.bean.LivingStringUrlBean;
import com.example.advertisement_business.ADConfig;
import com.example.advertisement_business.AdNetService;
import com.example.advertisement_business.Constants;
import com.example.advertisement_business.LiveService;
import com.example.advertisement_business.bean.AppAdsList;
import com.google.gson.Gson;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.ACache;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.download.FileDownLoadObserver;
import com.lantalio.net.netr.subsciber.AbleSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdvertisementService extends Service {
    private static final String TAG = "AdvertisementService";

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    AppAdsList mAdBean;

    /**
     * Set true once ads are usable, either already on disk or freshly downloaded; this class only
     * ever sets it to true, and being static it is readable without a service instance.
     */
    public static boolean isDownSuccess = false;
    /**
     * Guards the "adEventKey" post so it fires at most once per service instance, whether
     * triggered by cached files or by the first successful download.
     */
    private boolean isSendMessage = false;


    /**
     * Ads still to download, filled by prepareDownLoad and drained by downLoadFileLooper.
     */
    private Queue<AppAdsList.Ads> paths;
    /**
     * Ads whose files are on disk; serialized to JSON as the "AppAdsList" cache entry. It is only
     * appended to, never cleared.
     */
    List<AppAdsList.Ads> mCacheData = new LinkedList<>();
    /**
     * File names the server list expects, e.g. server [a.jpg, 7.mp4] with local [a.jpg, old.jpg]
     * gives completeAdPath [a.jpg], getAdPath [7.mp4] and delAdPath [old.jpg].
     */
    List<String> serverAdPath = new ArrayList<>();
    List<String> localAdPath = new ArrayList<>();
    List<String> completeAdPath = new ArrayList<>();
    List<String> getAdPath = new ArrayList<>();
    List<String> delAdPath = new ArrayList<>();
    private ArrayList<File> mFileList;//文件列表

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetching starts here, so it runs once per created instance rather than on every start
        // command.
        getAds();
    }


    private void getAds() {
        Map<String, String> map = new TreeMap<>();
        map.put("clientType", ADConfig.clientType);
        map.put("appType", ADConfig.appType);
        map.put("uuid", ADConfig.uuid);
        map.put("schoolId", ADConfig.schoolId);

        Flowable<AppAdsList> adBeanFlowable = AbleClient.getInstance(ADConfig.adPath, "", false).create(AdNetService.class).getAppAdsList(map);
        AbleSubscriber<AppAdsList> subscriber = new AbleSubscriber<AppAdsList>() {
            @Override
            public void onSuccess(AppAdsList adBean) {
                // Only a non-empty ads list counts as success; an empty or partial response takes
                // the no-ad branch.
                if (adBean != null && adBean.rt != null && adBean.rt.adsList != null && adBean.rt.adsList.size() > 0) {
                    mAdBean = adBean;
                    // checkLocalData must run first because getData reads the mFileList it builds.
                    checkLocalData();
                    getData(adBean);

                    File f = new File(Constants.AD_NATIVE_DIRECTORY);
                    // Removes files that are on disk but no longer in the server list.
                    deleteFile(f, delAdPath);
                    // If some ads are already downloaded they are cached and announced
                    // immediately; otherwise the cache entry is blanked so stale ads are not
                    // shown.
                    if (completeAdPath.size() > 0) {
                        setCache();
                        isDownSuccess = true;
                        if (!isSendMessage) {
                            EventBus.getDefault().post(new MessageEvent<String>("adEventKey"));
                            isSendMessage = true;
                        }
                    } else {
                        ACache.get(AdvertisementService.this, false).put("AppAdsList", "");
                    }
                    // Downloads of missing ads start in either case.
                    prepareDownLoad();
                } else {
                    // With no ads, the whole ad directory, including the directory itself, is
                    // removed before stopping.
                    EventBus.getDefault().post(new MessageEvent<String>("adEventKeyNoAd"));
                    File f = new File(Constants.AD_NATIVE_DIRECTORY);
                    deleteFile(f);
                    stopSelf();
                }
            }

            @Override
            public void onError(String message) {
                // A failed request leaves local files and the cache untouched.
                LogCatUtil.DLog(TAG, message);
                EventBus.getDefault().post(new MessageEvent<String>("adEventKeyNoAd"));
                stopSelf();
            }
        };
        // Registered so onDestroy can cancel a request still in flight.
        compositeDisposable.add(subscriber);
        AbleClient.execute(adBeanFlowable, subscriber);
    }

    private void checkLocalData() {
        mFileList = new ArrayList<>();
        File f = new File(Constants.AD_NATIVE_DIRECTORY);
        getFile(f);
    }

    /**
     * Scans only the top level; subdirectories are neither collected nor deleted. The check is a
     * substring match, so "x.jpg.tmp" is kept, while any other plain file is deleted.
     */
    private void getFile(File f) {
        File[] fa = f.listFiles();
        if (null != fa && fa.length > 0) {
            for (File fs : fa) {
                if (fs.isFile()) {
                    if (fs.getName().contains(".jpg") || fs.getName().contains(".mp4")) {
                        //文件集合中添加文件
                        mFileList.add(fs);
                    } else {
                        fs.delete();
                    }
                }
            }
        }
    }

    /**
     * Image ads (adType "1") are named by the last segment of adImage; any other type is named
     * vedioId + ".mp4", the same rule used by setCache and prepareDownLoad to match ads to files.
     */
    private void getData(AppAdsList adBean) {
        serverAdPath.clear();
        for (AppAdsList.Ads ads : adBean.rt.adsList) {
            if ("1".equals(ads.adType)) {
                String imagePath = getImageName(ads);
                serverAdPath.add(imagePath);
            } else {
                serverAdPath.add(ads.vedioId + ".mp4");
            }
        }

        localAdPath.clear();
        for (File localAd : mFileList) {
            String filename = localAd.getName();
            filename = filename.substring(0, filename.length());
            LogCatUtil.ELog(TAG, filename);
            localAdPath.add(filename);
        }

        completeAdPath.clear();
        completeAdPath.addAll(serverAdPath);
        // Intersection keeps server order and any duplicate names from serverAdPath.
        completeAdPath.retainAll(localAdPath);

        getAdPath.clear();
        getAdPath.addAll(serverAdPath);
        getAdPath.removeAll(localAdPath);

        delAdPath.clear();
        delAdPath.addAll(localAdPath);
        delAdPath.removeAll(serverAdPath);
    }

    private String getImageName(AppAdsList.Ads ads) {
        String[] sourceStrArray = ads.adImage.split("/");
        return sourceStrArray[sourceStrArray.length - 1];
    }

    /**
     * Deletes top-level files whose names exactly equal an entry of delAdId.
     */
    private void deleteFile(File f, List<String> delAdId) {
        File[] fa = f.listFiles();
        if (null != fa && fa.length > 0) {
            for (File fs : fa) {
                if (fs.isFile()) {
                    for (String playbackId : delAdId) {
                        if (fs.getName().equals(playbackId)) {
                            fs.delete();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    deleteFile(f);
                }
            }
            file.delete();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Walks ads in server order and adds each ad at most once, on the first completed name that
     * matches its file name.
     */
    private void setCache() {
        for (AppAdsList.Ads ads : mAdBean.rt.adsList) {
            for (String path : completeAdPath) {
                if ("1".equals(ads.adType)) {
                    String imagePath = getImageName(ads);
                    if (path.equals(imagePath)) {
                        mCacheData.add(ads);
                        break;
                    }
                } else {
                    if (path.equals(ads.vedioId + ".mp4")) {
                        mCacheData.add(ads);
                        break;
                    }
                }
            }
        }
        String s = new Gson().toJson(mCacheData);
        ACache.get(this, false).put("AppAdsList", s);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        LogCatUtil.DLog(TAG, "onDestroy");
    }


    /**
     * Queues ads in server list order, only those whose file name is in getAdPath.
     */
    private void prepareDownLoad() {
        if (mAdBean != null) {
            paths = new LinkedList<>();
            for (AppAdsList.Ads ads : mAdBean.rt.adsList) {
                //加入到待下载集合
                for (String path : getAdPath) {
                    if ("1".equals(ads.adType)) {
                        String imagePath = getImageName(ads);
                        if (path.equals(imagePath)) {
                            paths.offer(ads);
                            break;
                        }
                    } else {
                        if (path.equals(ads.vedioId + ".mp4")) {
                            paths.offer(ads);
                            break;
                        }
                    }
                }
            }
            downLoadFileLooper();
        }
    }

    /**
     * Each download callback calls this again, so one download is in flight at a time; an empty
     * queue stops the service.
     */
    private void downLoadFileLooper() {
        if (paths.size() > 0) {
            AppAdsList.Ads ads = paths.poll();

            if ("1".equals(ads.adType)) {
                String imagePath = getImageName(ads);
                downLoadFile(ads.adImage, imagePath, ads);
            } else if ("2".equals(ads.adType)) {
                // Live/video ads need a stream URL resolved before their file can be downloaded.
                getLivingStreamUrl(ads.vedioId, ads);
            }
        } else {
            stopSelf();
        }
    }

    private void getLivingStreamUrl(String videoId, AppAdsList.Ads ads) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", ADConfig.uuid);
        map.put("liveId", videoId);
        map.put("isLiving", "2");

        Flowable<LivingStringUrlBean> adBeanFlowable = AbleClient.getInstance(ADConfig.livePath, "", false).create(LiveService.class).getLivingStreamUrl(map);
        AbleSubscriber<LivingStringUrlBean> subscriber = new AbleSubscriber<LivingStringUrlBean>() {
            @Override
            public void onSuccess(LivingStringUrlBean adBean) {
                String path = "";
                // Only the first rt entry is consulted; the first line flagged lineDefault wins,
                // and if none is flagged the download is attempted with an empty path.
                List<LivingStringUrlBean.RtBean.LinesBean> linesBeen = adBean.rt.get(0).lines;
                for (LivingStringUrlBean.RtBean.LinesBean lineBean : linesBeen) {
                    if (lineBean.lineDefault) {
                        path = lineBean.lineUrl;
                        break;
                    }
                }
                downLoadFile(path, videoId + ".mp4", ads);
            }

            @Override
            public void onError(String message) {
                LogCatUtil.DLog(TAG, message);
                // A failed URL lookup skips this ad and moves on to the next queued one.
                downLoadFileLooper();
            }
        };
        compositeDisposable.add(subscriber);
        AbleClient.execute(adBeanFlowable, subscriber);
    }

    private void downLoadFile(String path, String vttName, AppAdsList.Ads ads) {
        LogCatUtil.DLog(TAG, "下载地址：" + path);
        // Rejects names that would resolve outside the ad directory, then continues with the next
        // ad instead of stopping.
        if (!isInsideDirectory(Constants.AD_NATIVE_DIRECTORY, vttName)) {
            LogCatUtil.DLog(TAG, "invalid file name: " + vttName);
            downLoadFileLooper();
            return;
        }
        downloadFile(path, Constants.AD_NATIVE_DIRECTORY, vttName, new FileDownLoadObserver<File>() {


            @Override
            public void onDownLoadSuccess(File file) {
                LogCatUtil.DLog("AAAAAAAAA================", "onDownLoadSuccess=");
                // Only the first success updates the cache and posts the event; later downloads
                // are only saved to disk and are picked up by setCache on the next run.
                isDownSuccess = true;
                if (!isSendMessage) {
                    mCacheData.add(ads);
                    String s = new Gson().toJson(mCacheData);
                    ACache.get(AdvertisementService.this, false).put("AppAdsList", s);
                    EventBus.getDefault().post(new MessageEvent<String>("adEventKey"));
                    isSendMessage = true;
                }
                downLoadFileLooper();
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                LogCatUtil.DLog("AAAAAAAAA================", "onDownLoadFail=" + throwable.getMessage());
                // Failures are logged and skipped so the queue keeps draining.
                downLoadFileLooper();
            }

            @Override
            public void onProgress(int progress, long total) {
                LogCatUtil.DLog("AAAAAAAAA================", "progress=" + progress);
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symlinks, so "../x.mp4" fails. The appended separator makes
     * a sibling such as "ads2" fail for base "ads", and "." fails because it resolves to the base
     * itself. Null, empty names and IOException all return false.
     */
    private static boolean isInsideDirectory(String dir, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds its own OkHttp client and Retrofit instance per call, with livePath as base URL. The
     * request runs on the io scheduler, saveFile runs on the computation scheduler and the
     * observer's callbacks arrive on the Android main thread.
     */
    public void downloadFile(@NonNull final String url,
                             final String destDir, final String fileName,
                             final FileDownLoadObserver<File> fileDownLoadObserver) {
        OkHttpClient client = new OkHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ADConfig.livePath)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit.create(LiveService.class)
                .downLoadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        // Writing the response body to disk happens here, off the main thread,
                        // through the observer's saveFile.
                        return fileDownLoadObserver.saveFile(responseBody, destDir, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Adds the download's disposable to the shared set so onDestroy can cancel
                        // an unfinished download.
                        compositeDisposable.add(disposable);
                    }
                })
                .subscribe(fileDownLoadObserver);
    }

}
