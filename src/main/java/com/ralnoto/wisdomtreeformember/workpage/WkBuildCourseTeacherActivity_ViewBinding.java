/*
 * Looks up views from the layout reached through source, stores them in fields of the given
 * activity, and routes clicks on three of them to its onViewClicked method. The constructor does
 * all lookups and wiring at once, and unbind undoes them. The target reference is shared by both,
 * so unbind can run only once after construction.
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

public class WkBuildCourseTeacherActivity_ViewBinding<T extends WkBuildCourseTeacherActivity> implements Unbinder {
/**
 * Stays non-null until unbind; null means the bindings were already cleared.
 */
protected T target;

/**
 * Click views are kept so unbind can detach their listeners. tvAllJigou1View holds the
 * tv_all_jigou view.
 */
private View tvAllJigou2View;
        private View tvAllJigou1View;
        private View rlBackBlackView;

public WkBuildCourseTeacherActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup finds the view by id in source and casts it to the given class. The
        // description string goes into the error raised when the view is missing or of another
        // type.
        target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mSwipelayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipelayout'", SwipeRefreshLayout.class);
        target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tvSelectJigou = finder.findRequiredViewAsType(source, R.id.tv_selectjigou, "field 'tvSelectJigou'", TextView.class);
        target.mRlFilter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
        target.viewPopCover = finder.findRequiredView(source, R.id.view_pop_cover, "field 'viewPopCover'");
        target.nodata_view = finder.findRequiredView(source, R.id.nodata_view, "field 'nodata_view'");
        View view;
        // Looked up once and then cast, so one View instance gets both the field and the listener.
        view = finder.findRequiredView(source, R.id.tv_all_jigou2, "field 'tvAllJigou2' and method 'onViewClicked'");
        target.tvAllJigou2 = finder.castView(view, R.id.tv_all_jigou2, "field 'tvAllJigou2'", TextView.class);
        tvAllJigou2View = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
        // All three listeners call the same method with the clicked View, so onViewClicked must
        // tell them apart by id.
        target.onViewClicked(p0);
        }
        });
        view = finder.findRequiredView(source, R.id.tv_all_jigou, "field 'tvAllJigou' and method 'onViewClicked'");
        target.tvAllJigou = finder.castView(view, R.id.tv_all_jigou, "field 'tvAllJigou'", TextView.class);
        tvAllJigou1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
        target.onViewClicked(p0);
        }
        });
        target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        // rl_backBlack is bound only for its click; no activity field receives it.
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.mAppbarLayout = null;
        target.mSwipelayout = null;
        target.mTitle = null;
        target.line = null;
        target.line2 = null;
        target.tvSelectJigou = null;
        target.mRlFilter = null;
        target.viewPopCover = null;
        target.nodata_view = null;
        target.tvAllJigou2 = null;
        target.tvAllJigou = null;
        target.topLine = null;

        // Clearing listeners stops the views from keeping the activity reachable through the click
        // callbacks.
        tvAllJigou2View.setOnClickListener(null);
        tvAllJigou2View = null;
        tvAllJigou1View.setOnClickListener(null);
        tvAllJigou1View = null;
        rlBackBlackView.setOnClickListener(null);
        rlBackBlackView = null;

        this.target = null;
        }
        }
