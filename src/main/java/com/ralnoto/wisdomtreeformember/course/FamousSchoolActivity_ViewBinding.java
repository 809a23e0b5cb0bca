/*
 * Fills FamousSchoolActivity's two ButterKnife fields from the layout at construction and sets
 * them to null in unbind; unbind may run only once.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class FamousSchoolActivity_ViewBinding<T extends FamousSchoolActivity> implements Unbinder {
  protected T target;

  public FamousSchoolActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or its view has another type, and names
    // the field in the message.
    target.rv_school_open_course = finder.findRequiredViewAsType(source, R.id.rv_school_open_course, "field 'rv_school_open_course'", RecyclerView.class);
    target.tv_cartnum = finder.findRequiredViewAsType(source, R.id.tv_cartnum, "field 'tv_cartnum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_school_open_course = null;
    target.tv_cartnum = null;

    this.target = null;
  }
}
