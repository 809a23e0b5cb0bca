/*
 * Connects ReportDetailActivity's view fields and its back-button click when the activity is
 * bound, and undoes that work on unbind. The constructor looks up each view by id in the source
 * and fails if one is missing or has the wrong type. It keeps the back view so that unbind can
 * remove its listener. unbind clears every field it set and can run only once.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  protected T target;

  private View rlBackBlackView;

  public ReportDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tableView = finder.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", TableView.class);
    target.tvTableTitle = finder.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.alpView = finder.findRequiredView(source, R.id.alp_view, "field 'alpView'");
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.myScrollView = finder.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvToolTabletitle = finder.findRequiredViewAsType(source, R.id.tv_tool_tabletitle, "field 'tvToolTabletitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_backBlack, "method 'onClick'");
    rlBackBlackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on back reaches
    // onClick once.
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tableView = null;
    target.tvTableTitle = null;
    target.alpView = null;
    target.refreshLayout = null;
    target.myScrollView = null;
    target.tvNotice = null;
    target.tvToolTabletitle = null;

    rlBackBlackView.setOnClickListener(null);
    rlBackBlackView = null;

    this.target = null;
  }
}
