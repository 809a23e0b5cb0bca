/*
 * Factory that the ButterKnife runtime calls to bind a CarActivity; each bind call returns a new
 * CarActivity_ViewBinding as its Unbinder.
 */
package com.ralnoto.wisdomtreeformember.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarActivity_ViewBinder implements ViewBinder<CarActivity> {
    public CarActivity_ViewBinder() {
    }

    public Unbinder bind(Finder finder, CarActivity target, Object source) {
        return new CarActivity_ViewBinding<>(target, finder, source);
    }
}
