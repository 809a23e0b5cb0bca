/*
 * Uploads a header image. It builds the form fields, taking the user id and name from
 * "config_login" and adding fixed thumbnail sizes and watermark text, then runs UploadFileThread
 * on the shared pool. The outcome is reported through the given handler with the codes what and
 * what2.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.os.Handler;

import com.ralnoto.wisdomtreeformember.net.UploadFileThread;

import java.io.File;
import java.util.HashMap;

public class UploadFileUtil {
	
	private static final String upImg = IPUtil.HXAPP +"/appmember/appserver/upload/imgUpload";
	public static void upLoadHeader(Context context,Handler handler,HashMap<String, File> fileMaps,int what,int what2){
		HashMap<String, String> textMaps = new HashMap<String, String>();
		// The int saved at login is turned into text here, since every form field is a string.
		textMaps.put("userId", ConfigUtil.init(context).getInt("config_login", "key_userId")+"");
		textMaps.put("userName", ConfigUtil.init(context).getString("config_login", "key_userName"));
		textMaps.put("comeFromType", "file");
		textMaps.put("approved", "true");
		textMaps.put("modelName", "content");
		
		textMaps.put("uploadType", "2");
		textMaps.put("smallImgSize", "50:50");
		textMaps.put("bigImgSize", "170:170");
		textMaps.put("middleImgSize", "80:80");
		textMaps.put("waterTxt", "智慧树平台");
		textMaps.put("appName", "app");
		
		ThreadPoolUtils.execute(new UploadFileThread(upImg, handler, textMaps, fileMaps, "imgFile", what, what2));
	}
}
