/*
 * Wires the statistics activity to its layout. The constructor looks up each view by id through
 * the Finder and stores it in a field of the target. It attaches debounced click listeners to the
 * course filter, the term filter and the back row, and all three call the target's one
 * onViewClicked method. unbind reverses this by nulling those fields and detaching the listeners,
 * and it may run only once per binding.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

/**
 * Holds the activity whose fields are filled and cleared; null means unbind has already run.
 */
public class WkStudyStatisticsActivity_ViewBinding<T extends WkStudyStatisticsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach this view's listener, as are the two View fields below.
     */
    private View tvAllCourseFilterView;

    private View tvTermFilterView;

    private View rlBackBlackView;


    public WkStudyStatisticsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is absent from source,
        // so every id here must exist in the layout. The AsType variants also check the view's
        // class.
        target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'",
                AppBarLayout.class);
        target.mSwipelayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipelayout'",
                SwipeRefreshLayout.class);
        target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // These three dividers need no cast, so they are stored as plain View.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.top_line = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
        target.rlFilter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.viewPopCover = finder.findRequiredView(source, R.id.view_pop_cover, "field 'viewPopCover'");
        target.viewPopCover2 = finder.findRequiredView(source, R.id.view_pop_cover2, "field 'viewPopCover2'");
        target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
                RecyclerView.class);
        target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tvHigher = finder.findRequiredViewAsType(source, R.id.tv_higher_than_progress_num,
                "field 'tvHigher'", TextView.class);
        target.tvLower = finder.findRequiredViewAsType(source, R.id.tv_lower_than_progress_num,
                "field 'tvLower'", TextView.class);
        target.tvNotstar = finder.findRequiredViewAsType(source, R.id.tv_notstar_than_progress_num,
                "field 'tvNotstar'", TextView.class);

        target.nodata_view = finder.findRequiredView(source, R.id.nodata_view, "field 'nodata_view'");
        // The description names both the field and the method, so a failed lookup reports every
        // use of this view.
        View view = finder.findRequiredView(source, R.id.tv_all_course_filter, "field 'tvAllCourseFilter' and method 'onViewClicked'");
        // Casting the view already found avoids a second lookup while still checking that it is a
        // TextView.
        target.tvAllCourseFilter = finder.castView(view, R.id.tv_all_course_filter, "field 'tvAllCourseFilter'", TextView.class);
        tvAllCourseFilterView = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick runs. The anonymous
        // listener captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call this same method, so it has to tell the views apart by
                // the clicked view p0.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_term_filter, "field 'tvTermFilter' and method 'onViewClicked'");
        target.tvTermFilter = finder.castView(view, R.id.tv_term_filter, "field 'tvTermFilter'", TextView.class);
        tvTermFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back row is bound only for its click, so the target gets no field for it.
        view = finder.findRequiredView(source, R.id.rl_backBlack, "method 'onViewClicked'");
        rlBackBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAppbarLayout = null;
        target.mSwipelayout = null;
        target.mTitle = null;
        target.line = null;
        target.line2 = null;
        target.top_line = null;
        target.rlFilter = null;
        target.viewPopCover = null;
        target.viewPopCover2 = null;
        target.recyclerview = null;
        target.tv_total = null;
        target.tvHigher = null;
        target.tvLower = null;
        target.tvNotstar = null;
        target.nodata_view = null;
        target.tvAllCourseFilter = null;
        target.tvTermFilter = null;
        // Without detaching, the views would keep the listener and, through it, the target, so a
        // tap could still reach the activity after its fields are nulled.
        tvAllCourseFilterView.setOnClickListener(null);
        tvAllCourseFilterView = null;
        tvTermFilterView.setOnClickListener(null);
        tvTermFilterView = null;
        rlBackBlackView.setOnClickListener(null);
        rlBackBlackView = null;
        // Cleared last so that a later unbind hits the guard above.
        this.target = null;
    }
}
