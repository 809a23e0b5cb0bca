/*
 * Fills the fragment's list, sort button and parent layout fields by id from the source, and
 * clears them again in unbind.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class EliteSchoolFragment_ViewBinding<T extends EliteSchoolFragment> implements Unbinder {
  protected T target;

  public EliteSchoolFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.imgSortBtn = finder.findRequiredViewAsType(source, R.id.img_sort_btn, "field 'imgSortBtn'", ImageView.class);
    // The layout found under the main_myfragment id is the one passed to initPop when the sort
    // button is tapped.
    target.mparentView = finder.findRequiredViewAsType(source, R.id.main_myfragment, "field 'mparentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.imgSortBtn = null;
    target.mparentView = null;

    this.target = null;
  }
}
