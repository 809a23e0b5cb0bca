/*
 * Looks up the four required views of a NewRecommendCourseFragment by id in the given source and
 * assigns them to the fragment's fields. unbind later clears those fields and the target.
 * findRequiredViewAsType fails when a view is missing or has another type, and names the field in
 * its message.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class NewRecommendCourseFragment_ViewBinding<T extends NewRecommendCourseFragment>
    implements Unbinder {
  protected T target;

  public NewRecommendCourseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.imgSortBtn = finder.findRequiredViewAsType(source, R.id.img_sort_btn, "field 'imgSortBtn'", ImageView.class);
    target.mparentView = finder.findRequiredViewAsType(source, R.id.main_myfragment, "field 'mparentView'", RelativeLayout.class);
    target.ryNodataBg = finder.findRequiredViewAsType(source, R.id.ry_nodata_bg, "field 'ryNodataBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws, so a binding can only be
    // cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.imgSortBtn = null;
    target.mparentView = null;
    target.ryNodataBg = null;

    this.target = null;
  }
}
