/*
 * Fills OpenCourseActivity's view fields from the given source and sends clicks on the two filter
 * tabs and the back button to the activity's onClick, then undoes this on unbind. The constructor
 * resolves each view by resource ID and keeps the clickable ones in fields so unbind can remove
 * their listeners. unbind may run once; it nulls the activity's view fields and this binding's
 * target.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.unionreport.widget.NoSlideViewPager;

/**
 * Automatically generated resource ID bindings.
 */
public class OpenCourseActivity_ViewBinding<T extends OpenCourseActivity> implements Unbinder {
    protected T target;
    /**
     * The three clickable views, held only so unbind can clear their listeners.
     */
    private View view2131167492;
    private View view2131167494;
    private View view2131165383;

    public OpenCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each findRequired call fails when the view is absent from the source, and the quoted
        // description names the field in that error.
        target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'",NoSlideViewPager.class);
        View view;
        view = finder.findRequiredView(source, R.id.tv_fillter_frist, "field 'tvFillterFrist' and method 'onClick'");
        target.tvFillterFrist = finder.castView(view, R.id.tv_fillter_frist, "field 'tvFillterFrist'", TextView.class);
        view2131167492 = view;
        // The debouncing listener ignores a click that arrives before the previous one's re-enable
        // step has run on the main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fillter_second, "field 'tvFillterSecond' and method 'onClick'");
        target.tvFillterSecond = finder.castView(view, R.id.tv_fillter_second, "field 'tvFillterSecond'",TextView.class);
        view2131167494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_center_btn = finder.findRequiredViewAsType(source, R.id.ll_center_btn, "field 'll_center_btn'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'", RelativeLayout.class);
        view2131165383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewpager = null;
        target.tvFillterFrist = null;
        target.tvFillterSecond = null;
        target.tv_title = null;
        target.ll_center_btn = null;
        target.backBtn = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        view2131167492.setOnClickListener(null);
        view2131167492 = null;
        view2131167494.setOnClickListener(null);
        view2131167494 = null;
        view2131165383.setOnClickListener(null);
        view2131165383 = null;

        this.target = null;
    }
}
