/*
 * Assigns each bound view field of SchoolHomeSearchActivity by looking up its id in source, and
 * checks the view's type. unbind nulls those fields so the activity drops its view references. The
 * Unbinder can be used once only.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

public class SchoolHomeSearchActivity_ViewBinding<T extends SchoolHomeSearchActivity> implements Unbinder {
  protected T target;

  public SchoolHomeSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws, and the quoted field
    // text names the field in that error.
    target.ll_history = finder.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.clearBtn = finder.findRequiredViewAsType(source, R.id.clearBtn, "field 'clearBtn'", TextView.class);
    target.search_edit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.find_search_clear = finder.findRequiredViewAsType(source, R.id.find_search_clear, "field 'find_search_clear'", ImageView.class);
    target.rvHistory = finder.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.lv_search = finder.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", MyListView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_history = null;
    target.clearBtn = null;
    target.search_edit = null;
    target.find_search_clear = null;
    target.rvHistory = null;
    target.lv_search = null;
    target.noData = null;

    // Clearing target is what marks this binding as already released.
    this.target = null;
  }
}
