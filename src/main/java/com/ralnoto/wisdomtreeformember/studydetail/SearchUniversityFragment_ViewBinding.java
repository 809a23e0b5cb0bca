/*
 * Looks up the fragment's annotated views by id in a source through a ButterKnife Finder, stores
 * them in the fragment's fields, and sends clicks on the clean and cancel views to the fragment's
 * onClick. The two clickable views are also kept here so unbind can detach their listeners. unbind
 * clears every field it assigned and can run once; a second call throws IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class SearchUniversityFragment_ViewBinding<T extends SearchUniversityFragment> implements Unbinder {
  protected T target;

  private View vCleanEvView;

  private View tvCancelView;

  public SearchUniversityFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails when the id is missing from the source; the quoted text names the
    // field in that failure.
    target.etSearchContent = finder.findRequiredViewAsType(source, R.id.et_searchContent, "field 'etSearchContent'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.v_clean_ev, "field 'vCleanEv' and method 'onClick'");
    target.vCleanEv = view;
    vCleanEvView = view;
    // DebouncingOnClickListener drops a second tap that comes before the first one's handling
    // frame ends, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHead = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rvHistory = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.tvNodata = finder.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.collectionNone = finder.findRequiredViewAsType(source, R.id.collectionNone, "field 'collectionNone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearchContent = null;
    target.vCleanEv = null;
    target.tvCancel = null;
    target.rlHead = null;
    target.rvContent = null;
    target.rvHistory = null;
    target.tvNodata = null;
    target.collectionNone = null;

    // Listeners are removed through the views kept here, because the fragment's fields are already
    // null at this point.
    vCleanEvView.setOnClickListener(null);
    vCleanEvView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
