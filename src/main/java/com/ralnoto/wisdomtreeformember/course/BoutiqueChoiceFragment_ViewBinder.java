/*
 * Generated binder that connects a BoutiqueChoiceFragment to its view bindings by creating the
 * matching ViewBinding object.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BoutiqueChoiceFragment_ViewBinder implements ViewBinder<BoutiqueChoiceFragment> {
  @Override
  public Unbinder bind(Finder finder, BoutiqueChoiceFragment target, Object source) {
    return new BoutiqueChoiceFragment_ViewBinding<>(target, finder, source);
  }
}
