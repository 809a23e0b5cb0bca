/*
 * Gathers view helpers for the course detail screens: batch setters over view varargs, soft
 * keyboard and focus control, text measuring and truncation, splitting HTML into text and image
 * lists, and image loading through both xUtils and Universal Image Loader. One instance from
 * init() holds the cached option objects, so an option built by the first call is reused by later
 * calls whatever their arguments; xOptions in particular is shared by showXImageView, loderImage
 * and both getXImageOption overloads. getStr produces the two-list structure that divideHtmlTxtImg
 * consumes, and that method loads each image through loderImage, which resizes it to the screen
 * width. Base64 images are written to a file by base64ToFile and getFile and then bound by path.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ViewUtil {
    /**
     * The shared instance; divideHtmlTxtImg calls through this field, so init() must have run
     * before that method is used.
     */
    private static ViewUtil viewUtil;
    private DisplayImageOptions displayImageOptions;
    private DisplayImageOptions displayImageOptions1;
    private DisplayImageOptions displayImageOptions2;
    private ImageOptions imageOptions;
    private ImageOptions xOptions;
    private int circleDrawId;
    /**
     * Written by loderImage's success callback with the last image loaded, and read by loderImage
     * as its return value.
     */
    public Drawable drawable =null;
    /**
     * Creates the instance on the first call and hands back that same instance on every later
     * call, so all cached option fields live on one object.
     */
    public static ViewUtil init(){
        if(viewUtil==null){
            viewUtil = new ViewUtil();
        }
        return viewUtil;
    }

    /**
     * 设置图标是否显示
     * @param visibility
     * @param view
     */
    public void setIconVisible(int visibility, View... view){
        // Null entries in the varargs are skipped, so callers may pass views that are not present
        // in the current layout.
        for(int i=0;i<view.length;i++){
            View v = view[i];
            if(v!=null){
                v.setVisibility(visibility);
            }
        }
    }
    /**
     * 设置编辑框是否获取焦点并显示光标
     * @param visibility
     * @param view
     */
    public void setEditRequestCursor(boolean visibility,EditText...view){
        for(int i=0;i<view.length;i++){
            EditText v = view[i];
            if(v!=null){
                if(visibility){
                    // Showing the cursor goes together with requesting focus, and hiding it goes
                    // together with clearing focus, so the two stay consistent.
                    v.requestFocus();
                    v.setCursorVisible(true);
                }else{
                    v.clearFocus();
                    v.setCursorVisible(false);
                }
            }
        }
    }

    /**
     * 得到改变颜色后的字符串
     * @param color
     *          设置的颜色
     * @param chart
     *          要修改的字符
     * @param start
     * @param end
     * @return
     */
    public SpannableStringBuilder getColorStr(int color,String chart,int start,int end){
        SpannableStringBuilder ssb = new SpannableStringBuilder(chart);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Colours the characters from start up to but not including end; for ("price: 10", 7, 9)
        // only "10" is coloured. Indices outside the string make setSpan throw.
        ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 设置View是否可获取焦点
     * @param visibility
     * @param view
     */
    public void setViewRequestFocus(boolean visibility, View... view){
        for(int i=0;i<view.length;i++){
            View v = view[i];
            if(v!=null){
                v.setFocusable(visibility);
            }
        }
    }
    /**
     * 显示TextView并在右侧设置图标
     * @param drawbale
     * @param tv
     */
    public void setViewDrawright(Drawable drawbale, TextView...tv){
        for(int i=0;i<tv.length;i++){
            TextView t = tv[i];
            if(t!=null){
                t.setVisibility(View.VISIBLE);
                // The drawable goes in the end slot, which is the right side in left-to-right
                // layouts; the start, top and bottom slots are set to null, so any drawables
                // already there are removed.
                t.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawbale, null);
            }
        }
    }

    /**
     * 释放资源
     * @param objs
     */
    public void releaseObject(Object...objs){
        for(int i=0;i<objs.length;i++){
            Object o = objs[i];
        }
    }
    private InputMethodManager imm;
    /**
     * 设置软键盘是否隐藏
     */
    public void showOrDisappear(Context ctx,View v,boolean isShow){
        // The manager is fetched once from the first context passed in and reused by every later
        // call.
        if(imm==null){
            imm =  (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if(isShow){//显示键盘
            //跟当前editTxt输入内容的edt绑定
            imm.showSoftInput(v, 0);
        }else{
            // Hiding needs only the view's window token, so any view attached to the same window
            // works.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 判断email是否合法
     *
     * @param resource
     * @return
     */
    public boolean emailFormat(String resource) {
        if(resource!=null && !"".equals(resource)){
            // For example "a.b@x-y.com" matches, while "a@b" does not because a dot and a further
            // word must follow the domain part.
            Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            Matcher m = p.matcher(resource);
            return m.matches();
        }
        return false;
    }
    public void setViewsOnClickListener(View.OnClickListener onClickLis,View... views){
        for(int i=0;i<views.length;i++){
            View v = views[i];
            if(v!=null){
                v.setOnClickListener(onClickLis);
            }
        }
    }
    public String getEditTextPhoneStr( EditText et){
        // Removes every space, not just the outer ones, so "12 34 56" becomes "123456"; a null
        // EditText throws.
        return et.getText().toString().trim().replaceAll(" ", "");
    }
    public void setViewAlph(int alpha,View...views){
        for(int i=0;i<views.length;i++){
            View v = views[i];
            // Every view passed must be non-null and have a background, because the alpha is set
            // on the background drawable and not on the view.
            Drawable background = v.getBackground();
            background.setAlpha(alpha);
        }
    }
    /**
     * 得到某一个字符的宽度
     * */
    public float getCharacterWidth(int i, TextView mTextView){
        float secW = 0.0f;
        if(mTextView==null)
            return 0.0f;
        if(TextUtils.isEmpty(mTextView.getText().toString())){
            return 0.0f;
        }
        // Takes the single character at index i, so i must be below the text length or substring
        // throws.
        String c = mTextView.getText().toString().substring(i, i+1);//得到第i个字符来获取它的宽
        float textSize = mTextView.getTextSize();
        // The per-character width is multiplied by the view's horizontal scale so that stretched
        // text is measured as it is drawn.
        secW = getCharacterWidth(c, textSize)*mTextView.getScaleX();
        return secW;
    }
    public float getCharacterWidth(String text,float textSize){
        if(text==null || "".equals(text))
            return 0.0f ;
        Paint p2 = new Paint();//创建出画笔来
        p2.setTextSize(textSize);
        float text_width = p2.measureText(text);//通过画笔获取的字符最占的宽来 ；
        // Returns the average width per character, not the full width: a two-character string
        // measured at 30 px gives 15.
        return text_width/text.length();
    }
    /**
     * Holds the prefix kept by the most recent truncation in setTextWithShowMore.
     */
    private String introStrShot;
    public void setTextWithShowMore(String introStr,int screenWidth,TextView tv_comment_intro,TextView tv_more,int maxLine){
        // Empty or null text is shown as it is and the "more" view is hidden, without any
        // measuring.
        if(TextUtils.isEmpty(introStr)){
            tv_comment_intro.setText(introStr);
            if(tv_more!=null)
                tv_more.setVisibility(View.GONE);
            return;
        }
        int chartCount = 0;
        // Reserves room for padding that grows with the line count: maxLine 2 gives dip2px(180).
        int padding = DensityUtil.dip2px(100+maxLine*20*2);
        /**
         * 通过循环得到现在嘛文本大小 如果大于屏幕大小 则添加省略号 下面的内容隐藏，只显示widthValue 这么多
         * */
        for(int i=0;i<introStr.length();i++){
            // Each character's width is rounded down and then 1 is added, so the running total
            // tends to run slightly high and the cut happens a little early.
            int num_width = (int) (getCharacterWidth(i, tv_comment_intro)+1);//加1是微调
            chartCount += num_width;
            //添加内边距和多行宽度限制
            if(chartCount+padding>=(screenWidth*maxLine)){
                // Keeps characters 0 to i-1, drops the one that crossed the limit, and appends
                // "..." in its place.
                introStrShot = introStr.substring(0, i);
                tv_comment_intro.setText(introStrShot+"...");
                if(tv_more!=null)
                    tv_more.setVisibility(View.VISIBLE);
                break;
            }else{
                // Until the limit is crossed, the full text is shown and the "more" view stays
                // hidden, so text that fits ends in that state.
                tv_comment_intro.setText(introStr);
                if(tv_more!=null)
                    tv_more.setVisibility(View.GONE);
            }
        }
    }

    public void showCircleImage(String url,ImageView iv,int drawId){
        // Rebuilt whenever drawId differs from the one last used.
        // The overload below shares the same field.
        if(imageOptions==null || circleDrawId!=drawId){
            circleDrawId = drawId;
            imageOptions = new ImageOptions.Builder().setCircular(true).setUseMemCache(true).setLoadingDrawableId(drawId).setFailureDrawableId(drawId).build();
        }
        org.xutils.x.image().bind(iv, url,imageOptions);
    }
    public void showCircleImage(String url,ImageView iv){
        // Uses the default head picture both as the placeholder and as the key compared with
        // circleDrawId.
        if(imageOptions==null || circleDrawId!=R.mipmap.pic_headpic_default){
            circleDrawId = R.mipmap.pic_headpic_default;
            imageOptions = new ImageOptions.Builder().setCircular(true).setUseMemCache(true).setLoadingDrawableId(R.mipmap.pic_headpic_default).setFailureDrawableId(R.mipmap.pic_headpic_default).build();
        }
        org.xutils.x.image().bind(iv, url,imageOptions);
    }
    public void deleteDirWihtFile(String path){
        File file = new File(path);
        // Returns without doing anything when the path is missing or is not a directory.
        if(!file.exists()||file==null||!file.exists()||!file.isDirectory())
            return;
        // Files are deleted and subdirectories are emptied by recursion first, because a directory
        // can only be deleted after it is empty.
        for(File f:file.listFiles()){
            if(f.isFile())
                f.delete();
            else if(f.isDirectory())
                deleteDirWihtFile(f.getPath());
        }
        // The result of each delete is ignored, so a failure leaves entries in place without any
        // signal to the caller.
        file.delete();
    }
    /**
     * 显示Base64数据表示的图片
     * */
    public void showImageWithStream(String url,ImageView imageView){
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setUseMemCache(true)
                .build();
        // Binds the local file path written by base64ToFile; when writing failed, that path is an
        // empty string.
        org.xutils.x.image().bind(imageView, base64ToFile(url),imageOptions);
    }
    /**
     * base64字符串转化成图片
     * @param imgStr
     * @return
     */
    public String base64ToFile(String imgStr) { // 对字节数组字符串进行Base64解码并生成图片
        // Base64解码
        byte[] b = Base64.decode(imgStr, Base64.DEFAULT);
        for (int i = 0; i < b.length; ++i) {
            if (b[i] < 0) {// 调整异常数据
                b[i] += 256;
            }
        }
        // Stays empty unless the file was created and written, so callers get "" on any failure.
        String path="";
        try {
            // 生成图片文件
            File fileDir = getFile("imageTem", System.currentTimeMillis()+"");
            // getFile returns null when the directory cannot be created; in that case nothing is
            // written.
            if(fileDir!=null){
                // The stream is closed in the finally block even when the write fails.
                OutputStream out = new FileOutputStream(fileDir.getPath());
                try {
                    out.write(b);
                    out.flush();
                } finally {
                    out.close();
                }
                path=fileDir.getPath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }
    /**
     * 在指定目录下获取(必要时创建)本地文件
     * */
    public File getFile(String fileName,String imageName) {
        File myCaptureFile = null;
        File file = new File(getFilePath(fileName));
        try {
            if (file.exists()) {
                // The file name is the hashCode of imageName: "abc" gives 96354, so the file is
                // "<external storage>/ZHSdownload/<fileName>/96354". Two names with the same hash
                // map to the same file, and an existing file is reused.
                myCaptureFile = new File(getFilePath(fileName)+imageName.hashCode());
                if (!myCaptureFile.exists()) {

                    myCaptureFile.createNewFile();
                }
            }else{
                // The file is created only if mkdirs succeeds; otherwise null is returned.
                if(file.mkdirs()){
                    myCaptureFile = new File(getFilePath(fileName)+imageName.hashCode());
                    myCaptureFile.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myCaptureFile;
    }
    public String getFilePath(String fileName) {
        File root = Environment.getExternalStorageDirectory();
        // Always ends with a slash, so getFile can append the file name directly.
        return root + "/ZHSdownload/" + fileName + "/";
    }
    public void showImageView(Context ctx,ImageView imageView,String url,int defaltDrawRes){
        // Built only once, with the first defaltDrawRes passed in; this field is shared with
        // showImageViewNoDefault, so whichever of the two runs first decides the placeholders for
        // both.
        if(displayImageOptions==null){
            displayImageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(defaltDrawRes)
                    .showImageForEmptyUri(defaltDrawRes).showImageOnFail(defaltDrawRes)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        String jpgUrl = CommonTool.formSmallImagePath(url) ;
        ImageUtil.init().initLoader(ctx).displayImage(jpgUrl, imageView, displayImageOptions);
    }
    public void showXImageView(ImageView imageView,String url,int defaltDrawRes,boolean isCompress){
        // If xOptions already exists, built by loderImage or getXImageOption, defaltDrawRes is
        // ignored and that earlier failure drawable applies.
        if(xOptions==null){
            xOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setUseMemCache(true)
                    .setFailureDrawableId(defaltDrawRes).build();
        }
        // Only when isCompress is set is the url passed through CommonTool.formSmallImagePath;
        // otherwise it is bound unchanged.
        if(isCompress)
            url = CommonTool.formSmallImagePath(url) ;
        org.xutils.x.image().bind(imageView, url,xOptions);
    }
    public void showImageView(Context ctx,ImageView imageView,String url,int defaltDrawRes,boolean isCompress){
        // Like the other cached options, this is fixed by the first call's defaltDrawRes.
        if(displayImageOptions1 ==null){
            displayImageOptions1 = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(defaltDrawRes)
                    .showImageForEmptyUri(defaltDrawRes).showImageOnFail(defaltDrawRes)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        String jpgUrl = url;
        if(isCompress)
            jpgUrl = CommonTool.formSmallImagePath(url) ;
        ImageUtil.init().initLoader(ctx).displayImage(jpgUrl, imageView, displayImageOptions1);
    }
    public void showImageViewNoDefault(Context ctx,ImageView imageView,String url){
        if(displayImageOptions==null){
            displayImageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true).cacheOnDisk(true). bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        // Unlike the isCompress overload, this one always passes the url through
        // formSmallImagePath.
        String jpgUrl = CommonTool.formSmallImagePath(url) ;
        ImageUtil.init().initLoader(ctx).displayImage(jpgUrl, imageView, displayImageOptions);
    }
    public void showImageView2(Context ctx,ImageView imageView,String url){
        if(displayImageOptions2 ==null){
            // Uses EXACTLY scaling and ARGB_8888 with the default head picture, and binds the url
            // without formSmallImagePath.
            displayImageOptions2 = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.mipmap.pic_headpic_default)
                    .showImageForEmptyUri(R.mipmap.pic_headpic_default).showImageOnFail(R.mipmap.pic_headpic_default)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        }
        ImageUtil.init().initLoader(ctx).displayImage(url, imageView, displayImageOptions2);
    }

    /**
     * 获取图片或文字的集合
     * @param htmlStr
     * @return
     */
    public ArrayList<ArrayList<String>> getStr(String htmlStr){
        ArrayList<ArrayList<String>> srcs = null;
        // Returns null, not an empty structure, for null or empty input; divideHtmlTxtImg treats
        // that as its "clear text" case.
        if(TextUtils.isEmpty(htmlStr)){
            return srcs;
        }else{
            // Paragraph openings are removed and closings become the split points, so each piece
            // is one paragraph's inner content.
            String hrs = htmlStr.replaceAll("<p>", "");
            hrs = hrs.replaceAll("&nbsp;", "");
            hrs = hrs.replaceAll("&quot;", "\"");
            srcs = new ArrayList<ArrayList<String>>();
            ArrayList<String> imgs = new ArrayList<String>();
            ArrayList<String> txts = new ArrayList<String>();
            String[] split = hrs.split("</p>");
            for(int i=0;i<split.length;i++){
                if(split[i].contains("<img src=")){
                    String img = split[i];
                    // Extraction starts at the "<img src=\"" marker, or at 0 when only "<img src="
                    // without the quote is present.
                    int start=img.indexOf("<img src=\"");
                    Matcher matcher=Pattern.compile(".jpg").matcher(img);
                    if(matcher.find(start==-1?0:start)){
                        // Takes everything from the marker up to the first ".jpg" match,
                        // re-appends the extension and strips the marker, so "<img
                        // src=\"a/b.jpg\">" yields "a/b.jpg".
                        String jpg=img.substring(start==-1?0:start, matcher.start())+".jpg";
                        String jpgc = jpg.replace("<img src=\"", "");
                        imgs.add(jpgc);
                    }
                    // The jpg, png and gif searches are independent, so one paragraph can add up
                    // to three entries, and only the first match of each after the marker is used.
                    Matcher matcherPng=Pattern.compile(".png").matcher(img);
                    if(matcherPng.find(start==-1?0:start)){
                        String png=img.substring(start ==-1?0: start, matcherPng.start())+".png";
                        String pngc =png.replace("<img src=\"", "");
                        imgs.add(pngc);
                    }
                    Matcher matcherGif=Pattern.compile(".gif").matcher(img);
                    if(matcherGif.find(start==-1?0:start)){
                        String gif=img.substring(start==-1?0:start, matcherGif.start())+".gif";
                        String gifc = gif.replace("<img src=\"", "");
                        imgs.add(gifc);
                    }
                }else{
                    String txt = split[i].replaceAll("<br/>", "\n");
                    // Removes tags whose name is made of visible characters, optionally followed
                    // by attributes, such as "</span>" or "<a href=x>".
                    txt = txt.replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", "");
                    if(!TextUtils.isEmpty(txt))
                        txts.add(txt);
                }
            }
            // Texts come first and images second; divideHtmlTxtImg reads them by those positions.
            srcs.add(txts);
            srcs.add(imgs);
        }
        return srcs;
    }

    /**
     * Returns 2 for null or empty input, 1 when the list does not hold exactly two entries, and -1
     * after the images have been added.
     */
    public int divideHtmlTxtImg(Context ctx,ArrayList<ArrayList<String>> strList, TextView txt, LinearLayout ll_images){
        if(strList!=null && strList.size()>0){
            ArrayList<String> rs = strList.get(0); //全部文字的集合
            StringBuffer strReal = new StringBuffer();
            // Text pieces are joined with no separator, so paragraph breaks are kept only where a
            // piece already contains a newline.
            for(int j=0;j<rs.size();j++){
                strReal.append(rs.get(j));
            }
            txt.setText(strReal.toString()); //全部文字集合显示
            // Old image views are removed first so that repeated calls do not stack images.
            ll_images.removeAllViews();
            if(strList.size()==2){
                ArrayList<String> imgs = strList.get(1);  //全部图片的集合
                for (int k = 0; k < imgs.size(); k++) {
                    if(!TextUtils.isEmpty(imgs.get(k))){
                        // Each non-empty image path gets its own inflated layout whose ImageView
                        // is loaded and resized by loderImage.
                        View iView = View.inflate(ctx, R.layout.image_layout, null);
                        ImageView image = (ImageView) iView.findViewById(R.id.livecourseImg);
                        viewUtil.showImageWithX(image, imgs.get(k));
                        ll_images.addView(iView);
                    }
                }
                return -1;
            }else{
                return 1;
            }
        }else{
            txt.setText("");
            return 2;
        }
    }

    public void showImageWithX(final ImageView image,String url) {
        loderImage(image,url);
    }
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        // Drawables without an intrinsic size report -1, and createBitmap throws for non-positive
        // sizes, so the drawable must have a real width and height.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public  Drawable loderImage(final ImageView image,String url) {
        // Built only if no other method has built xOptions first; otherwise the existing options,
        // possibly carrying a size or failure drawable, are used.
        if(xOptions==null){
            xOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setUseMemCache(true)
                    .build();
        }
        org.xutils.x.image().bind(image, url,xOptions,new Callback.CommonCallback<Drawable>() {

            @Override
            public void onSuccess(Drawable result) {
                ViewUtil.this.drawable = result;
                // Reads the shared field just assigned on the line above, so it is the image from
                // this load.
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                // 按屏幕宽度等比缩放图片高度
                float scale = (float)MemberApplication.sWidth/w;
                h = (int) ((float)h*scale);
                ViewGroup.LayoutParams para = image.getLayoutParams();
                // Only the height is changed; the width stays as the layout sets it, and FIT_XY
                // stretches the image to fill it.
                para.height =  h;
                image.setLayoutParams(para);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        // Loading completes later in the callback, so this returns whatever the shared field holds
        // at return time, which may be an image from an earlier load or null.
        return drawable;
    }
    public String getTextFromHtml(String html){
        if(TextUtils.isEmpty(html))
            return "";
        // "<p>a</p><p>b</p>" becomes "\na\nb</p>" here, and the tag removal below leaves "\na\nb".
        String htm = html.replaceAll("<br/>", "\n").replaceAll("</p><p>", "\n").replaceAll("<p>","\n").replaceAll("<br/>","\n");
        htm = htm.replaceAll("<[^\\P{Graph}>]+(?: [^>]*)?>", "");
        return htm;
    }
    public ImageOptions getXImageOption(int width,int heigth){
        if(xOptions==null){
            // The width, height and default icons apply only when this call is the first to build
            // xOptions; otherwise the existing shared options are returned unchanged.
            xOptions = new ImageOptions.Builder().setSize(width, heigth)
                    .setCrop(false).setPlaceholderScaleType(ImageView.ScaleType.MATRIX).setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setLoadingDrawableId(R.drawable.defaul_icon)
                    .setFailureDrawableId(R.drawable.defaul_icon).setUseMemCache(true).setIgnoreGif(false).setCircular(false).build();
        }
        return xOptions;
    }
    public ImageOptions getXImageOption(int width,int heigth,int failDrawableRes){
        // Always builds new options from these arguments and returns them, but stores them in
        // xOptions only when no shared options exist yet.
        ImageOptions options = new ImageOptions.Builder().setSize(width, heigth)
                .setCrop(false).setPlaceholderScaleType(ImageView.ScaleType.MATRIX).setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFailureDrawableId(failDrawableRes)
                .setUseMemCache(true).setIgnoreGif(false).setCircular(false).build();
        if(xOptions==null){
            xOptions = options;
        }
        return options;
    }
    public  int dp2px(Context context, int dp){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int)((float)dp * scale + 0.5F);
    }

    /**
     * sp转成px
     * @param context
     * @param sp
     * @return
     */
    public  int sp2px(Context context, int sp){
        float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font size setting, and rounds to the
        // nearest pixel in the same way as dp2px.
        return (int)((float)sp * scaleDensity + 0.5F);
    }
}
