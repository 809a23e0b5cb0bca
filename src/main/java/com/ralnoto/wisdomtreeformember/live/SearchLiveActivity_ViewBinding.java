/*
 * Looks up five views by id in the given source and stores them in package-visible fields of a
 * SearchLiveActivity, then clears those fields again on unbind. The constructor does all the
 * binding. unbind may run once per binding, because a second call finds the target already cleared
 * and throws.
 */
package com.ralnoto.wisdomtreeformember.live;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;

public class SearchLiveActivity_ViewBinding<T extends SearchLiveActivity> implements Unbinder {
  protected T target;

  public SearchLiveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the Finder fails with the quoted field description when the id is
    // missing or the view has another type.
    target.searchTitle = finder.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", MyTitleView.class);
    target.searchLine = finder.findRequiredView(source, R.id.search_line, "field 'searchLine'");
    target.rvHistory = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.searchBg = finder.findRequiredViewAsType(source, R.id.search_bg, "field 'searchBg'", LinearLayout.class);
    target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTitle = null;
    target.searchLine = null;
    target.rvHistory = null;
    target.searchBg = null;
    target.rvContent = null;

    // Dropping the target reference makes any later unbind hit the IllegalStateException check
    // above.
    this.target = null;
  }
}
