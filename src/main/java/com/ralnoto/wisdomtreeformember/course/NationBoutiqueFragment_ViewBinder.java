/*
 * Lets the binding library create a NationBoutiqueFragment_ViewBinding, which assigns the
 * fragment's views from the given source.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NationBoutiqueFragment_ViewBinder implements ViewBinder<NationBoutiqueFragment> {
  @Override public Unbinder bind(Finder finder, NationBoutiqueFragment target, Object source) {
    return new NationBoutiqueFragment_ViewBinding<>(target, finder, source);
  }
}
