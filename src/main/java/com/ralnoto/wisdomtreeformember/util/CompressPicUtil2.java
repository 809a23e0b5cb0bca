/*
 * Reads the image twice. The first pass decodes only the bounds to choose a power-of-two sample
 * size. The second decodes at that size and writes the result as JPEG to a new cache file, whose
 * file Uri is returned. Any exception is printed and yields null.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 上传前压缩选中的图片：长边缩到不超过1280像素，存成JPEG(质量80)放在cache目录，
 * 新文件记入toDelete供页面关闭时删除；uri为空或读不出图返回null
 */
public class CompressPicUtil2 {

	private static final int MAX_SIDE = 1280;

	public static Uri scalUriPicture(Context context, Uri uri, List<File> toDelete) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			// Doubles the sample until the longer side divided by it is at most 1280. A 4000x3000
			// photo gives 2000 and then 1000, so the sample is 4 and the decode is about 1000x750.
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				return null;
			}
			File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			bitmap.recycle();
			if (toDelete != null) {
				toDelete.add(file);
			}
			return Uri.fromFile(file);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
