/*
 * Connects a StudyDetailActivity to its layout. The constructor looks up 23 views into the
 * activity's fields and gives 12 more views a debounced click listener, each forwarding to the
 * activity's single onClick. The clickable views are also kept in this object's own fields,
 * because unbind needs them to detach the listeners. Every lookup is required, so the layout must
 * contain each id with a compatible type. A binding is one-shot: unbind may run once, after which
 * target is null.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.expertreview.widget.HistogramViewXYLine;

public class StudyDetailActivity_ViewBinding<T extends StudyDetailActivity> implements Unbinder {
    /**
     * Set for the binding's lifetime; unbind clears it and uses null as the marker for an
     * already-unbound binding.
     */
    protected T target;
    /**
     * These twelve fields hold the views that carry click listeners. The activity has no fields
     * for them, so this is the only reference unbind can use to remove the listeners.
     */
    private View rlBackBtnSingleView;
    private View rlSelectCourseView;
    private View rlOnlineVideoView;
    private View rlCurrentScoreView;
    private View rlTeachersView;
    private View rlLivecourseView;
    private View llStudyCompleteView;
    private View rlForumView;
    private View rlSatisfactionView;
    private View averageScoreBtnView;
    private View qualifiedBtnView;
    private View bestBtnView;

    /**
     * target is final so the anonymous listeners below can capture it. Each view therefore keeps
     * the activity reachable through its listener until unbind replaces that listener with null.
     */
    public StudyDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field from the description string, when the id
        // is absent or the view is not of the requested class. A layout mismatch therefore fails
        // at bind time instead of as a later null.
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.hvSelectCourseNum = finder.findRequiredViewAsType(source, R.id.hvSelectCourseNum, "field 'hvSelectCourseNum'", HistogramViewXYLine.class);
        target.hvSelectCourseSchool = finder.findRequiredViewAsType(source, R.id.hv_select_course_school, "field 'hvSelectCourseSchool'", HistogramViewXYLine.class);
        target.hvStudyCompleted = finder.findRequiredViewAsType(source, R.id.hv_study_completed, "field 'hvStudyCompleted'", HistogramViewXYLine.class);
        target.hvForumJoinNum = finder.findRequiredViewAsType(source, R.id.hv_forum_join_num, "field 'hvForumJoinNum'", HistogramViewXYLine.class);
        target.hvLoginNum = finder.findRequiredViewAsType(source, R.id.hv_login_num, "field 'hvLoginNum'", HistogramViewXYLine.class);
        target.hvLivecourseAttendance = finder.findRequiredViewAsType(source, R.id.hv_livecourse_attendance, "field 'hvLivecourseAttendance'", HistogramViewXYLine.class);
        target.ly_meetclassmain = finder.findRequiredViewAsType(source, R.id.ly_meetclassmain, "field 'ly_meetclassmain'", LinearLayout.class);
        target.hvStudyScore = finder.findRequiredViewAsType(source, R.id.hv_study_score, "field 'hvStudyScore'", HistogramViewXYLine.class);
        target.hveTachers = finder.findRequiredViewAsType(source, R.id.hv_teachers, "field 'hveTachers'", HistogramViewXYLine.class);
        target.hvSatisfaction = finder.findRequiredViewAsType(source, R.id.hv_satisfaction, "field 'hvSatisfaction'", HistogramViewXYLine.class);
        target.title = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'title'", RelativeLayout.class);
        target.tvCourseName = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.ivCourseBg = finder.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'ivCourseBg'", ImageView.class);
        target.tvStudyedNum = finder.findRequiredViewAsType(source, R.id.tv_studyed_num, "field 'tvStudyedNum'", TextView.class);
        target.tvSelectedNum = finder.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
        target.tvTeachersNum = finder.findRequiredViewAsType(source, R.id.tv_teachers_num, "field 'tvTeachersNum'", TextView.class);
        target.tvScore = finder.findRequiredViewAsType(source, R.id.score_btn, "field 'tvScore'", TextView.class);
        // vScore, vQualified and vBest are plain Views, so findRequiredView checks only that they
        // are present, with no type check.
        target.vScore = finder.findRequiredView(source, R.id.v_score, "field 'vScore'");
        target.tvQualified = finder.findRequiredViewAsType(source, R.id.tv_qualified_btn, "field 'tvQualified'", TextView.class);
        target.vQualified = finder.findRequiredView(source, R.id.v_qualified, "field 'vQualified'");
        target.tvBest = finder.findRequiredViewAsType(source, R.id.tv_best, "field 'tvBest'", TextView.class);
        target.vBest = finder.findRequiredView(source, R.id.v_best, "field 'vBest'");
        // Here the description names the handler method instead of a field; that text is what the
        // error reports if this id is missing.
        View view = finder.findRequiredView(source, R.id.rl_backBtn_single, "method 'onClick'");
        this.rlBackBtnSingleView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been reset, so a quick double tap calls onClick once. The reset state is shared by
        // all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick receives the tapped view, so the activity must tell the twelve sources
                // apart by that view's id.
                target.onClick(p0);
            }
        });
        // The same local is reused for each clickable view, so it is stored in its own field
        // first, before the next lookup overwrites it.
        view = finder.findRequiredView(source, R.id.rl_select_course, "method 'onClick'");
        this.rlSelectCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_online_video, "method 'onClick'");
        this.rlOnlineVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_current_score, "method 'onClick'");
        this.rlCurrentScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_teachers, "method 'onClick'");
        this.rlTeachersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_livecourse, "method 'onClick'");
        this.rlLivecourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_study_complete, "method 'onClick'");
        this.llStudyCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_forum, "method 'onClick'");
        this.rlForumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_satisfaction, "method 'onClick'");
        this.rlSatisfactionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // As with every lookup here, a missing id throws partway through the constructor. The
        // activity fields assigned before that point stay set.
        view = finder.findRequiredView(source, R.id.average_score_btn, "method 'onClick'");
        this.averageScoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qualified_btn, "method 'onClick'");
        this.qualifiedBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.best_btn, "method 'onClick'");
        this.bestBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local first allows one null check for the already-unbound case before
        // anything is touched.
        T target = this.target;
        if (target == null) {
            // Throwing here also protects the view fields below; after a first unbind they are
            // null and would otherwise fail with a NullPointerException.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Activity fields are cleared so the activity no longer holds these views after unbinding.
        target.mRefreshLayout = null;
        target.hvSelectCourseNum = null;
        target.hvSelectCourseSchool = null;
        target.hvStudyCompleted = null;
        target.hvForumJoinNum = null;
        target.hvLoginNum = null;
        target.hvLivecourseAttendance = null;
        target.ly_meetclassmain = null;
        target.hvStudyScore = null;
        target.hveTachers = null;
        target.hvSatisfaction = null;
        target.title = null;
        target.tvCourseName = null;
        target.ivCourseBg = null;
        target.tvStudyedNum = null;
        target.tvSelectedNum = null;
        target.tvTeachersNum = null;
        target.tvScore = null;
        target.vScore = null;
        target.tvQualified = null;
        target.vQualified = null;
        target.tvBest = null;
        target.vBest = null;
        // Each listener is removed before its field is nulled. This breaks the path from the view
        // back to the activity captured by the listener.
        this.rlBackBtnSingleView.setOnClickListener(null);
        this.rlBackBtnSingleView = null;
        this.rlSelectCourseView.setOnClickListener(null);
        this.rlSelectCourseView = null;
        this.rlOnlineVideoView.setOnClickListener(null);
        this.rlOnlineVideoView = null;
        this.rlCurrentScoreView.setOnClickListener(null);
        this.rlCurrentScoreView = null;
        this.rlTeachersView.setOnClickListener(null);
        this.rlTeachersView = null;
        this.rlLivecourseView.setOnClickListener(null);
        this.rlLivecourseView = null;
        this.llStudyCompleteView.setOnClickListener(null);
        this.llStudyCompleteView = null;
        this.rlForumView.setOnClickListener(null);
        this.rlForumView = null;
        this.rlSatisfactionView.setOnClickListener(null);
        this.rlSatisfactionView = null;
        this.averageScoreBtnView.setOnClickListener(null);
        this.averageScoreBtnView = null;
        this.qualifiedBtnView.setOnClickListener(null);
        this.qualifiedBtnView = null;
        this.bestBtnView.setOnClickListener(null);
        this.bestBtnView = null;
        // Clearing target last marks the binding as spent, so the check above rejects any later
        // unbind.
        this.target = null;
    }
}
