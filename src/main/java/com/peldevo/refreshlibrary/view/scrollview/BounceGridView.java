/*
 * GridView that measures itself to the full height of its content, so inside a ScrollView the
 * outer view does all the scrolling.
 */
package com.peldevo.refreshlibrary.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动视图里的 GridView：按全部内容的高度测量，自身不滚动。
 */
public class BounceGridView extends GridView {
    public BounceGridView(Context context) {
        super(context);
    }

    public BounceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits. AT_MOST makes the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
