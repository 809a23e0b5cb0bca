/*
 * Pages through a list of banner entries, showing one ImageView per page loaded from the entry's
 * image URL with a default placeholder image. The ImageView itself serves as the page key, which
 * isViewFromObject and destroyItem rely on.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.BannerBean;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;

import java.util.List;

/**
 * 发现页顶部的 banner 图片，一页一张；点击由 AutoScrollViewPager 的 OnPageClickListener 处理。
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<BannerBean.RtEntity> data;

    public BannerPagerAdapter(Context context, List<BannerBean.RtEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's own view as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the image to the page size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewUtil.init().showImageView(context, imageView, data.get(position).getImgUrl(), R.drawable.defaul_icon);
        // The adapter has to add the page to the container itself; ViewPager only receives the
        // returned key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
