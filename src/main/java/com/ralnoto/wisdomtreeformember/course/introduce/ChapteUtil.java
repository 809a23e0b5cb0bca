/*
 * Static helpers for course-introduction screens. They turn a zero-based index into a Chinese
 * ordinal, optionally wrapped in a chapter, lesson or sub-section label, and format seconds as
 * mm:ss or hh:mm:ss. Instance methods load circular avatars: one through the universal image
 * loader with a default-avatar fallback, the other through xUtils with options built once and
 * reused.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ChapteUtil {

	public static ChapteUtil util;

	public static ChapteUtil getInstance() {
		if (util == null) {
			util = new ChapteUtil();
		}
		return util;
	}

	// 0代表章节 1代表课时 2代表小节 , -1没有节，直接显示次数
	public static final int chapter = 0;
	public static final int lesson = 1;
	public static final int little = 2;
	public static final int numText = -1;

	/***
	 * 显示一个序号。 用 _x章，第_x节， 第_x小节 中的一个显示
	 * 
	 * @param context
	 * @param type
	 *            0代表章节 1代表课时 2代表小节
	 * @param lessonNum
	 * @return
	 */
	public static String getTextNumber(Context context, int type, int lessonNum) {
		// The numeral is built first and then put into the label format string for the type.
		// numText returns it bare, and any unknown type falls back to the sub-section label.
		String text = getText4Num(lessonNum);
		switch (type) {
		case chapter:
			text = context.getResources().getString(R.string.note_tag_chapter,
					text);
			break;
		case lesson:
			text = context
					.getResources().getString(R.string.note_tag_lesson, text);
			break;
		case little:
			text = context
					.getResources().getString(R.string.note_tag_little, text);
			break;
		case numText:
			break;
		default:
			text = context.getResources().getString(R.string.note_tag_little,
					text);
			break;
		}
		return text;
	}

	private static String[] num = { "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	/**
	 * 阿拉伯数字转换
	 * 
	 * @param number
	 * @return
	 */
	public static String getText4Num(int number) {

		// Negative input is returned as plain digits.
		if (number < 0)
			return "" + number;

		// The input is zero-based and names the count number + 1: 0 gives 一, 9 gives 十, and 10
		// gives 十一 through num[0].
		if (number < 9) {
			return num[number];
		} else if (number == 9) {
			return "十";
		} else if (number < 19) {
			return "十" + num[(number) % 10];
		} else if (number < 99) {
			// Shifts to one-based before splitting the digits: 23 becomes 24, which gives 二十四, and
			// 29 becomes 30, which gives 二十 with no units.
			number = number + 1;
			return num[(number / 10) - 1]
					+ "十"
					+ (((number % 10) == 0) ? "" : num[(number % 10) - 1]);

		} else if (number == 99) {
			return "一百";
		} else if (number < 999) {
			// Example: 104 becomes 105, with no tens, which gives 一百零五, and 119 becomes 120, which
			// gives 一百二十. Values of 1000 and above return an empty string.
			number = number + 1;
			if (number % 100 == 0)
				return num[(number / 100) - 1] + "百";
			return num[(number / 100) - 1]
					+ "百"
					+ (((number % 100) / 10) == 0 ? "零" : (num[((number % 100) / 10) - 1] + "十"))
					+ ((((number % 100) % 10) == 0) ? "" : num[((number % 100) % 10) - 1]);
		} else if (number == 999) {
			return "一千";
		}
		return "";
	}

	public static String formatTime(long time, boolean showHour) {
		// Zero or negative times show as 00:00.
		long equal = 0;
		if (time > 0)
			equal = time;
		long second = equal % 60;

		long hour = equal / 3600;

		// Example: 3725 gives second 5 and hour 1, which leaves 120 seconds, so minutes is 2 and
		// the result is "01:02:05".
		equal -= second;
		equal -= 3600 * hour;

		long minutes = equal / 60;

		if (hour > 0) {
			return (hour > 9 ? hour : "0" + hour)
					+ ":"
					+ (minutes > 9 ? minutes : ("0" + minutes))
					+ ":"
					+ (second > 9 ? second : ("0" + second));

		}
		// Without hours: 125 gives "02:05". Every part is zero-padded to two digits.
		return (minutes > 9 ? minutes : ("0" + minutes)) + ":"
				+ (second > 9 ? second : ("0" + second));
	}

	/**
	 * 展示头像
	 * @param ctx
	 * @param imgeUrl
	 * @param iv
     */
	public void showCirclePic(final Context ctx, String imgeUrl,final ImageView iv){
		// An empty URL shows the default avatar at once. A relative path is prefixed with the
		// image base address.
		if(TextUtils.isEmpty(imgeUrl)){
			fail(ctx,iv);
		}else{
			if (!imgeUrl.startsWith("http://") && !imgeUrl.startsWith("https://")) {
				imgeUrl = IPUtil.BASE_IMG + imgeUrl;
			}
			ImageUtil.init().initLoader(ctx).displayImage(imgeUrl, iv, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
					if(ctx!=null){
						fail(ctx,iv);
					}
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					// s is the URI that was loaded, and it is turned into a 38 dp circular bitmap
					// instead of showing the raw image.
					success(ctx,iv,s);
				}

				@Override
				public void onLoadingCancelled(String s, View view) {
					fail(ctx,iv);
				}
			});
		}
	}

	private static void fail(Context context, ImageView view) {
		// The size is set before getCircleImage is called, so the circle is drawn at 38 dp.
		ImageUtil.init().setImageViewSize(DensityUtil.dip2px(38));
		WeakReference<Bitmap> bmWeak=ImageUtil.init().getCircleImage(context, R.mipmap.pic_headpic_default, 2, "",R.mipmap.pic_headpic_default);
		view.setImageBitmap(bmWeak.get());
	}

	private static void success(Context context, ImageView view,String path) {
		ImageUtil.init().setImageViewSize(DensityUtil.dip2px(38));
		WeakReference<Bitmap> bmWeak=ImageUtil.init().getCircleImage(context, path, 2, "",R.mipmap.pic_headpic_default);
		view.setImageBitmap(bmWeak.get());
	}

	private ImageOptions options = null;
	/**
	 * 显示圆形头像
	 * @param url
	 */
	public void showCircleImage(String url,ImageView iv) {
		// The options are built on the first call and reused. Loading and failure both show the
		// default avatar.
		if (options == null) {
			options = new ImageOptions.Builder()
					.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
					.setCircular(true).setCrop(true)
					.setLoadingDrawableId(R.mipmap.pic_headpic_default)
					.setFailureDrawableId(R.mipmap.pic_headpic_default)
					.build();
		}
		x.image().bind(iv, url, options);
	}
}
