/*
 * Binds three views from the target activity's layout to its fields when constructed, and clears
 * them again on unbind. The constructor looks each view up by id in source through the Finder.
 * unbind nulls the same fields and then drops the target reference.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.view.View;
import android.widget.TextView;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class FollowingSchoolActivity_ViewBinding<T extends FollowingSchoolActivity> implements Unbinder {
  protected T target;

  public FollowingSchoolActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.lv_shools = finder.findRequiredViewAsType(source, R.id.lv_followings, "field 'lv_shools'", MyListView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_nodata = finder.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_shools = null;
    target.tv_title = null;
    target.tv_nodata = null;


    this.target = null;
  }
}
