/*
 * Looks up the fragment's four bound views by id in the source and assigns them to its fields;
 * unbind sets those fields back to null.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class CustomizedCourseFragment_ViewBinding<T extends CustomizedCourseFragment> implements Unbinder {
  protected T target;

  public CustomizedCourseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup needs a view with the given id and type to exist, and the quoted field name is
    // used in the error message when it does not.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mainMyfragment = finder.findRequiredViewAsType(source, R.id.main_myfragment, "field 'mainMyfragment'", RelativeLayout.class);
    target.ryNodataBg = finder.findRequiredViewAsType(source, R.id.ry_nodata_bg, "field 'ryNodataBg'", RelativeLayout.class);
    target.tipView = finder.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.mainMyfragment = null;
    target.ryNodataBg = null;
    target.tipView = null;

    this.target = null;
  }
}
