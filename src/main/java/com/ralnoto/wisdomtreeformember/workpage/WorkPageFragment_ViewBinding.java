/*
 * Binds the views of a WorkPageFragment layout to the fragment's fields and sends taps on 24 of
 * those views to the fragment's single onViewClicked method. Afterwards unbind undoes all of it.
 * The constructor finds each view through the Finder on the given source and writes it into the
 * matching target field. For each clickable view it also stores the view in a private field, so
 * its listener can be removed later. The two calls run in a fixed order: construct once while the
 * views exist, then call unbind exactly once, because a second call throws.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.studydetail.StatisticsView;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;
import com.ralnoto.wisdomtreeformember.widget.PileLayout;
import com.ralnoto.wisdomtreeformember.widget.RaiseNumberAnimTextView;
import com.ralnoto.wisdomtreeformember.widget.RoundImageViews;
import com.ralnoto.wisdomtreeformember.widget.tablayout.TabLayout;

/**
 * Implements Butterknife's Unbinder for one fragment instance. The type parameter lets the same
 * binding fill the fields of WorkPageFragment or of any subclass that inherits those fields.
 */
public class WorkPageFragment_ViewBinding<T extends WorkPageFragment> implements Unbinder {
    /**
     * The fragment whose fields were filled. It stays non-null until unbind finishes, so a null
     * here is the marker that the bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these 24 fields holds one view that received a click listener in the constructor.
     * They are kept only so unbind can detach those listeners, and several of them are never
     * exposed on the target at all.
     */
    private View view2131166010;
    private View view2131166692;
    private View view2131165789;
    private View view2131166028;
    private View view2131167005;
    private View view2131166964;
    private View view2131165430;
    private View view2131165606;
    private View view2131166985;
    private View view2131166045;
    private View view2131166267;
    private View view2131165602;
    private View view2131166843;
    private View view2131166895;
    private View view2131166926;
    private View view2131166949;
    private View view2131166951;
    private View view2131166882;
    private View view2131166871;
    private View view2131166835;
    private View view2131166924;
    private View view2131166874;
    private View view2131166836;
    private View view2131167601;

    /**
     * Every lookup is a required one, so Butterknife throws during construction if an id is absent
     * from the source or the view has another type. A layout change that drops one of these views
     * therefore fails here at once, not later as a null field. The quoted description strings only
     * feed that error message.
     */
    public WorkPageFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Views bound only as fields use findRequiredViewAsType, which finds and type-checks the
        // view in one call; no listener is attached to them.
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.pileLayout = finder.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
        target.tvDataMsg = finder.findRequiredViewAsType(source, R.id.tv_data_msg, "field 'tvDataMsg'", RaiseNumberAnimTextView.class);
        target.tvDataMsg2 = finder.findRequiredViewAsType(source, R.id.tv_data_msg2, "field 'tvDataMsg2'", RaiseNumberAnimTextView.class);
        target.tvDataMsg3 = finder.findRequiredViewAsType(source, R.id.tv_data_msg3, "field 'tvDataMsg3'", RaiseNumberAnimTextView.class);
        target.tvDataMsg4 = finder.findRequiredViewAsType(source, R.id.tv_data_msg4, "field 'tvDataMsg4'", RaiseNumberAnimTextView.class);
        target.tvDataMsg5 = finder.findRequiredViewAsType(source, R.id.tv_data_msg5, "field 'tvDataMsg5'", RaiseNumberAnimTextView.class);
        target.tvDataMsg6 = finder.findRequiredViewAsType(source, R.id.tv_data_msg6, "field 'tvDataMsg6'", RaiseNumberAnimTextView.class);
        target.mTeacherLoginNum = finder.findRequiredViewAsType(source, R.id.teacher_login_num, "field 'mTeacherLoginNum'", StatisticsView.class);
        target.mStudentLoginNum = finder.findRequiredViewAsType(source, R.id.sv_student_login_nm, "field 'mStudentLoginNum'", StatisticsView.class);
        target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        // Views that are both a field and a click target are fetched once with findRequiredView,
        // then cast separately. The same View instance can then be stored on the target, kept for
        // unbind and given a listener. The description names both bindings so an error message
        // covers either use.
        View view = finder.findRequiredView(source, R.id.img_add_msg, "field 'imgAddMsg' and method 'onViewClicked'");
        target.imgAddMsg = finder.castView(view, R.id.img_add_msg, "field 'imgAddMsg'", ImageView.class);
        // Saved here only so unbind can reach this view and remove its listener.
        view2131166010 = view;
        // Butterknife's debouncing listener drops a click that arrives while an earlier click from
        // any such listener is still pending. Rapid repeated taps therefore reach onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler calls the constructor's final target parameter, not the this.target
                // field. Clearing the field in unbind alone would not stop the call, which is why
                // unbind also removes each listener. The passed view is the only thing telling
                // onViewClicked which control was tapped.
                target.onViewClicked(p0);
            }
        });
        // Same field-plus-click pattern as above. Here the tappable view is typed as a
        // RelativeLayout, so the whole container reacts to the tap, not a single child.
        view = finder.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onViewClicked'");
        target.publishBtn = finder.castView(view, R.id.publishBtn, "field 'publishBtn'", RelativeLayout.class);
        view2131166692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The listener is attached to the ViewFlipper itself, so a tap anywhere on it reaches
        // onViewClicked whichever child is showing.
        view = finder.findRequiredView(source, R.id.flipper, "field 'flipper' and method 'onViewClicked'");
        target.flipper = finder.castView(view, R.id.flipper, "field 'flipper'", ViewFlipper.class);
        view2131165789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three LinearLayout containers are bound as fields only and get no click handling
        // here.
        target.rl_kccj = finder.findRequiredViewAsType(source, R.id.rl_kccj, "field 'rl_kccj'", LinearLayout.class);
        target.rl_xxtj = finder.findRequiredViewAsType(source, R.id.rl_xxtj, "field 'rl_xxtj'", LinearLayout.class);
        target.rl_zcxk = finder.findRequiredViewAsType(source, R.id.rl_zcxk, "field 'rl_zcxk'", LinearLayout.class);
        target.tvMyselfName = finder.findRequiredViewAsType(source, R.id.tv_myself_name, "field 'tvMyselfName'", TextView.class);
        // Six progress bars are bound in sequence. Each must exist in the layout under its own id
        // or construction fails.
        target.progressBar1 = finder.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        target.progressBar2 = finder.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
        target.progressBar3 = finder.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
        target.progressBar4 = finder.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
        target.progressBar5 = finder.findRequiredViewAsType(source, R.id.progressBar5, "field 'progressBar5'", ProgressBar.class);
        target.progressBar6 = finder.findRequiredViewAsType(source, R.id.progressBar6, "field 'progressBar6'", ProgressBar.class);
        target.tvWantStudy = finder.findRequiredViewAsType(source, R.id.tv_want_study, "field 'tvWantStudy'", TextView.class);
        target.tvFansNum = finder.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        // The field is named imgSchool but the id is img_school_p. The cast checks against
        // RoundImageViews, so the layout view must be that class or a subclass.
        view = finder.findRequiredView(source, R.id.img_school_p, "field 'imgSchool' and method 'onViewClicked'");
        target.imgSchool = finder.castView(view, R.id.img_school_p, "field 'imgSchool'", RoundImageViews.class);
        view2131166028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining statistic TextViews below are plain field bindings. Their text is set
        // elsewhere by the fragment, and none of them is clickable through this binding.
        target.imgSchoolBg = finder.findRequiredViewAsType(source, R.id.img_school_bg, "field 'imgSchoolBg'", ImageView.class);
        target.mTvTeachclassNum = finder.findRequiredViewAsType(source, R.id.tv_teachclass_num, "field 'mTvTeachclassNum'", TextView.class);
        target.tvSelectedNum = finder.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
        target.tvEntranceNum = finder.findRequiredViewAsType(source, R.id.tv_entrance_num, "field 'tvEntranceNum'", TextView.class);
        target.tvResourceNum = finder.findRequiredViewAsType(source, R.id.tv_resource_num, "field 'tvResourceNum'", TextView.class);
        target.tvStudyNum = finder.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
        target.tvRegistNum = finder.findRequiredViewAsType(source, R.id.tv_regist_num, "field 'tvRegistNum'", TextView.class);
        target.tvSettledNum = finder.findRequiredViewAsType(source, R.id.tv_settled_num, "field 'tvSettledNum'", TextView.class);
        target.schoolSelectNum = finder.findRequiredViewAsType(source, R.id.school_select_num, "field 'schoolSelectNum'", TextView.class);
        target.tvImportNum = finder.findRequiredViewAsType(source, R.id.tv_import_num, "field 'tvImportNum'", TextView.class);
        target.tvStudyedStudentNum = finder.findRequiredViewAsType(source, R.id.tv_studyed_student_num, "field 'tvStudyedStudentNum'", TextView.class);
        target.tvHigherThanProgressNum = finder.findRequiredViewAsType(source, R.id.tv_higher_than_progress_num, "field 'tvHigherThanProgressNum'", TextView.class);
        target.tvLowerThanProgressNum = finder.findRequiredViewAsType(source, R.id.tv_lower_than_progress_num, "field 'tvLowerThanProgressNum'", TextView.class);
        target.tvAverageStudentSroce = finder.findRequiredViewAsType(source, R.id.tv_average_student_sroce, "field 'tvAverageStudentSroce'", TextView.class);
        target.tvQualificationRateNum = finder.findRequiredViewAsType(source, R.id.tv_qualification_rate_num, "field 'tvQualificationRateNum'", TextView.class);
        target.tvExcellentRateNum = finder.findRequiredViewAsType(source, R.id.tv_excellent_rate_num, "field 'tvExcellentRateNum'", TextView.class);
        target.creatCourseTeacherNum = finder.findRequiredViewAsType(source, R.id.creat_course_teacher_num, "field 'creatCourseTeacherNum'", TextView.class);
        target.joinTeacherNum = finder.findRequiredViewAsType(source, R.id.join_teacher_num, "field 'joinTeacherNum'", TextView.class);
        // tvPerch is both a field and a click target. Its stored view, view2131167601, is declared
        // last among the private fields but is filled here, in the middle of the constructor.
        view = finder.findRequiredView(source, R.id.tv_perch, "field 'tvPerch' and method 'onViewClicked'");
        target.tvPerch = finder.castView(view, R.id.tv_perch, "field 'tvPerch'", TextView.class);
        view2131167601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTermName = finder.findRequiredViewAsType(source, R.id.tv_term_name, "field 'tvTermName'", TextView.class);
        // mTitileBar and vertLine use findRequiredView with no type argument. They are bound as
        // plain View and no cast check applies, so any view class with that id is accepted.
        target.mTitileBar = finder.findRequiredView(source, R.id.titilebar, "field 'mTitileBar'");
        target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The custom MyScrollView is type-checked like the other widgets. A plain ScrollView under
        // this id would fail the cast.
        target.myScrollView = finder.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
        target.vertLine = finder.findRequiredView(source, R.id.vert_line, "field 'vertLine'");
        // The field is named btnSelectedImpresion but holds an ImageView, and it is both a field
        // and a click target.
        view = finder.findRequiredView(source, R.id.btn_selected_impresion, "field 'btnSelectedImpresion' and method 'onViewClicked'");
        target.btnSelectedImpresion = finder.castView(view, R.id.btn_selected_impresion, "field 'btnSelectedImpresion'", ImageView.class);
        view2131165430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlToreprot is a RelativeLayout container bound both as a field and as a click target.
        view = finder.findRequiredView(source, R.id.rl_toreprot, "field 'rlToreprot' and method 'onViewClicked'");
        target.rlToreprot = finder.castView(view, R.id.rl_toreprot, "field 'rlToreprot'", RelativeLayout.class);
        view2131166964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views are bound for clicks only: the target gets no field for them. The
        // private field is the sole reference this binding keeps, and without it unbind could not
        // detach the listener.
        view = finder.findRequiredView(source, R.id.ry_enter_teacher_data, "method 'onViewClicked'");
        view2131167005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only binding. The fragment never receives this view as a field, so it can react to
        // the tap but cannot reach the view directly.
        view = finder.findRequiredView(source, R.id.creatingBtn, "method 'onViewClicked'");
        view2131165606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.runningBtn, "method 'onViewClicked'");
        view2131166985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.importBtn, "method 'onViewClicked'");
        view2131166045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.livecourseBtn, "method 'onViewClicked'");
        view2131166267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.creatDataBtn, "method 'onViewClicked'");
        view2131165602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rows from here to rl_excellent_rate are click-only containers for the data panels.
        // Several of them sit beside TextViews bound above as fields, for example rl_average_sroce
        // and tvAverageStudentSroce.
        view = finder.findRequiredView(source, R.id.rl_buildcourse_teacher_data, "method 'onViewClicked'");
        view2131166843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_join_teach_data, "method 'onViewClicked'");
        view2131166895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_registcount_student, "method 'onViewClicked'");
        view2131166926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_student_selectcourse_num, "method 'onViewClicked'");
        view2131166949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_studyed_student, "method 'onViewClicked'");
        view2131166951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_gyjd and rl_dyjd are used as they stand. Each is a required view whose only binding
        // is the shared click handler.
        view = finder.findRequiredView(source, R.id.rl_gyjd, "method 'onViewClicked'");
        view2131166882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_dyjd, "method 'onViewClicked'");
        view2131166871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_average_sroce, "method 'onViewClicked'");
        view2131166835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_qualification_rate, "method 'onViewClicked'");
        view2131166924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_excellent_rate, "method 'onViewClicked'");
        view2131166874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_back is the last click-only binding. It is separate from imgBack, which is bound
        // above as a field with no listener.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view2131166836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up, in three steps: null the target's fields, detach
     * and drop each stored clickable view, then clear target. It must be called at most once per
     * binding.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A repeat call finds target already null and throws IllegalStateException rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view field stops the fragment from holding these views after unbinding; any
        // later read of a field yields null. The 54 fields cleared here match the fields assigned
        // in the constructor, and the click-only views have no target field to clear.
        target.tabLayout = null;
        target.pileLayout = null;
        target.tvDataMsg = null;
        target.tvDataMsg2 = null;
        target.tvDataMsg3 = null;
        target.tvDataMsg4 = null;
        target.tvDataMsg5 = null;
        target.tvDataMsg6 = null;
        target.mTeacherLoginNum = null;
        target.mStudentLoginNum = null;
        target.mSwipeLayout = null;
        target.imgAddMsg = null;
        target.publishBtn = null;
        target.flipper = null;
        target.rl_kccj = null;
        target.rl_xxtj = null;
        target.rl_zcxk = null;
        target.tvMyselfName = null;
        target.progressBar1 = null;
        target.progressBar2 = null;
        target.progressBar3 = null;
        target.progressBar4 = null;
        target.progressBar5 = null;
        target.progressBar6 = null;
        target.tvWantStudy = null;
        target.tvFansNum = null;
        target.imgSchool = null;
        target.imgSchoolBg = null;
        target.mTvTeachclassNum = null;
        target.tvSelectedNum = null;
        target.tvEntranceNum = null;
        target.tvResourceNum = null;
        target.tvStudyNum = null;
        target.tvRegistNum = null;
        target.tvSettledNum = null;
        target.schoolSelectNum = null;
        target.tvImportNum = null;
        target.tvStudyedStudentNum = null;
        target.tvHigherThanProgressNum = null;
        target.tvLowerThanProgressNum = null;
        target.tvAverageStudentSroce = null;
        target.tvQualificationRateNum = null;
        target.tvExcellentRateNum = null;
        target.creatCourseTeacherNum = null;
        target.joinTeacherNum = null;
        target.tvPerch = null;
        target.tvTermName = null;
        target.mTitileBar = null;
        target.imgBack = null;
        target.title = null;
        target.myScrollView = null;
        target.vertLine = null;
        target.btnSelectedImpresion = null;
        target.rlToreprot = null;

        // Each listener is removed before its field is set to null. Reversing the pair would throw
        // a NullPointerException. Skipping the removal would leave a live listener that still
        // calls onViewClicked on the captured target.
        view2131166010.setOnClickListener(null);
        view2131166010 = null;
        view2131166692.setOnClickListener(null);
        view2131166692 = null;
        view2131165789.setOnClickListener(null);
        view2131165789 = null;
        view2131166028.setOnClickListener(null);
        view2131166028 = null;
        // Views are released in a different order than their declarations, but all 24 stored views
        // are handled, including view2131167601 for tvPerch.
        view2131167601.setOnClickListener(null);
        view2131167601 = null;
        view2131165430.setOnClickListener(null);
        view2131165430 = null;
        view2131166964.setOnClickListener(null);
        view2131166964 = null;
        // The click-only views from here down are detached the same way. Without this step the
        // only remaining link to their handlers would be the views themselves.
        view2131167005.setOnClickListener(null);
        view2131167005 = null;
        view2131165606.setOnClickListener(null);
        view2131165606 = null;
        view2131166985.setOnClickListener(null);
        view2131166985 = null;
        view2131166045.setOnClickListener(null);
        view2131166045 = null;
        view2131166267.setOnClickListener(null);
        view2131166267 = null;
        view2131165602.setOnClickListener(null);
        view2131165602 = null;
        view2131166843.setOnClickListener(null);
        view2131166843 = null;
        view2131166895.setOnClickListener(null);
        view2131166895 = null;
        view2131166926.setOnClickListener(null);
        view2131166926 = null;
        view2131166949.setOnClickListener(null);
        view2131166949 = null;
        view2131166951.setOnClickListener(null);
        view2131166951 = null;
        view2131166882.setOnClickListener(null);
        view2131166882 = null;
        view2131166871.setOnClickListener(null);
        view2131166871 = null;
        view2131166835.setOnClickListener(null);
        view2131166835 = null;
        view2131166924.setOnClickListener(null);
        view2131166924 = null;
        view2131166874.setOnClickListener(null);
        view2131166874 = null;
        view2131166836.setOnClickListener(null);
        view2131166836 = null;

        // Clearing target comes last so the null check at the top of unbind fires on any later
        // call. A failure earlier in this method leaves target set.
        this.target = null;
    }
}
