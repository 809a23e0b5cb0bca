/*
 * Holds shared state for popup questions and popup images shown over a video: question page views
 * that a ViewPager reads through mPagerAdapter, a map from time to popup image URL, a last popup
 * time and the current lesson ids. getInstance lazily creates one shared instance, and the Context
 * passed on that first call is the one kept. rotateLayout re-applies orientation-dependent
 * padding, sizes and margins to every question page and, if the given activity shows it, to the
 * popup image layout. saveImageToGallery writes a bitmap as a JPEG into a "save" folder on
 * external storage and reports the outcome with a toast.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * 弹题和弹图管理类
 */
public class PopupQuestionAndImageManager {

    /**
     * 弹题最后出现的时间
     */
    private long mLastPopUptime;

    /**
     * 当前显示的课程Id
     */
    private int mCurrentLessonId;

    /**
     * 当前显示的课程subId
     */
    private int mCurrentSubLessonId;

    /**
     * Taken from the first getInstance call; contexts passed to later calls are ignored.
     */
    private Context mContext;

    /**
     * The adapter reads this list directly, so its page count and pages follow whatever this list
     * holds.
     */
    private List<View> mViewList;// 用以显示题目的列表

    /**
     * Keyed by time; lookups are exact, so a time with no entry gives null.
     */
    private Map<Integer, String> mImageUrls;

    /**
     * Shared instance, created on first use by getInstance.
     */
    private static PopupQuestionAndImageManager instance = null;

    private Bitmap mBitmap;

    /*************************
     * -- 题目结果常量定义--
     **************************************/
    private static final int RESULT_UNSPECIFIED = 0;

    private static final int RESULT_WRONG = 1;

    private static final int RESULT_RIGHT = 2;

    /**
     * Labels options by index: index 0 gives "A" and index 25 gives "Z"; there are 26 entries, so
     * index 26 or above is out of range.
     */
    private static final String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * 初始化弹题管理类
     */
    private PopupQuestionAndImageManager(Context activity) {
        // -1 marks that no lesson or sub-lesson is current yet.
        mCurrentLessonId = -1;
        mCurrentSubLessonId = -1;
        mContext = activity;
        mViewList = new ArrayList<View>();
        mImageUrls = new HashMap<Integer, String>();
    }

    /**
     * Pairs a question id with its chosen option ids, both held as strings.
     */
    class submitInfo {
        String questionId;

        String optionIds;
    }

    /**
     * Resets the stored last popup time to 0.
     */
    public void clearLastPopupTime() {
        mLastPopUptime = 0;
    }

    /**
     * 得到单例
     *
     * @return 返回值
     */
    public static PopupQuestionAndImageManager getInstance(Context activity) {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PopupQuestionAndImageManager.class) {
                if (instance == null) {
                    instance = new PopupQuestionAndImageManager(activity);
                }
            }
        }
        return instance;
    }

    // ViewPager
    PagerAdapter mPagerAdapter = new PagerAdapter() {
        /**
         * 从ViewPager中删除页面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself as the key, so removing the view at the
            // same position undoes it.
            container.removeView(mViewList.get(position));
        }

        /**
         * 判断是否由对象生成界面
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because the key object is the page view.
            return arg0 == arg1;
        }

        /**
         * viewpager页数
         */
        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * 添加页面
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added and also returned as its own key, which is what isViewFromObject
            // relies on.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    };

    // 改变Viewpager的padding，适配横竖屏
    private void changeViewPagerPadding(ViewGroup view) {
        // Each page must contain question_layout, and the orientation is read from that view's
        // current resources.
        LinearLayout questionLayout = (LinearLayout) view.findViewById(R.id.question_layout);
        if (questionLayout.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses 15dp on the sides and 55dp top and bottom; landscape swaps them.
            // DensityUtil.dip2px converts dp to pixels.
            questionLayout.setPadding(DensityUtil.dip2px(15), DensityUtil.dip2px(55), DensityUtil.dip2px(15),
                    DensityUtil.dip2px(55));
        } else {
            questionLayout.setPadding(DensityUtil.dip2px(55), DensityUtil.dip2px(15), DensityUtil.dip2px(55),
                    DensityUtil.dip2px(15));
        }
    }

    /**
     * 改变图片弹题相关的内容，适配横竖屏
     */
    private void changeImageRelatedViewPadding(ViewGroup view) {
        ImageView image = (ImageView) view.findViewById(R.id.image_popup);
        ImageView imageClose = (ImageView) view.findViewById(R.id.image_close_popup);
        if (image.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Cast to RelativeLayout.LayoutParams, so the image and close button must sit in a
            // RelativeLayout. Portrait sizes the image to 180x80dp and sets the close button's
            // left margin to 16dp; landscape uses 240x110dp and 47dp.
            LayoutParams imageLayoutt = (LayoutParams) image.getLayoutParams();
            imageLayoutt.width = DensityUtil.dip2px(180);
            imageLayoutt.height = DensityUtil.dip2px(80);

            LayoutParams closeImageLayout = (LayoutParams) imageClose.getLayoutParams();
            closeImageLayout.leftMargin = DensityUtil.dip2px(16);

        } else {
            LayoutParams imageLayoutt = (LayoutParams) image.getLayoutParams();
            imageLayoutt.width = DensityUtil.dip2px(240);
            imageLayoutt.height = DensityUtil.dip2px(110);

            LayoutParams closeImageLayout = (LayoutParams) imageClose.getLayoutParams();
            closeImageLayout.leftMargin = DensityUtil.dip2px(47);
        }
    }

    /**
     * 改变结果图片的padding，适配横竖屏
     */
    private void changeResultImgPadding(ViewGroup view) {
        LinearLayout questionLayout = (LinearLayout) view.findViewById(R.id.question_layout);
        if (questionLayout.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The result image sits 93dp from the top in portrait and 3dp in landscape; its parent
            // must also be a RelativeLayout for the cast.
            LayoutParams imageLayout = (LayoutParams) questionLayout.findViewById(R.id.image_result).getLayoutParams();
            imageLayout.topMargin = DensityUtil.dip2px(93);
        } else {
            LayoutParams imageLayout = (LayoutParams) questionLayout.findViewById(R.id.image_result).getLayoutParams();
            imageLayout.topMargin = DensityUtil.dip2px(3);
        }
    }

    /**
     * 旋转layout，更换padding
     */
    public void rotateLayout(Activity ac) {
        // Every page receives both the padding and the result image adjustments.
        if (mViewList != null) {
            for (int i = 0; i < mViewList.size(); i++) {
                View layout = mViewList.get(i);
                changeViewPagerPadding((ViewGroup) layout);
                changeResultImgPadding((ViewGroup) layout);
            }
        }
        // The popup image layout is adjusted only if the activity currently contains it.
        if (ac != null && ac.findViewById(R.id.popup_image_layout) != null) {
            changeImageRelatedViewPadding((ViewGroup) ac.findViewById(R.id.popup_image_layout));
        }
    }

    private static void saveImageToGallery(Context context, Bitmap bmp) {
        // 保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "save");
        // If the folder cannot be created, the FileOutputStream below throws
        // FileNotFoundException, and that is reported with the failure toast.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named after the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG quality; the stream is closed in finally even
                // when compress or flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // On success the toast shows the full path of the saved file.
            Toast.makeText(context, "已保存为" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据时间查询弹图url
     */
    public String queryImageUrlAtCertainTime(int time) {
        // Returns null when there is no map or no entry for this exact time.
        String url = null;
        if (mImageUrls != null) {
            url = mImageUrls.get(time);
        }
        return url;
    }

}
