/*
 * Looks up the activity's list, toolbar title and refresh layout by id and stores them in its
 * fields. Clicks on the back view are routed to the activity's onClick through a debouncing
 * listener. unbind reverses all of this and may be called only once.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

@SuppressWarnings("unchecked")
public class StudyNumActivity_ViewBinding<T extends StudyNumActivity> implements Unbinder {
  protected T target;

  private View rlBackBlackView;

  public StudyNumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvStudyNum = finder.findRequiredViewAsType(source, R.id.rv_study_num, "field 'rvStudyNum'", RecyclerView.class);
    target.tvToolTabletitle = finder.findRequiredViewAsType(source, R.id.tv_tool_tabletitle, "field 'tvToolTabletitle'", TextView.class);
    target.ssn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'ssn'", SwipeRefreshLayout.class);
    // The back view is kept in a field so that unbind can remove its click listener and drop the
    // reference.
    View view = finder.findRequiredView(source, R.id.rl_backBlack, "method 'onClick'");
    rlBackBlackView = view;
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
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvStudyNum = null;
    target.tvToolTabletitle = null;
    target.ssn = null;

    rlBackBlackView.setOnClickListener(null);
    rlBackBlackView = null;

    this.target = null;
  }
}
