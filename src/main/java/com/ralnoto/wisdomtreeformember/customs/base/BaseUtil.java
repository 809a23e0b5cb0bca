/*
 * Shared base for helpers that build question and answer views: it keeps the screen size, a click
 * listener, an optional content-change listener and a per-TextView image cache. Rich text is
 * rendered with Html.fromHtml through MyImageGetter, which takes an image from the cache or the
 * homework image folder, or else starts a HomeworkLoadImgUtil download. When the download ends,
 * MyHomeworkLoadImg stores the result and sets the same text again, so the getter runs a second
 * time and finds the image.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BaseUtil {
    protected Context context;
    /**
     * Screen width and height are copied from MemberApplication once, at construction; later
     * changes to those statics are not seen here.
     */
    protected int w, h;// 屏幕宽高
    protected View.OnClickListener onClickListener;
    /**
     * One drawable per TextView, held softly so memory pressure may clear it; a cleared reference
     * reads as null and is treated like a miss.
     */
    protected HashMap<TextView, SoftReference<Drawable>> drawables;// 顶部试题框图片的集合
    /**
     * Null when built with the two-argument constructor, so any use must check it first.
     */
    protected OnContentChangeListener onContentChangeListener;

    public BaseUtil(Context context, View.OnClickListener onClickListener) {
        this(context, onClickListener, null);
    }

    public BaseUtil(Context context, View.OnClickListener onClickListener,
                    OnContentChangeListener onContentChangeListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.w = MemberApplication.sWidth;
        this.h = MemberApplication.sHeight;
        this.onContentChangeListener = onContentChangeListener;
        drawables = new HashMap<>();
    }

    /**
     * 改变数据监听
     */
    protected interface OnContentChangeListener {
        public void initContent(String qid, String type, String content, int position);

        public void deleteData(String qid, String type, int position, int index);

        public void updateContent(String qid, String type, String content, int position);
    }

    /**
     * 图片加载完成回调
     */
    protected class MyHomeworkLoadImg implements HomeworkLoadImgUtil.HomeworkLoadImgListener {
        @Override
        public void loadComplete(Drawable drawable, Object... tag) {
            // tag holds what MyImageGetter passed to HomeworkLoadImgUtil, the TextView first and
            // the raw HTML second. With an SD card the drawable is null here, and that null entry
            // makes the getter read the saved file on the next pass.
            TextView mTextView = (TextView) tag[0];
            drawables.put(mTextView, new SoftReference<Drawable>(drawable));
            if (tag[1] != null) {
                // Paragraph tags, including the escaped <\/p> form, are stripped before parsing,
                // so the image sits inline.
                String mString = tag[1].toString().replace("</p>", "").replace("<p>", "").replace("<\\/p>", "");
                mTextView.setText(Html.fromHtml(mString, new MyImageGetter(mTextView, mString), null));
            }
        }

        @Override
        public void loadError() {
        }
    }

    /**
     * 富文本图片处理类
     */
    public class MyImageGetter implements Html.ImageGetter {
        private TextView textView;
        private String content;

        public MyImageGetter(TextView textView, String content) {
            this.textView = textView;
            this.content = content;
        }

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                if (drawables.get(textView) != null)
                    drawable = drawables.get(textView).get();
                if (drawable == null) {
                    if (FileUtil.isSDCard()) {
                        // The file name is the source URL's hashCode under the homework image
                        // folder, the same name HomeworkLoadImgUtil writes to.
                        String path = FileUtil.getPath4HomeworkImg() + source.hashCode();
                        File f = new File(path);
                        Bitmap bm = f.exists() ? BitmapFactory.decodeFile(path) : null;
                        if (bm != null) {
                            int w = bm.getWidth();
                            int h = bm.getHeight();
                            drawable = new BitmapDrawable(bm);
                            drawables.put(textView, new SoftReference<>(drawable));
                            // Images wider than half the screen are scaled to half width, keeping
                            // aspect: with sWidth 1080 and an 800x600 bitmap, the bounds become
                            // 540 by 1080*600/2/800 = 405.
                            if (w > MemberApplication.sWidth / 2)
                                drawable.setBounds(0, 0, MemberApplication.sWidth / 2, MemberApplication.sWidth * h / 2 / w);
                            else
                                drawable.setBounds(0, 0, w, h);
                        } else if (!f.exists() || drawables.get(textView) == null)
                            // An undecodable file is fetched again only before this view has a
                            // cache entry, so a reply that never decodes is not fetched forever.
                            new HomeworkLoadImgUtil(new MyHomeworkLoadImg(), source, textView, content);
                    } else {
                        // Without an SD card the bitmap lives only in the cache, so a live entry
                        // is used and a missing entry starts a download.
                        if (drawables.get(textView) == null)
                            new HomeworkLoadImgUtil(new MyHomeworkLoadImg(), source, textView, content);
                        else
                            drawable = drawables.get(textView).get();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return drawable;
        }

    }

    /**
     * 普通选择题界面
     */
    public class OptionLayoutObject {
        /**
         * A holder for one choice option's views and ids; like the holders below, it is a
         * non-static inner class, so creating one needs a BaseUtil instance.
         */
        protected String opId;
        protected TextView optionNum, optionContent;
        protected String qid, type;
        protected int position;
    }

    /**
     * 答案界面
     */
    public class AnswerLayoutObject {
        protected View view, answerLayout, analysisLayout, commentLayout;
        protected TextView answer, comment, analysis;
        protected boolean isAnswer, isAnalysis, isRemark;
        protected String qid;
        protected RelativeLayout imgsLayout;
    }

    /**
     * 添加图片按钮界面
     */
    public class AddImgObject {
        protected String imgPath, qid, dataId;
        protected int position, index, interfaceDataId;
        protected RelativeLayout parentView;
        protected boolean isAdd;
    }

    /**
     * 只清空数据，不用内存泄露
     */
    public void clearData() {
        // Only the image cache is emptied; the context and listeners stay, so the helper can still
        // be used.
        if (drawables != null)
            drawables.clear();
    }

}
