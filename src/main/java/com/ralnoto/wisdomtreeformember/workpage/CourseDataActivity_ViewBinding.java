/*
 * Fills the view fields of CourseDataActivity from its layout, wires click handling, and can undo
 * both. The constructor looks up each view by id in source through finder and casts it where a
 * typed field needs that. For nine views it also installs a debouncing click listener that
 * forwards to target.onClick. Those nine views are also kept in private fields, because unbind
 * needs them to detach the listeners after the activity's own fields are cleared. A given instance
 * can be unbound only once.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class CourseDataActivity_ViewBinding<T extends CourseDataActivity>
        implements Unbinder {
    /**
     * This is the activity whose fields get filled. It stays set until unbind, and a null value
     * afterwards means the bindings are already cleared.
     */
    protected T target;

    /**
     * These are the views that received click listeners, kept so unbind can detach them.
     * closeDetailView has no matching activity field and can be reached only here.
     */
    private View closeBtnView;
    private View sortBtnView;
    private View reToTopView;
    private View changeTermTopView;
    private View changeTermRunningView;
    private View rSortView;
    private View livecourseTopView;
    private View rlLiveDetailView;
    private View closeDetailView;

    /**
     * Every lookup is required, so a missing id or a view of the wrong class stops binding with an
     * error whose text includes the description passed along, such as "field 'closeBtn' and method
     * 'onClick'".
     */
    public CourseDataActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // This scratch reference is reused for each view that needs both a field and a listener,
        // and each block finishes with it before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onClick'");
        // castView checks the found view against ImageView before assigning it, while view keeps
        // the uncast reference that the listener is set on.
        target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
        this.closeBtnView = view;
        // The debouncing listener ignores further clicks until the main thread has run the
        // re-enable step it posts after the first click, so a double tap reaches onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners forward to this same onClick with the clicked view, so p0 is
                // the only thing that tells the sources apart.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sort_btn, "field 'sort_btn' and method 'onClick'");
        target.sort_btn = finder.castView(view, R.id.sort_btn, "field 'sort_btn'", ImageView.class);
        this.sortBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_to_top, "field 're_to_top' and method 'onClick'");
        target.re_to_top = finder.castView(view, R.id.re_to_top, "field 're_to_top'", ImageView.class);
        this.reToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler go through findRequiredViewAsType, which does the lookup
        // and the cast in one call and keeps no local reference.
        target.livecourse_img = finder.findRequiredViewAsType(source, R.id.livecourse_img, "field 'livecourse_img'", ImageView.class);
        target.live_type = finder.findRequiredViewAsType(source, R.id.live_type, "field 'live_type'", ImageView.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.livecourse_name = finder.findRequiredViewAsType(source, R.id.livecourse_name, "field 'livecourse_name'", TextView.class);
        target.name_and_college = finder.findRequiredViewAsType(source, R.id.name_and_college, "field 'name_and_college'", TextView.class);
        target.course_name_detail = finder.findRequiredViewAsType(source, R.id.course_name_detail, "field 'course_name_detail'", TextView.class);
        target.inclass_time = finder.findRequiredViewAsType(source, R.id.inclass_time, "field 'inclass_time'", TextView.class);
        target.teach_require = finder.findRequiredViewAsType(source, R.id.teach_require, "field 'teach_require'", TextView.class);
        target.selectBtnTop = finder.findRequiredViewAsType(source, R.id.selectBtnTop, "field 'selectBtnTop'", TextView.class);
        view = finder.findRequiredView(source, R.id.changeTermTop, "field 'changeTermTop' and method 'onClick'");
        target.changeTermTop = finder.castView(view, R.id.changeTermTop, "field 'changeTermTop'", TextView.class);
        this.changeTermTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.changeTermRunning, "field 'changeTermRunning' and method 'onClick'");
        target.changeTermRunning = finder.castView(view, R.id.changeTermRunning, "field 'changeTermRunning'", TextView.class);
        this.changeTermRunningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // top_line and v_discover are plain View fields, so no cast is applied to them.
        target.top_line = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
        target.v_discover = finder.findRequiredView(source, R.id.v_discover, "field 'v_discover'");
        // The containers are bound by their concrete support-library types, so the activity can
        // call SwipeRefreshLayout and RecyclerView methods on them directly.
        target.refresh_layout_sn = finder.findRequiredViewAsType(source, R.id.refresh_layout_sn, "field 'refresh_layout_sn'", SwipeRefreshLayout.class);
        target.rv_course = finder.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
        // This RelativeLayout gets the same click forwarding as the buttons above, so the whole
        // r_sort area works as one tap target.
        view = finder.findRequiredView(source, R.id.r_sort, "field 'r_sort' and method 'onClick'");
        target.r_sort = finder.castView(view, R.id.r_sort, "field 'r_sort'", RelativeLayout.class);
        this.rSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.livecourseTop, "field 'livecourseTop' and method 'onClick'");
        target.livecourseTop = finder.castView(view, R.id.livecourseTop, "field 'livecourseTop'", RelativeLayout.class);
        this.livecourseTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // runningTop is bound without a listener, unlike livecourseTop just above it.
        target.runningTop = finder.findRequiredViewAsType(source, R.id.runningTop, "field 'runningTop'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.rl_live_detail, "field 'rl_live_detail' and method 'onClick'");
        target.rl_live_detail = finder.castView(view, R.id.rl_live_detail, "field 'rl_live_detail'", RelativeLayout.class);
        this.rlLiveDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // detail_layout is taken as a plain View, while the two LinearLayouts below are cast.
        target.detail_layout = finder.findRequiredView(source, R.id.detail_layout, "field 'detail_layout'");
        target.ll_type_select = finder.findRequiredViewAsType(source, R.id.ll_type_select, "field 'll_type_select'", LinearLayout.class);
        target.ll_images = finder.findRequiredViewAsType(source, R.id.ll_images, "field 'll_images'", LinearLayout.class);
        // closeDetail is bound only for its click: the description names no field, the activity
        // gets no reference, and only closeDetailView keeps it for unbind.
        view = finder.findRequiredView(source, R.id.closeDetail, "method 'onClick'");
        this.closeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears all 25 activity fields set in the constructor and then removes the nine listeners, so
     * after teardown neither the activity nor its views hold references through this binding.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here, instead of dereferencing the
        // click-view fields below that were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.closeBtn = null;
        target.sort_btn = null;
        target.re_to_top = null;
        target.livecourse_img = null;
        target.live_type = null;
        target.tv_title = null;
        target.livecourse_name = null;
        target.name_and_college = null;
        target.course_name_detail = null;
        target.inclass_time = null;
        target.teach_require = null;
        target.selectBtnTop = null;
        target.changeTermTop = null;
        target.changeTermRunning = null;
        target.top_line = null;
        target.v_discover = null;
        target.refresh_layout_sn = null;
        target.rv_course = null;
        target.r_sort = null;
        target.livecourseTop = null;
        target.runningTop = null;
        target.rl_live_detail = null;
        target.detail_layout = null;
        target.ll_type_select = null;
        target.ll_images = null;
        // Each listener is removed before its holder field is nulled, because reversing the pair
        // would throw a NullPointerException on the field that is now null.
        this.closeBtnView.setOnClickListener(null);
        this.closeBtnView = null;
        this.sortBtnView.setOnClickListener(null);
        this.sortBtnView = null;
        this.reToTopView.setOnClickListener(null);
        this.reToTopView = null;
        this.changeTermTopView.setOnClickListener(null);
        this.changeTermTopView = null;
        this.changeTermRunningView.setOnClickListener(null);
        this.changeTermRunningView = null;
        this.rSortView.setOnClickListener(null);
        this.rSortView = null;
        this.livecourseTopView.setOnClickListener(null);
        this.livecourseTopView = null;
        this.rlLiveDetailView.setOnClickListener(null);
        this.rlLiveDetailView = null;
        this.closeDetailView.setOnClickListener(null);
        this.closeDetailView = null;

        // Releasing target last drops the reference to the activity and sets up the check above
        // for any later call.
        this.target = null;
    }
}
