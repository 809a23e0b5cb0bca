/*
 * Builds and caches image-loading setup for two libraries, and turns decoded bitmaps into circular
 * avatars. A lazily created singleton holds the xUtils ImageOptions, the Universal Image Loader
 * instance and a pending maximum width, so settings made by one caller carry over to the next. A
 * circular image is read from a raw resource or a file and decoded. It is then cropped to a
 * centred square, optionally shrunk, masked to a circle and optionally framed by a coloured ring.
 * Exceptions fall back to a default drawable, results come back in WeakReferences, and
 * intermediate bitmaps are recycled along the way.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class ImageUtil {

    /**
     * Created by init() on first use and then shared by every caller for the life of the process.
     */
    private static ImageUtil imageUtil;

    /**
     * Built on the first getImageOptions call; later calls return this same object whatever
     * arguments they pass.
     */
    private ImageOptions imageOptions;

    private ImageLoader imageLoader;

    /**
     * 圆形图片的最大宽度，大于0时超出部分按比例缩小，添加底边后重置为0
     */
    private float imageViewSize;

    /**
     * Returns the one shared instance, creating it on the first call only.
     */
    public static ImageUtil init() {
        if (imageUtil == null) {
            imageUtil = new ImageUtil();
        }
        return imageUtil;
    }

    /**
     * 获取xUtils的ImageOptions，只在第一次调用时创建
     *
     * @return
     */
    public ImageOptions getImageOptions(boolean isCircle, int defaultIconId) {
        // Only the first call's isCircle and defaultIconId take effect. For example, if the first
        // call passes true, every later caller gets circular options even when it passes false.
        if (imageOptions == null) {
            imageOptions = new ImageOptions.Builder()
                    .setSize(480, 800)
                    .setRadius(0)
                    .setCrop(false)
                    .setPlaceholderScaleType(ImageView.ScaleType.MATRIX)   //预加载图的样式
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)   //图片的样式
                    .setLoadingDrawableId(defaultIconId)//加载时Drawable
                    .setFailureDrawableId(defaultIconId)//加载失败Drawable
                    .setUseMemCache(true)
                    .setIgnoreGif(false)
                    .setCircular(isCircle) //true时，圆形显示，false时，非圆形显示
                    .build();
        }
        return imageOptions;
    }

    /**
     * 初始化图片加载器
     *
     * @param context
     * @return
     */
    public ImageLoader initLoader(Context context) {

        // ImageLoader.getInstance() is itself a singleton, so init with the configuration runs
        // only when this wrapper has not yet set it up. The disk cache goes into the app's own
        // cache subdirectory resolved by StorageUtils.
        if (imageLoader == null) {
            // Get singleton instance of ImageLoader
            imageLoader = ImageLoader.getInstance();
            // Initialize ImageLoader with configuration
            File cacheDir = StorageUtils.getOwnCacheDirectory(context, "WisdomTreeForMember/image/");
            imageLoader.init(initCofiguration(context, cacheDir));
        }
        return imageLoader;
    }

    /**
     * 显示配置文件初始化
     *
     * @return
     */
    private  DisplayImageOptions initOption() {

        // IN_SAMPLE_INT downsamples by whole-number factors, and RGB_565 stores 2 bytes per pixel
        // instead of 4, trading alpha and colour depth for memory. One default head drawable
        // covers loading, an empty URI and failure alike.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                // 设置图片下载期间显示的图片
                .showImageOnLoading(R.drawable.head_default)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.head_default)
                // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.head_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return displayImageOptions;
    }

    /**
     * 建立配置信息
     *
     * @param context
     * @param path    磁盘缓存目录
     * @return
     */
    private ImageLoaderConfiguration initCofiguration(Context context, File path) {

        // Five loader threads run at priority NORM_PRIORITY - 2, which is 3. LIFO order serves the
        // most recently requested image first, the weak memory cache lets the garbage collector
        // drop entries, and the disk cache in the given directory has no size limit. The
        // downloader gives up connecting after 5000 ms and reading after 30000 ms.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)
                // 设置内存缓存的图片最大尺寸
                .memoryCacheExtraOptions(480, 800)
                // 线程池内加载的数量
                .threadPoolSize(5)
                // 线程优先级
                .threadPriority(Thread.NORM_PRIORITY - 2)
                // 内存中不缓存同一图片的多种尺寸
                .denyCacheImageMultipleSizesInMemory()
                // 内存缓存器
                .memoryCache(new WeakMemoryCache())
                // 设置加载显示图片队列进程
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // sd卡缓存器
                .diskCache(new UnlimitedDiskCache(path))

                // 显示的图片配置文件
                .defaultDisplayImageOptions(initOption())
                // 配置默认的图片下载器
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                // 输出Log先关
                .writeDebugLogs()

                .build();


        return imageLoaderConfiguration;
    }


    public void showGifPic(Context context, Integer resourceId, ImageView holder_head_img) {
        // Glide ties the load to the context's lifecycle, decodes the resource off the main thread
        // and scales it with center crop so it fills the view.
        Glide.with(context).load(resourceId).centerCrop().into(holder_head_img);
    }


    /**
     * The next getBitmap call reads this value. Only a call that adds a border resets it to 0, so
     * a call without a border leaves the limit in force.
     */
    public void setImageViewSize(float imageViewSize) {
        this.imageViewSize = imageViewSize;
    }

    /**
     * 比例缩放图片
     *
     * @param context
     * @param bmWeak
     * @param sx
     * @param sy
     * @return
     */
    private WeakReference<Bitmap> getScaleImage(Context context, WeakReference<Bitmap> bmWeak, float sx, float sy) {
        // Scales the whole bitmap with filtering, then recycles the source, so the caller must not
        // touch the passed reference afterwards. Example: a 400x400 bitmap scaled by 0.3 becomes
        // 120x120.
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        int bmW = bmWeak.get().getWidth();
        int bmH = bmWeak.get().getHeight();
        WeakReference<Bitmap> scaleWeak = new WeakReference<Bitmap>(Bitmap.createBitmap(bmWeak.get(), 0, 0, bmW, bmH, matrix, true));
        recycleBitmap(bmWeak);
        return scaleWeak;
    }

    /**
     * 获取圆形图片
     *
     * @param context
     * @param imgId   要处理的图片ID
     * @param dis     需要添加白色底边的宽度(dip)
     * @param color   添加的底边颜色
     * @param defImgId
     * @return
     */
    public WeakReference<Bitmap> getCircleImage(Context context, int imgId, int dis, String color,int defImgId) {


        // A non-positive id selects the built-in head drawable as the fallback.
        if (defImgId <= 0) {
            defImgId = R.drawable.head_default;
        }
        WeakReference<Bitmap> bitmap;
        try {
            // An exception here, such as an unknown resource id, is caught below and yields the
            // default bitmap. A stream that decodes to nothing reaches getBitmap as a null bitmap
            // and is handled there.
            InputStream is = context.getResources().openRawResource(imgId);
            WeakReference<Bitmap> bmWeak = new WeakReference<Bitmap>(BitmapFactory.decodeStream(is));
            is.close();
            bitmap = getBitmap(context, bmWeak, dis, color,defImgId);

        } catch (Exception e) {
            e.printStackTrace();
            bitmap = getDefaultBitmap(context,defImgId);
        }

        return bitmap;
    }

    /**
     * 获取圆形图片
     *
     * @param context
     * @param imgPath 要处理的图片地址
     * @param dis     需要添加白色底边的宽度(dip)
     * @param color   添加的底边颜色
     * @param defImgId
     * @return
     */
    public WeakReference<Bitmap> getCircleImage(Context context, String imgPath, int dis, String color, int defImgId) {

        if (defImgId <= 0) {
            defImgId = R.drawable.head_default;
        }

        WeakReference<Bitmap> defaultBitmap;
        try {
            // Without an SD card no file is read and the default is returned.
            if (!FileUtil.init().isSDCard()) {
                defaultBitmap = getDefaultBitmap(context,defImgId);
            } else {


                // A remote URL maps to a file in the image cache directory, named by the URL's
                // String.hashCode(), which may be negative. Any other path is opened directly, and
                // a missing file throws and falls back to the default.
                String s = (imgPath.startsWith("http://") || imgPath.startsWith("https://")) ? FileUtil.init().getPath4CacheImg() + imgPath.hashCode() : imgPath;

                FileInputStream fis = new FileInputStream(s);

                WeakReference<Bitmap> bmWeak = new WeakReference<Bitmap>(BitmapFactory.decodeStream(fis));
                fis.close();

                defaultBitmap = getBitmap(context,  bmWeak,  dis,  color, defImgId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            defaultBitmap = getDefaultBitmap(context, defImgId);
        }
        return defaultBitmap;
    }

    /**
     * Crops, optionally shrinks, masks to a circle and optionally rings the bitmap. A null or
     * cleared reference, or any exception along the way, returns the default drawable instead.
     */
    private WeakReference<Bitmap> getBitmap(Context context, WeakReference<Bitmap> bmWeak, int dis, String color, int defImgId){
        WeakReference<Bitmap> weak;
        try {
            if(bmWeak == null || bmWeak.get() == null) {
                weak = getDefaultBitmap(context, defImgId);
            }else {
                int radius = 0;
                int bmW = bmWeak.get().getWidth();
                int bmH = bmWeak.get().getHeight();
                // Centre-crops to a square of the shorter side. For example, 300x200 gives an x
                // offset of (300-200)/2 = 50, a 200x200 square and radius 100.
                if (bmW >= bmH) {
                    bmWeak = new WeakReference<Bitmap>(Bitmap.createBitmap(bmWeak.get(), (bmW - bmH) / 2, 0, bmH, bmH));
                    radius = bmH / 2;
                } else if (bmW < bmH) {
                    bmWeak = new WeakReference<Bitmap>(Bitmap.createBitmap(bmWeak.get(), 0, (bmH - bmW) / 2, bmW, bmW));
                    radius = bmW / 2;
                }

                // Shrinks only when a maximum is set and exceeded. Width 200 with imageViewSize
                // 120 gives scale 0.6, a 120-wide bitmap and radius 60; the radius is re-derived
                // from the scaled width.
                if (imageViewSize > 0 && bmWeak.get().getWidth() > imageViewSize) {
                    float scale = imageViewSize / bmWeak.get().getWidth();
                    bmWeak = getScaleImage(context, bmWeak, scale, scale);
                    radius = bmWeak.get().getWidth() / 2;
                }
                //简单点 就是最终画出来是一个在圆形的Bitmap 在用它去盖width*height的
                //Bitmap  也就是把方的截成圆的进行绘制
                Bitmap circle = Bitmap.createBitmap(radius * 2, radius * 2, bmWeak.get().getConfig());
                weak = new WeakReference<Bitmap>(circle);

                Canvas canvas = new Canvas(circle);

                Paint paint = new Paint();
                paint.setAntiAlias(true);     //抗锯齿
                // The opaque disc must be drawn first, because SRC_IN then keeps the bitmap's
                // pixels only where the disc already covers and leaves the corners transparent.
                canvas.drawCircle(radius, radius, radius, paint);//圆形
                //覆盖在原有图层的上面 Dst
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); //取两层绘制交集。显示上层。
                canvas.drawBitmap(bmWeak.get(), 0, 0, paint);

                // Without a border the square source is no longer needed and is recycled, and the
                // circle itself is returned.
                if (dis <= 0) {
                    recycleBitmap(bmWeak);
                } else {
                    if (TextUtils.isEmpty(color)) {
                        color = "white";
                    }
                    // Converts the border width from dip to pixels. For example, radius 60 and 4
                    // px give a 128x128 canvas with a filled circle of radius 64 at its centre;
                    // the image circle is drawn at (4,4), leaving a 4 px ring around it.
                    int dip2px = DensityUtil.dip2px(dis);
                    Bitmap ring = Bitmap.createBitmap((radius+dip2px)*2, (radius+dip2px)*2, circle.getConfig());
                    WeakReference<Bitmap> whiteWeak = new WeakReference<Bitmap>(ring);
                    canvas = new Canvas(ring);
                    paint = new Paint();
                    paint.setAntiAlias(true);
                    // Color.parseColor accepts names like "white" or hex forms such as #RRGGBB. An
                    // unrecognised string throws IllegalArgumentException, which the catch turns
                    // into the default bitmap.
                    paint.setColor(Color.parseColor(color));    //填充底边颜色
                    canvas.drawCircle(radius+dip2px, radius+dip2px, radius + dip2px, paint);
                    //把圆形图片画在底边圆的中间
                    canvas.drawBitmap(circle, dip2px, dip2px, paint);
                    // Both intermediates are recycled only after the circle has been drawn onto
                    // the ring, and the size limit is cleared for later calls.
                    recycleBitmap(bmWeak);
                    recycleBitmap(weak);
                    imageViewSize=0;
                    weak = whiteWeak;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            weak = getDefaultBitmap(context,defImgId);
        }

        return weak;
    }



    private WeakReference<Bitmap> getDefaultBitmap(Context context,int defImgId){
        // decodeResource returns null for an id that is not a decodable bitmap, so the reference
        // can hold null.
        WeakReference<Bitmap> defaultBitmap = new WeakReference<Bitmap>(BitmapFactory.decodeResource(context.getResources(), defImgId));
        return defaultBitmap;
    }

    private void recycleBitmap(WeakReference<Bitmap> weak){
            // Skips null references, cleared references and bitmaps that are already recycled.
            if(weak!=null&&weak.get()!=null&&!weak.get().isRecycled())weak.get().recycle();
    }

}
