/*
 * Builds a multipart form from the text and file maps, posts it with a new OkHttpClient and
 * reports the result to the handler. run() blocks on execute(), so it has to run off the main
 * thread, for example inside a Thread. Each HTTP reply and each caught exception leads to exactly
 * one message.
 */
package com.ralnoto.wisdomtreeformember.net;

import android.os.Handler;
import android.os.Message;

import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传文件：文本参数和文件(都在fileKey字段下，文件名取fileMaps的键)以multipart POST到url。
 * 成功时回复的文本放在msg.obj里以what发给handler；失败时msg.what为MyBaseUtil的错误码，msg.arg1为failWhat。
 */
public class UploadFileThread implements Runnable {

	private final String url;
	private final Handler handler;
	private final Map<String, String> textMaps;
	private final Map<String, File> fileMaps;
	private final String fileKey;
	private final int what;
	private final int failWhat;

	public UploadFileThread(String url, Handler handler, Map<String, String> textMaps,
			Map<String, File> fileMaps, String fileKey, int what, int failWhat) {
		this.url = url;
		this.handler = handler;
		this.textMaps = textMaps;
		this.fileMaps = fileMaps;
		this.fileKey = fileKey;
		this.what = what;
		this.failWhat = failWhat;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		try {
			MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
			if (textMaps != null) {
				for (Map.Entry<String, String> e : textMaps.entrySet()) {
					// A null text value is sent as an empty part instead of being skipped.
					body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
				}
			}
			if (fileMaps != null) {
				for (Map.Entry<String, File> e : fileMaps.entrySet()) {
					// Every file goes under the same part name fileKey, with its map key as file
					// name; for example, {"a.jpg": f1, "b.jpg": f2} gives two parts both named
					// fileKey.
					body.addFormDataPart(fileKey, e.getKey(),
							RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
				}
			}
			Request request = new Request.Builder().url(url).post(body.build()).build();
			// execute() is synchronous, and a new client is created for every upload, so uploads
			// share no connection pool.
			Response response = new OkHttpClient().newCall(request).execute();
			try {
				// The body is read before the status check, so error replies also keep their text
				// in obj.
				String result = response.body() == null ? "" : response.body().string();
				// Only 200 counts as success; a 201 or 204, for example, is reported as not200
				// even though it is a 2xx status.
				if (response.code() == 200) {
					msg.what = what;
				} else {
					msg.what = response.code() == 404 ? MyBaseUtil.url404 : MyBaseUtil.not200;
					msg.arg1 = failWhat;
				}
				msg.obj = result;
			} finally {
				// Closing in finally releases the connection even when reading the body throws;
				// that exception then reaches the catch blocks below.
				response.close();
			}
		} catch (SocketTimeoutException e) {
			msg.what = MyBaseUtil.timeout;
			msg.arg1 = failWhat;
		} catch (UnknownHostException e) {
			msg.what = MyBaseUtil.noNet;
			msg.arg1 = failWhat;
		} catch (ConnectException e) {
			msg.what = MyBaseUtil.connectException;
			msg.arg1 = failWhat;
		} catch (Exception e) {
			msg.what = MyBaseUtil.other;
			msg.arg1 = failWhat;
		}
		handler.sendMessage(msg);
	}
}
