/*
 * Binds the recycler view, title text and back button of WkNotifiDetailsActivity's layout to its
 * fields through ButterKnife. There are no click bindings, so unbind only nulls the three fields
 * and target.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class WkNotifiDetailsActivity_ViewBinding<T extends WkNotifiDetailsActivity> implements Unbinder {
  protected T target;

  public WkNotifiDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another type ends the binding
    // with an error.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.title = null;
    target.rl_back = null;


    this.target = null;
  }
}
