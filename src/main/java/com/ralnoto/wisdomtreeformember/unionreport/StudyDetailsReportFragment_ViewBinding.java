/*
 * Binds the two filter header views of a StudyDetailsReportFragment by id into its fields, and
 * clears them again on unbind; the lookups are required, so a missing view fails at bind time.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class StudyDetailsReportFragment_ViewBinding<T extends StudyDetailsReportFragment> implements Unbinder {
  protected T target;

  public StudyDetailsReportFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvFillterName = finder.findRequiredViewAsType(source, R.id.tv_fillter_name, "field 'tvFillterName'", TextView.class);
    target.imgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFillterName = null;
    target.imgSelect = null;

    this.target = null;
  }
}
