/*
 * Wires an OpenSecondTypeFragment to its inflated layout. The constructor looks up six required
 * views in source through the Finder, stores them in the target's fields, and routes clicks on
 * three of them (the two filter text views and f_bg) to target.onClick through debouncing
 * listeners. unbind reverses all of this by nulling those fields, removing the three listeners and
 * dropping the target. Because of that last step it can run only once, and a second call throws
 * IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class OpenSecondTypeFragment_ViewBinding<T extends OpenSecondTypeFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the all-course filter view so unbind can detach its click listener after the target
     * field has been cleared.
     */
    private View view2131167400;

    /**
     * Holds the term filter view for the same listener cleanup in unbind.
     */
    private View view2131167721;

    /**
     * Holds f_bg, which also gets a click listener that unbind must remove.
     */
    private View view2131165780;

    public OpenSecondTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // The untyped lookup is used because the same View is both cast into a field and given a
        // listener; the description names the field and the click method it serves.
        view = finder.findRequiredView(source, R.id.tv_all_course_filter, "field 'tvAllCourseFilter' and method 'onClick'");
        target.tvAllCourseFilter = finder.castView(view, R.id.tv_all_course_filter, "field 'tvAllCourseFilter'", TextView.class);
        view2131167400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_term_filter, "field 'tvTermFilter' and method 'onClick'");
        target.tvTermFilter = finder.castView(view, R.id.tv_term_filter, "field 'tvTermFilter'", TextView.class);
        view2131167721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_filter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.f_bg, "field 'f_bg' and method 'onClick'");
        // f_bg is kept as a plain View, so unlike the text views it needs no castView step.
        target.f_bg = view;
        view2131165780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a finished unbind, so this check turns a repeated call into an
        // exception instead of a null dereference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh_layout_sn = null;
        target.mRecyclerview = null;
        target.tvAllCourseFilter = null;
        target.tvTermFilter = null;
        target.rl_filter = null;
        target.f_bg = null;

        // Listeners are removed so the views stop calling back into the fragment once it is
        // unbound.
        view2131167400.setOnClickListener(null);
        view2131167400 = null;
        view2131167721.setOnClickListener(null);
        view2131167721 = null;
        view2131165780.setOnClickListener(null);
        view2131165780 = null;

        this.target = null;
    }
}
