/*
 * Fills the score statistics activity's view fields from a layout and routes clicks on the course
 * filter, the term filter and the back area to its one onViewClicked handler. The constructor
 * looks up each required view in source through the Finder and assigns it to the target. It
 * attaches a debounced click listener to the three clickable views and keeps those views in this
 * binding's own fields. unbind undoes all of this and then clears the target, so each binding can
 * be unbound only once.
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

public class WkStudentScoreStatisticsActivity_ViewBinding<T extends WkStudentScoreStatisticsActivity> implements Unbinder {
    protected T target;
    /**
     * These three fields keep the clickable views so unbind can detach their listeners later,
     * including the back area, which has no field on the target.
     */
    private View view2131167400;
    private View view2131167721;
    private View view2131166837;

    public WkStudentScoreStatisticsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field description if the id is missing from
        // source or the view is of the wrong type, so the layout must contain every id used here.
        target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mSwipelayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipelayout'", SwipeRefreshLayout.class);
        target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.top_line = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
        target.rlFilter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.viewPopCover = finder.findRequiredView(source, R.id.view_pop_cover, "field 'viewPopCover'");
        target.viewPopCover2 = finder.findRequiredView(source, R.id.view_pop_cover2, "field 'viewPopCover2'");
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvAvgSroce = finder.findRequiredViewAsType(source, R.id.tv_avg_sroce, "field 'tvAvgSroce'", TextView.class);
        target.tvAverageRate = finder.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverageRate'", TextView.class);
        target.tvEXcellent = finder.findRequiredViewAsType(source, R.id.tv_xcellent, "field 'tvEXcellent'", TextView.class);
        target.nodata_view = finder.findRequiredView(source, R.id.nodata_view, "field 'nodata_view'");
        // The view is found once and then cast for the field, so the same instance gets the field,
        // the listener and the saved reference.
        view = finder.findRequiredView(source, R.id.tv_all_course_filter, "field 'tvAllCourseFilter' and method 'onViewClicked'");
        target.tvAllCourseFilter = finder.castView(view, R.id.tv_all_course_filter, "field 'tvAllCourseFilter'", TextView.class);
        view2131167400 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same handler, which must tell the views apart, for
                // example by their id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_term_filter, "field 'tvTermFilter' and method 'onViewClicked'");
        target.tvTermFilter = finder.castView(view, R.id.tv_term_filter, "field 'tvTermFilter'", TextView.class);
        view2131167721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back area is bound only for clicks and is not stored on the target.
        view = finder.findRequiredView(source, R.id.rl_backBlack, "method 'onViewClicked'");
        view2131166837 = view;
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
        // A second unbind finds target already null and throws instead of clearing twice.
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
        target.recyclerView = null;
        target.tvAvgSroce = null;
        target.tvAverageRate = null;
        target.tvEXcellent = null;
        target.nodata_view = null;
        target.tvAllCourseFilter = null;
        target.tvTermFilter = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // back to the activity.
        view2131167400.setOnClickListener(null);
        view2131167400 = null;
        view2131167721.setOnClickListener(null);
        view2131167721 = null;
        view2131166837.setOnClickListener(null);
        view2131166837 = null;

        // Cleared last so the null check above marks this binding as spent.
        this.target = null;
    }
}
