/*
 * Attaches the views RecommendFragment needs to its fields and detaches them again. The
 * constructor looks each view up by id in source and assigns it, while unbind sets every field
 * back to null and then drops the target.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  public RecommendFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing, so the
    // layout must contain every id below.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.imgSortBtn = finder.findRequiredViewAsType(source, R.id.img_sort_btn, "field 'imgSortBtn'", ImageView.class);
    target.mparentView = finder.findRequiredViewAsType(source, R.id.main_myfragment, "field 'mparentView'", RelativeLayout.class);
    target.ryFillter2 = finder.findRequiredViewAsType(source, R.id.ry_fillter2, "field 'ryFillter2'", RelativeLayout.class);
    target.tv_filter_select2 = finder.findRequiredViewAsType(source, R.id.tv_filter_select2, "field 'tv_filter_select2'", TextView.class);
    target.mImg_fillter2 = finder.findRequiredViewAsType(source, R.id.img_select2, "field 'mImg_fillter2'", ImageView.class);
    // viewLine2 is bound as a plain View, with no cast.
    target.viewLine2 = finder.findRequiredView(source, R.id.viewline2, "field 'viewLine2'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.imgSortBtn = null;
    target.mparentView = null;
    target.ryFillter2 = null;
    target.tv_filter_select2 = null;
    target.mImg_fillter2 = null;
    target.viewLine2 = null;

    // Clearing target is what makes a repeated unbind fail, rather than silently nulling fields
    // again.
    this.target = null;
  }
}
