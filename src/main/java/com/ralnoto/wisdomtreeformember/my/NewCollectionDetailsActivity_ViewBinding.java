/*
 * Looks up three views of a NewCollectionDetailsActivity by id in the given source through the
 * Finder and stores them in the activity's fields when the binding is built; unbind sets those
 * fields to null again. Unbind works only once: it clears target, so a second call finds it null
 * and throws IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class NewCollectionDetailsActivity_ViewBinding<T extends NewCollectionDetailsActivity> implements Unbinder {
  protected T target;

  public NewCollectionDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btnBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnDelete = finder.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.btnBack = null;
    target.btnDelete = null;


    this.target = null;
  }
}
