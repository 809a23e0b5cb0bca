/*
 * Scales and fades pager pages by their distance from the centre. At position 0 a page is full
 * size and opaque; at a distance of 1 or more it is scaled to 0.85 with alpha 0.6.
 */
package com.ralnoto.wisdomtreeformember.unionreport.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 联盟卡片的切换效果：两侧的卡片缩小、变淡，当前卡片居中放大
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    public CustPagerTransformer(Context context) {
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        // The change is linear in offset. At position -0.5 the offset is 0.5, so scale is 1 -
        // 0.15*0.5 = 0.925 and alpha is 1 - 0.4*0.5 = 0.8.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
