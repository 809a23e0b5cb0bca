/*
 * Wires WkPostedNoticeActivity's layout to its four view fields. It routes clicks on the target
 * label, the post button and back to onViewClicked through debouncing listeners. The clickable
 * views are kept in private fields so unbind can detach the listeners, null the activity's fields
 * and mark the binding as spent.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class WkPostedNoticeActivity_ViewBinding<T extends com.ralnoto.wisdomtreeformember.workpage.WkPostedNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * The three view2131… fields keep the clickable views only so unbind can clear their listeners.
   */
  private View view2131167578;

  private View view2131167607;

  private View view2131166836;

  public WkPostedNoticeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_notice_object, "field 'tvNoticeObject' and method 'onViewClicked'");
    target.tvNoticeObject = finder.castView(view, R.id.tv_notice_object, "field 'tvNoticeObject'", TextView.class);
    view2131167578 = view;
    // Setting this listener also makes the view clickable. This is why the activity turns the post
    // button off only after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields are looked up and type-checked without a listener; their text watchers
    // are added by the activity.
    target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", EditText.class);
    target.etNoticeContent = finder.findRequiredViewAsType(source, R.id.et_notice_content, "field 'etNoticeContent'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_post_msg, "field 'tvPostMsg' and method 'onViewClicked'");
    target.tvPostMsg = finder.castView(view, R.id.tv_post_msg, "field 'tvPostMsg'", TextView.class);
    view2131167607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has a click handler but no field in the activity.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131166836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoticeObject = null;
    target.tvTitleName = null;
    target.etNoticeContent = null;
    target.tvPostMsg = null;

    // Listeners are detached before the references are dropped, so the views stop pointing at the
    // activity.
    view2131167578.setOnClickListener(null);
    view2131167578 = null;
    view2131167607.setOnClickListener(null);
    view2131167607 = null;
    view2131166836.setOnClickListener(null);
    view2131166836 = null;

    this.target = null;
  }
}
