/*
 * Supplies three Glide bitmap transformations: rounded corners, a centred circle crop and a
 * downscaled box blur. Each draws into an ARGB_8888 bitmap taken from Glide's pool when one is
 * available. Each getId string feeds Glide's cache key, which is why the round variant includes
 * its radius.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide图片变换：圆角、圆形、模糊
 */
public class GlideUtils {

	/**
	 * Takes a same-sized ARGB_8888 bitmap from Glide's pool, and allocates a new one when the pool
	 * has none.
	 */
	private static Bitmap getBitmap(BitmapPool pool, int width, int height) {
		Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		return result;
	}

	/**
	 * 圆角，半径dp
	 */
	public static class GlideRoundTransform extends BitmapTransformation {
		private final float radius;

		public GlideRoundTransform(Context context, int dp) {
			super(context);
			// The radius is in pixels; for example, 4 dp at density 3 gives 12 px.
			this.radius = context.getResources().getDisplayMetrics().density * dp;
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			Bitmap result = getBitmap(pool, toTransform.getWidth(), toTransform.getHeight());
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// The shader paints the source through the rounded rectangle, so only pixels inside
			// the corners are drawn.
			paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
			return result;
		}

		@Override
		public String getId() {
			// Including the radius keeps results with different rounding from sharing a cache
			// entry.
			return "GlideRoundTransform" + radius;
		}
	}

	/**
	 * 居中裁成圆形
	 */
	public static class CropCircleTransformation extends BitmapTransformation {

		public CropCircleTransformation(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			// Crops the largest centred square; for example, a 300x200 image gives size 200 with x
			// 50 and y 0.
			int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
			int x = (toTransform.getWidth() - size) / 2;
			int y = (toTransform.getHeight() - size) / 2;
			Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
			Bitmap result = getBitmap(pool, size, size);
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			// The radius is half the square's side, so the circle touches all four edges.
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);
			return result;
		}

		@Override
		public String getId() {
			return "CropCircleTransformation";
		}
	}

	/**
	 * 模糊(直播背景)：缩小8倍后做盒式模糊
	 */
	public class BlurTransformation extends BitmapTransformation {
		private static final int SAMPLING = 8;
		private static final int RADIUS = 4;

		public BlurTransformation(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			// Shrinking by 8 softens the image and cuts the averaging work. max(1, ...) keeps a
			// source narrower than 8 px from producing a zero-sized bitmap.
			int w = Math.max(1, toTransform.getWidth() / SAMPLING);
			int h = Math.max(1, toTransform.getHeight() / SAMPLING);
			Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
			int[] pixels = new int[w * h];
			small.getPixels(pixels, 0, w, 0, 0, w, h);
			int[] out = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int a = 0, r = 0, g = 0, b = 0, n = 0;
					// Averages each channel over a 9x9 window, skipping neighbours outside the
					// image, so n shrinks near the edges; a corner pixel averages only 5x5 = 25
					// pixels.
					for (int dy = -RADIUS; dy <= RADIUS; dy++) {
						int yy = y + dy;
						if (yy < 0 || yy >= h) continue;
						for (int dx = -RADIUS; dx <= RADIUS; dx++) {
							int xx = x + dx;
							if (xx < 0 || xx >= w) continue;
							int c = pixels[yy * w + xx];
							// The unsigned shift yields alpha as 0 to 255 even when the top bit
							// makes the int negative.
							a += c >>> 24;
							r += (c >> 16) & 0xff;
							g += (c >> 8) & 0xff;
							b += c & 0xff;
							n++;
						}
					}
					out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
				}
			}
			// The returned bitmap stays one eighth of the source size in each dimension.
			Bitmap result = getBitmap(pool, w, h);
			result.setPixels(out, 0, w, 0, 0, w, h);
			return result;
		}

		@Override
		public String getId() {
			return "BlurTransformation";
		}
	}
}
