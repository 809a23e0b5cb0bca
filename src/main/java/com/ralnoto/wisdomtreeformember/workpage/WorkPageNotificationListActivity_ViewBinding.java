/*
 * Binds the views of a WorkPageNotificationListActivity into its fields and wires its click
 * handling, then undoes all of it on unbind. The constructor finds each view by id through the
 * Finder, where a required view that is absent raises an error. It stores each view on the target,
 * and for three clickable views it also keeps a private reference and attaches a debouncing
 * listener that forwards to target.onViewClicked. unbind() may run only once: it nulls the
 * target's view fields, detaches the three listeners and clears target, so a second call throws.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.tablayout.TabLayout;

public class WorkPageNotificationListActivity_ViewBinding<T extends WorkPageNotificationListActivity> implements Unbinder {
  /**
   * The bound target stays set until unbind(), and null here marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Holds the tv_post_msg2 view so unbind() can remove the click listener attached in the
   * constructor.
   */
  private View view2131167608;

  private View view2131167607;

  private View view2131166837;

  public WorkPageNotificationListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.courserecycler = finder.findRequiredViewAsType(source, R.id.courserecycler, "field 'courserecycler'", RecyclerView.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mSwipelayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipelayout'", SwipeRefreshLayout.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // This view both fills the tvPostMsg2 field and gets a click handler, so it is looked up once
    // as a plain View and then cast for the field.
    view = finder.findRequiredView(source, R.id.tv_post_msg2, "field 'tvPostMsg2' and method 'onViewClicked'");
    target.tvPostMsg2 = finder.castView(view, R.id.tv_post_msg2, "field 'tvPostMsg2'", TextView.class);
    view2131167608 = view;
    // All three listeners call the same onViewClicked, so that method must tell the views apart by
    // the View it receives; the debouncing base class drops repeat clicks that arrive before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post_msg, "field 'tvPostMsg' and method 'onViewClicked'");
    target.tvPostMsg = finder.castView(view, R.id.tv_post_msg, "field 'tvPostMsg'", TextView.class);
    view2131167607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nodata_view = finder.findRequiredView(source, R.id.nodata_view, "field 'nodata_view'");
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.top_line = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    // rl_backBlack has no field on the target, so view2131166837 is the only reference through
    // which its listener can later be removed.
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
    // Guards against a second unbind() or use after clearing; target is null only after a
    // completed unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.recycler = null;
    target.courserecycler = null;
    target.mAppbarLayout = null;
    target.mSwipelayout = null;
    target.mTitle = null;
    target.tvPostMsg2 = null;
    target.tvPostMsg = null;
    target.nodata_view = null;
    target.progressBar = null;
    target.top_line = null;
    target.line2 = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which hold
    // the target activity.
    view2131167608.setOnClickListener(null);
    view2131167608 = null;
    view2131167607.setOnClickListener(null);
    view2131167607 = null;
    view2131166837.setOnClickListener(null);
    view2131166837 = null;

    this.target = null;
  }
}
