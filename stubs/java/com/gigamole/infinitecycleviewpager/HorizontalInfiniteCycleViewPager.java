// Stand-in for gigamole's InfiniteCycleViewPager (com.gigamole.infinitecycleviewpager), written from this
// project's calls: a horizontal ViewPager (the project sets its adapter and page listener only).
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
