/*
 * Assigns the four @BindView fields of FamousTeacherFragment by resource id from the source, and
 * sets them back to null on unbind.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class FamousTeacherFragment_ViewBinding<T extends FamousTeacherFragment> implements Unbinder {
  protected T target;

  public FamousTeacherFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has a different type, and its
    // message names the field.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.imgSortBtn = finder.findRequiredViewAsType(source, R.id.img_sort_btn, "field 'imgSortBtn'", ImageView.class);
    target.mparentView = finder.findRequiredViewAsType(source, R.id.main_myfragment, "field 'mparentView'", RelativeLayout.class);
    target.ryNodataBg = finder.findRequiredViewAsType(source, R.id.ry_nodata_bg, "field 'ryNodataBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.imgSortBtn = null;
    target.mparentView = null;
    target.ryNodataBg = null;

    this.target = null;
  }
}
