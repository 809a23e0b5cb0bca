/*
 * Shares a local image or text to WeChat, QQ and Weibo through their SDKs. The constructor creates
 * and registers one client per platform with the app ids below, and each share method builds a
 * platform request and hands it to that client. wxImageShare sends an image with a 150-pixel-wide
 * thumbnail, and qqImageShare sends an image-only QQ share with toast feedback. sendMultiMessage
 * builds a Weibo post from text and bitmap fields, which setShareInfoWithBitmap fills with a
 * title, trimmed content, URL and bitmap.
 */
package com.solveBex.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

/**
 * 分享图片到微信、QQ、微博
 */
public class ImageShare {
    private Context mContext;
    private Activity mActivity;
    public IWXAPI api;
    //分享到QQ必须参数
    public Tencent mTencent;
    /**
     * Final, so it has to be assigned in the constructor; every Weibo share goes through this
     * client.
     */
    public final IWeiboShareAPI mWeiboShareAPI;
    private String mBitmapPath;
    public boolean setQQ=false;
    /**
     * Thumbnail width in pixels; wxImageShare scales the height to keep the image's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    public Toast toast;
    public String packname;
    //微博分享文字块
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String sharePic;
    //微博分享图片块
    private Bitmap mBitmap;
    /**
     * Takes priority over mBitmap when sendMultiMessage attaches a Weibo image.
     */
    private Bitmap mBitmapForWeibo;
    private String mDescription;
    public static final String APP_WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
    public static final String APP_QQ_ID = "YOUR_QQ_APP_ID";
    private static final String APP_WEIBO_ID = "YOUR_WEIBO_APP_ID";
    private String mCoueseVideoTitle;
    private String mCoueseVideoUrl;
    private String huodongSeconedH5;
    private String huodongSeconedH5Title;
    private String mCourseUrl;
    private  boolean isOnlyWechat;
    private LinearLayout llQQ;
    private LinearLayout llWeibo;
    private Dialog shareDialog;
    private String type;
    private final String huodongH5;
    private final String mLogoUrl;

    /**
     * 构造函数
     * @param context
     */
    public ImageShare(Activity context){
        this.mContext=context;
        // One long toast made up front and left public; the share methods here make their own
        // toasts instead.
        this.toast=Toast.makeText(mContext,"",Toast.LENGTH_LONG);
        this.mActivity=context;

        // Created and registered with the WeChat app id before any share method uses api.
        api = WXAPIFactory.createWXAPI(mContext, APP_WEIXIN_ID, false);
        api.registerApp(APP_WEIXIN_ID);

        // The QQ instance is bound to the application context rather than to the activity.
        mTencent=Tencent.createInstance(APP_QQ_ID, mContext.getApplicationContext());

        //微博一样
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext,APP_WEIBO_ID);
        mWeiboShareAPI.registerApp();
        mCourseUrl="http://online.course-site.example/CreateCourse/course/appHomeForDiscovery?courseId=";
        huodongH5="http://www.course-site.example/columns/m/discoverdetail2.html";
        mLogoUrl="https://image.course-site.example/onlineschool/ueditor/201706/e5f71fdcccb248c0bff0b4371ad19326.png";
    }

    /**
     * 设置微博分享的文字与图片
     */
    public void setShareInfoWithBitmap(String title, String content, String url, Bitmap b,String bitmapPath) {
        this.shareTitle = title;
        // formatContent drops line breaks and keeps at most 60 characters; null, empty input and
        // the text null become an empty string.
        this.shareContent = formatContent(content);
        this.shareUrl = url;
        this.mBitmap = b;
        this.mBitmapPath=bitmapPath;
    }

    /**分享图片到微信
     * @param imgurl 分享图片路径
     * @param sendtype 0时为分享到我的好友，其他分享到朋友圈
     */
    public void wxImageShare(String imgurl,int sendtype){
        File file=new File(imgurl);
        // Checked first, so a missing path ends with a toast instead of reaching the decode below.
        if(!file.exists()){
            Toast.makeText(mContext, "图片不存在", Toast.LENGTH_LONG).show();
            return;
        }
        //初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject();
        //设置文件路径
        imgObj.setImagePath(imgurl);

        //初始化WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap bmp = BitmapFactory.decodeFile(imgurl);
        // Width is fixed at 150 and the height is multiplied before the integer division: a
        // 600x400 image gives 150x100.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE * bmp.getHeight() / bmp.getWidth(), true);
        msg.setThumbImage(thumbBmp);
        // The full-size bitmap is recycled once the thumbnail is set; only thumbBmp is used from
        // here on.
        bmp.recycle();

        //初始化一个SendMessageToWX.Req对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction=String.valueOf(System.currentTimeMillis());
        req.message=msg;
        // sendtype 0 targets a chat session; any other value posts to the timeline.
        req.scene=sendtype==0?  SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 获得当前应用名字
     * */
    private  String getAppName(Context context) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            // Looks up this app's own package; flag 0 asks for no extra metadata.
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appname = (String) packageManager.getApplicationLabel(applicationInfo);
        return appname;
    }

    /**
     * 分享图片到QQ
     * @param imgurl 分享图片路径
     */
    public void qqImageShare(String imgurl){
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", imgurl);
        // The app's own label, from getAppName, is sent as the QQ appName.
        params.putString("appName", getAppName(mContext));
        // 5：纯图片分享
        params.putInt("req_type", 5);
        // The cast holds because the constructor only accepts an Activity and stores it in
        // mContext.
        mTencent.shareToQQ(((Activity) mContext),params,new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the same three toasts as the inline listener in qqImageShare.
     */
    public IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * 分享到微博（文字、图片）
     */
    public void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage, boolean hasMusic, boolean hasVideo, boolean hasVoice) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            TextObject textObject=new TextObject();
            // Text comes from the first complete pair, in order: the activity-page title and link,
            // the course video title and link, then shareTitle and shareUrl; if no pair is
            // complete, the text object is attached with no text set.
            if(!TextUtils.isEmpty(huodongSeconedH5Title)&&!TextUtils.isEmpty(huodongSeconedH5)){
                textObject.text = huodongSeconedH5Title+huodongSeconedH5;
            }else if(!TextUtils.isEmpty(mCoueseVideoTitle)&& !TextUtils.isEmpty(mCoueseVideoUrl)){
                textObject.text = mCoueseVideoTitle+ mCoueseVideoUrl;
            }else if (!TextUtils.isEmpty(shareTitle)&& !TextUtils.isEmpty(shareUrl)) {
                // Example: title T with URL a?id=1&picUrl=p&videoName=v gives T followed by
                // a?id=1, since the cut is at the first &picUrl= whatever the order of the two
                // keys.
                if(shareUrl.contains("&picUrl=")&& shareUrl.contains("&videoName=")) {//链接中包含&picUrl=&videoName=时,这两部分省略
                    int i = shareUrl.indexOf("&picUrl=");
                    String substring = shareUrl.substring(0, i);
                    textObject.text = shareTitle+substring;
                }else {
                    textObject.text = shareTitle+shareUrl;
                }
            }
            weiboMessage.textObject = textObject;
        }

        if (hasImage) {
            ImageObject imageObject = new ImageObject();
            // If neither bitmap is set, an empty ImageObject is still attached.
            if(mBitmapForWeibo!=null){
                imageObject.setImageObject(mBitmapForWeibo);
            }else if (mBitmap !=null){
                imageObject.setImageObject(mBitmap);
            }
            weiboMessage.imageObject = imageObject;
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request=new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction=String.valueOf(System.currentTimeMillis());
        // Only the text and image flags shape the message; the request opens Weibo's share screen
        // from mActivity.
        request.multiMessage=weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(mActivity, request);
    }

    private  String formatContent(String shareContent) {
        // Null or empty input and the literal text null all return an empty string.
        if (!TextUtils.isEmpty(shareContent) && !shareContent.equals("null")) {
            String string = shareContent.replaceAll("\\n", "")//
                    .replaceAll("\\r", "")//
                    .replaceAll("\\r\\n", "");
            // The cut counts Java chars: a 75-character string keeps its first 60.
            if(string!=null&& string.length()>60){//内容超过60个字符时截取
                string=string.substring(0,60);
            }
            return string;
        }
        return "";
    }
}
