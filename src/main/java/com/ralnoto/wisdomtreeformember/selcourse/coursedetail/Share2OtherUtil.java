/*
 * Drives a share panel that sends a course page's title, text, link and image to WeChat, QQ or
 * Weibo, or copies the link to the clipboard. setCommonView must run first: it stores the panel
 * view and context, wires each button to onClick and registers the Weibo API. setOnclickShareBtn
 * then stores the content and slides the panel in. onClick routes each button to its platform path
 * and, whichever button was hit, slides the panel out again. The WeChat path checks the client on
 * the caller's thread, then loads a thumbnail from the image cache, the network or a bundled asset
 * on pool threads before sending. When ad mode is set, the share buttons also report a share
 * count.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.ThreadPoolUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.xutils.common.util.DensityUtil;

/**
 * Acts as the click listener for every button in the panel; share2ThisPlatform and qqTencentShare
 * replace the context field, so later callbacks use the latest context.
 */
public class Share2OtherUtil implements View.OnClickListener {
    /**
     * Public, and created either in setCommonView or lazily in WeiboShared.
     */
    public   IWeiboShareAPI mWeiboShareAPI;
    private Context context;
    private LinearLayout llShareBtns;
    private AnimUtil animUtil;
    /**
     * Optional; only the background click (share_page_click) notifies it, and a null value is
     * skipped.
     */
    public OnCloseShareView onCloseShareView;
    private View shareView;
    private Tencent tencent;

    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Default image, overwritten by setOnclickShareBtn; qqTencentShare also falls back to this
     * field as the target URL when no share URL is set.
     */
    private String shareImg = "http://image.example/demo/share.jpg";
    /**
     * Platform codes for share2ThisPlatform; only WEI_XIN leads to a share there.
     */
    private final int WEI_XIN = 1;
    private final int QQ = 2;
    private final int WEI_BO = 3;

    /**
     * Application keys handed to each SDK when its API object is created; APP_ID is also used to
     * register the WeChat API.
     */
    public String APP_ID = "YOUR_WECHAT_APP_ID";
    private String APP_ID_QQ = "YOUR_QQ_APP_ID";
    private String APP_ID_WEIBO = "YOUR_WEIBO_APP_KEY";


    /**
     * Must be called before setOnclickShareBtn or any click, since those use animUtil, shareView,
     * llShareBtns and context set here. The AnimUtil is kept across calls, while the Weibo API is
     * recreated and registered on each call.
     */
    public void setCommonView(View shareView, Context context) {
        this.shareView = shareView;
        this.context = context;
        if (animUtil == null) {
            animUtil = new AnimUtil();
        }
        llShareBtns = (LinearLayout) shareView.findViewById(R.id.ll_shareBtns);
        shareView.findViewById(R.id.share_page_click).setOnClickListener(this);
        shareView.findViewById(R.id.share_copyLink).setOnClickListener(this);
        shareView.findViewById(R.id.share_qq).setOnClickListener(this);
        shareView.findViewById(R.id.share_weixin_friends).setOnClickListener(this);
        shareView.findViewById(R.id.share_weibo).setOnClickListener(this);
        shareView.findViewById(R.id.share_weixin).setOnClickListener(this);


        shareView.findViewById(R.id.cacleBtn).setBackgroundColor(Color.WHITE);
        // 创建微博 SDK 接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, APP_ID_WEIBO);
        mWeiboShareAPI.registerApp();

    }

    /**
     * @param shareImg   分享的图片
     * @param shareUrl   目标地址
     * @param shareTitle 分享的标题
     */
    public void setOnclickShareBtn(String shareImg, String shareUrl, String shareTitle, String shareContent) {
        // Stores the content read later by onClick, then slides the button row from 164dp below
        // into place at 0 and makes it visible.
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImg = shareImg;
        animUtil.trans2Y(shareView, llShareBtns, View.VISIBLE, DensityUtil.dip2px(164), 0);
    }

    /**
     * Ad-page mode: when true, the share buttons call addAdShareNm so the ad's share count is
     * reported through hand.
     */
    private boolean addAdShareNm;
    private Handler hand;
    private String userId, adId;

    /**
     * Until this is called the flag stays false and no share count is sent.
     */
    public void setAddAdShareNm(boolean addAdShareNm, Handler hand, String userId, String adId) {//添加一些参数,只在广告页面时候才设置
        this.addAdShareNm = addAdShareNm;
        this.hand = hand;
        this.userId = userId;
        this.adId = adId;
    }

    /**
     * Forwards the stored handler, user id and ad id to the request helper; these are only set by
     * setAddAdShareNm, so that call must come first.
     */
    public void addAdShareNm() {
        UrilUtilIntroduce.init().addAdShareNm(hand, userId, adId, 5);
    }


    @Override
    public void onClick(View v) {
        // Weibo text is the bracketed title, the content, a fixed suffix and the URL; content
        // longer than 50 chars is cut, e.g. 80 chars becomes the first 50 plus an ellipsis, while
        // exactly 50 stays whole.
        if (v.getId() == R.id.share_weibo) {
            final String mWeiboShareContent = "【" + shareTitle + "】" +
                    ((shareContent.length() > 50) ? shareContent.substring(0, 50) + "……" : shareContent)
                    + "「来自于 · 示例社区」" + shareUrl;

            if (shareImg != null && !shareImg.equals("")) {
                // The share and the count run only once Glide delivers the 120x120 bitmap, so they
                // happen after onClick has returned and the panel has started hiding.
                Glide.with(context).load(shareImg).asBitmap().into(new SimpleTarget<Bitmap>(120, 120) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        WeiboShared(context, mWeiboShareContent, resource);
                        if (addAdShareNm) { //在广告页面才执行分享量添加
                            addAdShareNm();
                        }
                    }
                });
            } else {
                // Without an image URL the launcher icon is decoded synchronously and shared at
                // once.
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                WeiboShared(context, mWeiboShareContent, thumb);
                if (addAdShareNm) { //在广告页面才执行分享量添加
                    addAdShareNm();
                }
            }

        } else if (v.getId() == R.id.share_weixin) {// 分享到微信好友
            // isFriend false selects the chat scene (WXSceneSession) in shareWebPage.
            share2ThisPlatform(context, false, WEI_XIN, shareImg, shareUrl, shareTitle, shareContent, null);
            // wxapi was just assigned inside share2ThisPlatform; the same installed check gates
            // the count, so nothing is counted when the share was refused.
            if (addAdShareNm && wxapi.isWXAppInstalled() && wxapi.isWXAppSupportAPI()) { //在广告页面才执行分享量添加
                addAdShareNm();
            }

        } else if (v.getId() == R.id.share_weixin_friends) {
            // isFriend true selects the timeline scene; here the title is passed as the
            // description too.
            share2ThisPlatform(context, true, WEI_XIN, shareImg, shareUrl, shareTitle, shareTitle, null);
            if (addAdShareNm && wxapi.isWXAppInstalled() && wxapi.isWXAppSupportAPI()) { //在广告页面才执行分享量添加
                addAdShareNm();
            }
        } else if (v.getId() == R.id.share_qq) {// QQ好友
            // The context is cast to Activity, so the panel must have been set up with an Activity
            // context.
            qqTencentShare((Activity) context, context, shareTitle, shareContent, shareUrl, shareImg);
            if (addAdShareNm) { //在广告页面才执行分享量添加
                addAdShareNm();
            }
        } else if (v.getId() == R.id.share_copyLink) {// 复制链接
            // Uses the android.text ClipboardManager, whose setText puts the URL on the clipboard
            // as plain text.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(shareUrl);
            Toast.makeText(context, "复制链接成功", Toast.LENGTH_SHORT).show();
            if (addAdShareNm) { //在广告页面才执行分享量添加
                addAdShareNm();
            }
        } else if (v.getId() == R.id.share_page_click) {
            if (onCloseShareView != null) {
                onCloseShareView.hideShareView();
            }
        }
        // Runs after every branch, including the background click and any other view, sliding the
        // row from 0 down by 164dp and setting it GONE.
        animUtil.trans2Y(shareView, llShareBtns, View.GONE, 0, DensityUtil.dip2px(164));

    }


    public void setOnCloseShareView(OnCloseShareView onCloseShareView) {
        this.onCloseShareView = onCloseShareView;
    }


    public interface OnCloseShareView {
        void hideShareView();
    }

    /**
     * Replaces the context field, which initWeChat and the QQ listener read later. For WeChat it
     * rebuilds and registers wxapi on each call and returns early with a toast when the client is
     * missing or does not support the API, so nothing is queued. The send itself runs on a pool
     * thread with an image path from CommonTool.formSmallImagePath; exceptions there are only
     * printed.
     */
    public void share2ThisPlatform(final Context context, final boolean isFriend, final int platform, final String pathImg, final String shareUrl, final String title, final String text, final Drawable shareBitmap) {
        this.context = context;
        Toast.makeText(context, "请稍等，正在进入分享...", Toast.LENGTH_SHORT).show();
        if (platform == WEI_XIN) {
            wxapi = WXAPIFactory.createWXAPI(context, APP_ID);
            wxapi.registerApp(APP_ID);
            boolean b = wxapi.isWXAppInstalled() && wxapi.isWXAppSupportAPI();
            if (!b) {
                Toast.makeText(context, "微信客户端未安装", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (platform == WEI_XIN) {
                    try {
                        initWeChat(isFriend, CommonTool.formSmallImagePath(pathImg), shareUrl, title, text, shareBitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (platform == QQ) {

                } else if (platform == WEI_BO) {

                }

            }
        });


    }


    /**
     * Builds one multi-message holding the text and the bitmap, tags it with the current time in
     * ms as its transaction id, and sends it; the cast requires context to be an Activity.
     */
    public void WeiboShared(Context context, final String shareContent, Bitmap bitmap) {
        if (mWeiboShareAPI == null) {
            // 创建微博 SDK 接口实例
            mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, APP_ID_WEIBO);
            mWeiboShareAPI.registerApp();
        }

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

        TextObject textObject = new TextObject();
        textObject.text = shareContent;

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);

        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        mWeiboShareAPI.sendRequest((Activity) context, request);
    }


    /**
     * Replaces the context field, creates the Tencent instance once and reuses it, then fills the
     * bundle with req_type 1, title, summary, targetUrl, imageUrl and app name. If shareUrl is
     * empty, targetUrl takes the shareImg field, not the pathImg argument.
     */
    public void qqTencentShare(final Activity activity, final Context context, String title, String text, String shareUrl, String pathImg) {
        this.context = context;
        Toast.makeText(context, "请稍等，正在进入分享...", Toast.LENGTH_SHORT).show();
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID_QQ, context);
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", text);
        params.putString("targetUrl", TextUtils.isEmpty(shareUrl) ? shareImg : shareUrl);
        params.putString("imageUrl", pathImg);
        params.putString("appName", "示例学堂");
        doShareToQQ(activity, params);
    }

    /***
     * qq分享
     */
    private void doShareToQQ(final Activity activity, final Bundle params) {

        // Posting to the activity's UI thread lets callers on any thread reach shareToQQ; the
        // result goes to a new BaseUiListener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tencent != null) {
                    tencent.shareToQQ(activity, params, new BaseUiListener());
                }
            }
        });
    }


    /**
     * Set by share2ThisPlatform before each WeChat share and read by onClick and initWeChat.
     */
    private IWXAPI wxapi;

    /**
     * Passes the context and wxapi fields set by share2ThisPlatform; it runs on that method's pool
     * thread, so shareWebPage starts off the main thread.
     */
    private void initWeChat(boolean isToFriend, String pathImg, String shareUrl, String title, String text, Drawable shareBitmap) throws FileNotFoundException {

        shareWebPage(pathImg, context, wxapi, shareUrl, isToFriend, R.drawable.ic_launcher, title, text, shareBitmap);
    }

    /**
     * 分享到微信平台
     *
     * @param path     webpage图文缩略图url
     * @param ctx      上下文
     * @param wxApi    微信接口
     * @param shareUrl 网页地址
     */
    @SuppressLint("NewApi")
    public void shareWebPage(final String path, final Context ctx, final IWXAPI wxApi, final String shareUrl, final boolean isToFriend, int iconRes, final String title, final String description, final Drawable shareBitmap) {
        // Looks up a cached thumbnail named after path.hashCode() in the image cache dir. A
        // missing file with a non-empty path is downloaded on another pool thread and sent from
        // there while this call returns; otherwise the cached bitmap, or on any failure the
        // bundled asset icon, is scaled to 150x150 and sent. isToFriend true posts to the
        // timeline, false to a chat.
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);

        //1 分享网页的内容
        msg.title = title;
        msg.description = description;
        Bitmap bmp = null;
        try {
            //2 分享的图片位置 是缓存的位置
            File f = new File(FileUtil.init().getPath4CacheImg() + path.hashCode());
            // 缓存中没有图片时在后台加载后再分享
            if (!f.exists() && !TextUtils.isEmpty(path)) {
                // The download runs as a separate task, so its thumbnail, request and send all
                // happen after shareWebPage has returned.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {

                        //2 分享网页的内容
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = description;

                        try {
                            // get() blocks until Glide finishes, which is why this runs on a pool
                            // thread. Any failure drops the share and shows a toast.
                            Bitmap bmp = Glide.with(context).load(path).asBitmap().centerCrop().into(150, 150).get();
                            msg.setThumbImage(bmp);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "img" + System.currentTimeMillis();
                            req.message = msg;
                            req.scene = isToFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            wxApi.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Toast needs a Looper thread, so the failure message is posted to the
                            // main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ctx, "分享失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }


                    }
                });
                return;
            }
            // Reached when the file exists or path is empty; a missing file makes this open throw
            // FileNotFoundException, and the catch below uses the asset icon.
            FileInputStream fis = new FileInputStream(f);
            try {
                bmp = BitmapFactory.decodeStream(fis);
            } finally {
                fis.close();
            }
            // decodeStream returns null for data it cannot decode; throwing sends that case to the
            // same asset fallback.
            if (bmp == null) {
                throw new IOException("decode failed");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Fallback thumbnail from the app's assets, used for a null path (hashCode throws), a
            // missing file or a failed decode.
            try {
                InputStream is = ctx.getAssets().open("iconfile/shuxiaicon.png");
                try {
                    bmp = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

        // createScaledBitmap may return the same object when bmp is already 150x150, so the source
        // is recycled only when a new bitmap was made.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        if (thumbBmp != bmp) {
            bmp.recycle();
        }

        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Timeline when isToFriend is true, otherwise a one-to-one chat session, the same rule as
        // the background path.
        req.scene = isToFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);

    }

    private void sha2Weixin(final WXWebpageObject webpage, final WXMediaMessage msg) {
    }

    /*
* Drawable转换成Bitmap*/

    public Bitmap drawableToBitmap(Drawable drawable, int reqWidth, int reqHeight
            ) {
        // Draws the drawable at its intrinsic size, which must be positive for createBitmap, then
        // scales to reqWidth x reqHeight. Opaque drawables use RGB_565 (2 bytes per pixel, no
        // alpha), others ARGB_8888 (4 bytes).
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;  // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);

        return thumbBmp;
    }



        /*
      * 获取网络图片
      * @param imageUri
      */

    public Bitmap getImageBitmap(String imageUri) {
        // Blocking download and decode, so on Android it must run off the main thread. Returns
        // null on a malformed URL, an I/O error or data BitmapFactory cannot decode; the stream
        // and connection are closed in finally either way.
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(imageUri);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }


    /**
     * QQ share callback: only a cancel gives feedback, a toast on the current context field, while
     * errors and completion are ignored.
     */
    private class BaseUiListener implements IUiListener {


        public void onError(UiError e) {
        }

        public void onCancel() {
            Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object o) {

        }
    }
}
