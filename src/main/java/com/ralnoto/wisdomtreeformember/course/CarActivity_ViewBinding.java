/*
 * Finds the course RecyclerView and its SwipeRefreshLayout inside source through the Finder,
 * stores them on the target activity, and sets both back to null on unbind.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class CarActivity_ViewBinding<T extends CarActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType looks up each view by id, and the description names the field, so a
     * missing or wrongly typed view fails while the binding is built.
     */
    public CarActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.rv_car_course = finder.findRequiredViewAsType(source, R.id.rv_car_course, "field 'rv_car_course'", RecyclerView.class);
        target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
    }

    public void unbind() {
        T target = this.target;
        // target is nulled on the first unbind, so a second call on the same binding throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.rv_car_course = null;
            target.refresh_layout_sn = null;
            this.target = null;
        }
    }
}
