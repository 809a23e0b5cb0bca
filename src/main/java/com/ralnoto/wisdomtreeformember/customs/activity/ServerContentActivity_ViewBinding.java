/*
 * Looks up the pager and the tab strip by id in source, casts them and stores them in the target
 * activity's fields, then clears those fields again on unbind.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.peldevo.refreshlibrary.view.tab.SlidingTabLayout;

public class ServerContentActivity_ViewBinding<T extends ServerContentActivity> implements Unbinder {
  protected T target;

  public ServerContentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is not found, naming the quoted field in its message.
    target.vp_server_content = finder.findRequiredViewAsType(source, R.id.vp_sever_content, "field 'vp_server_content'", ViewPager.class);
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_server_content = null;
    target.slidingTabLayout = null;

    this.target = null;
  }
}
