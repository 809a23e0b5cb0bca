/*
 * Fills InviteDownActivity's four bound view fields by id through the Finder and clears them again
 * in unbind. The findRequired calls need each id to be present in the source, and the quoted field
 * name is used in the error when it is not.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class InviteDownActivity_ViewBinding<T extends InviteDownActivity> implements Unbinder {
  protected T target;

  public InviteDownActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btShared = finder.findRequiredViewAsType(source, R.id.bt_shared, "field 'btShared'", ImageView.class);
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.mShareView = finder.findRequiredView(source, R.id.share, "field 'mShareView'");
    target.backBtn = finder.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind nulls target as its last step, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btShared = null;
    target.ivLogo = null;
    target.mShareView = null;
    target.backBtn = null;

    this.target = null;
  }
}
