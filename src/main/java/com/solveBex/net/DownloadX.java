/*
 * Downloads a URL to external storage with xUtils, with resume enabled, and forwards each callback
 * event to the supplied DownLoadListener. The target folder comes from getWordsFilePath, built
 * from the URL's hash and the current user id. When the request ends, in any outcome, it records a
 * download time if the listener is a Context, then posts the given what code to the handler.
 */
package com.solveBex.net;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.solveBex.VlcApplication;
import com.solveBex.listener.DownLoadListener;
import com.solveBex.util.SharedPrefUtil;

import java.io.File;
import java.math.BigDecimal;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadX {
	public static DownloadX downloadX;

	public static DownloadX init() {
		if(downloadX == null) {
			downloadX = new DownloadX();
		}
		return downloadX;
	}

	public DownLoadListener downLoadListener;

	/**
	 * 获取下载文件的存放路径
	 *
	 */
	public static String getWordsFilePath(String videoUrl) {
		File file = Environment.getExternalStorageDirectory();
		String path = file + "/ZHSdownload/download/" + videoUrl.hashCode() + VlcApplication.userId;
		return path;
	}

	public static void downLoadFile(final String url, String savePath, final Handler handler,
									final int what, final DownLoadListener downLoadListener){
		// Captured by the anonymous callback so onStarted can log the cache size.
		final RequestParams params=new RequestParams(url);
		// 支持断点续传
		params.setAutoResume(true);
		// 缓存到文件
		params.setSaveFilePath(getWordsFilePath(url)+"/" +url.hashCode());
		//注册监听
		x.http().get(params, new Callback.ProgressCallback<File>() {
			@Override
			public void onWaiting() {
			}

			@Override
			public void onStarted() {
				System.out.println("开始下载========"+params.getCacheSize());
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				if(downLoadListener != null)
					downLoadListener.onLoading(total,current,isDownloading);
				// Rounding mode 4 is half-up to two places, so 1/3 logs 33 %. A total of 0 logs
				// 0 %. The listener has already received this progress event before the logging.
				BigDecimal e1 = new BigDecimal(total != 0 ? (float)current/total : 0f).setScale(2, 4);
				float process = e1.floatValue();
				Integer percentage = (int) (process * 100);
				System.out.println(current+"=="+total+";下载中========= "+percentage+" %");
			}

			@Override
			public void onSuccess(File result) {
				if(downLoadListener != null)
					downLoadListener.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if(downLoadListener != null)
					downLoadListener.onError(ex,isOnCallback);

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				if(downLoadListener != null)
					downLoadListener.onCancelled(cex);

			}

			// Order: the listener's own onFinished runs before the download time is stored and the
			// handler message is sent, so the handler sees a fully notified listener.
			@Override
			public void onFinished() {
                if(downLoadListener != null)
                    downLoadListener.onFinished();
                if(downLoadListener instanceof Context)
                    SharedPrefUtil.putVideoDownloadTime((Context) downLoadListener, url);
				// handler must be non-null; the message carries only what, with no obj or args.
				handler.sendEmptyMessage(what);
			}
		});
	}
}
