/*
 * Binds the views of a SelectCourseReportActivity layout into the activity's fields and sends taps
 * on six of them to the activity's single onClick method. The constructor looks up each view by id
 * through the Finder on the given source and casts it to the field's type. It also keeps the six
 * clickable views in private fields so that unbind can detach their listeners later. Call unbind
 * at most once: it clears every field it set, and the target reference becomes null. A second call
 * throws IllegalStateException.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.studydetail.StatisticsView;
import com.ralnoto.wisdomtreeformember.unionreport.widget.CircleView;

/**
 * T is the activity type whose fields are written. Because of the bound, any subclass of
 * SelectCourseReportActivity can be bound with the same code.
 */
public class SelectCourseReportActivity_ViewBinding<T extends SelectCourseReportActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind. Null is the marker that unbind checks to detect
   * bindings that were already cleared.
   */
  protected T target;

  /**
   * Holds the raw clickable view so that unbind can remove its listener. The activity's own typed
   * field is nulled separately. The five fields below follow the same pattern.
   */
  private View viewToSelectedCourseDetails;

  private View viewToStudentDetails;

  private View viewToQuestionDetails;

  private View viewToLiveDetails;

  private View viewToStudyDetails;

  /**
   * Back-button container. Like the five detail links, its clicks go to target.onClick.
   */
  private View viewBackBtnSingle;

  /**
   * Source is the object the Finder searches for ids. Each required lookup fails with an exception
   * naming the field if the id is absent or has the wrong type, so the layout must contain every
   * id used here.
   */
  public SelectCourseReportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.myScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    View view;
    // A clickable view is fetched untyped first, then cast for the field. This keeps the same View
    // available both as the typed field and as the listener host.
    view = finder.findRequiredView(source, R.id.tv_to_selectedCourse_details, "field 'mToSelectedCourseDetails' and method 'onClick'");
    target.mToSelectedCourseDetails = finder.castView(view, R.id.tv_to_selectedCourse_details, "field 'mToSelectedCourseDetails'", TextView.class);
    viewToSelectedCourseDetails = view;
    // Butterknife's debouncing listener drops further clicks that follow in the same frame. A
    // quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share target.onClick, which must tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_student_details, "field 'mToStudentDetails' and method 'onClick'");
    target.mToStudentDetails = finder.castView(view, R.id.tv_to_student_details, "field 'mToStudentDetails'", TextView.class);
    viewToStudentDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_qa_details, "field 'mToQuestionDetails' and method 'onClick'");
    target.mToQuestionDetails = finder.castView(view, R.id.tv_to_qa_details, "field 'mToQuestionDetails'", TextView.class);
    viewToQuestionDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_Live_details, "field 'mToLiveDetails' and method 'onClick'");
    target.mToLiveDetails = finder.castView(view, R.id.tv_to_Live_details, "field 'mToLiveDetails'", TextView.class);
    viewToLiveDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_study_details, "field 'mToStudyDetails' and method 'onClick'");
    target.mToStudyDetails = finder.castView(view, R.id.tv_to_study_details, "field 'mToStudyDetails'", TextView.class);
    viewToStudyDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only fill fields and attach no listeners. Unbind nulls these fields
    // but has no listener to remove.
    target.mTvTermSelectedCourseNum = finder.findRequiredViewAsType(source, R.id.tv_course_num, "field 'mTvTermSelectedCourseNum'", TextView.class);
    target.mTvSelectedSchoolNum = finder.findRequiredViewAsType(source, R.id.tv_selected_school_num, "field 'mTvSelectedSchoolNum'", TextView.class);
    target.mTvJoinedTeachersNum = finder.findRequiredViewAsType(source, R.id.tv_joined_teachers_num, "field 'mTvJoinedTeachersNum'", TextView.class);
    target.mTvSelectedStudentNum = finder.findRequiredViewAsType(source, R.id.tv_selected_student_num, "field 'mTvSelectedStudentNum'", TextView.class);
    // Both login figures are StatisticsView widgets, not TextViews, so the layout must use that
    // class at these ids.
    target.SvStudentLoginNm = finder.findRequiredViewAsType(source, R.id.sv_student_login_nm, "field 'SvStudentLoginNm'", StatisticsView.class);
    target.mTeacherLoginNum = finder.findRequiredViewAsType(source, R.id.sv_teacher_login_nm, "field 'mTeacherLoginNum'", StatisticsView.class);
    target.mPieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'mPieView'", CircleView.class);
    target.mTvStudyinfoStudyedNum = finder.findRequiredViewAsType(source, R.id.tv_studyinfo_studyed_num, "field 'mTvStudyinfoStudyedNum'", TextView.class);
    target.mTvStudyinfoNotStudyNum = finder.findRequiredViewAsType(source, R.id.tv_studyinfo_notstudy_num, "field 'mTvStudyinfoNotStudyNum'", TextView.class);
    target.mTvHigherStudyAvg = finder.findRequiredViewAsType(source, R.id.tv_higher_study_p, "field 'mTvHigherStudyAvg'", TextView.class);
    target.mTvStudyLowerAvg = finder.findRequiredViewAsType(source, R.id.tv_study_lower_per, "field 'mTvStudyLowerAvg'", TextView.class);
    target.mTvStudyNotstartAvg = finder.findRequiredViewAsType(source, R.id.tv_study_notstart_per, "field 'mTvStudyNotstartAvg'", TextView.class);
    target.tv_qa_total_num = finder.findRequiredViewAsType(source, R.id.tv_qa_total_num, "field 'tv_qa_total_num'", TextView.class);
    target.tv_join_teacher_num = finder.findRequiredViewAsType(source, R.id.tv_join_teacher_num, "field 'tv_join_teacher_num'", TextView.class);
    target.tv_join_student_num = finder.findRequiredViewAsType(source, R.id.tv_join_student_num, "field 'tv_join_student_num'", TextView.class);
    target.tvLiveTotalNum = finder.findRequiredViewAsType(source, R.id.tv_live_total_num, "field 'tvLiveTotalNum'", TextView.class);
    target.tvLiveCompleteNum = finder.findRequiredViewAsType(source, R.id.tv_live_complete_num, "field 'tvLiveCompleteNum'", TextView.class);
    target.mTvStudentAttendanceAvg = finder.findRequiredViewAsType(source, R.id.tv_student_attendance_avg, "field 'mTvStudentAttendanceAvg'", TextView.class);
    // The field is bound as a TextView even though its name starts with mRl, so the view at
    // tv_finish_course_num must be a TextView.
    target.mRlFinishCourseNum = finder.findRequiredViewAsType(source, R.id.tv_finish_course_num, "field 'mRlFinishCourseNum'", TextView.class);
    target.mTvFinishStudentNum = finder.findRequiredViewAsType(source, R.id.tv_finish_student_num, "field 'mTvFinishStudentNum'", TextView.class);
    target.mTvSettledNum = finder.findRequiredViewAsType(source, R.id.tv_settled_num, "field 'mTvSettledNum'", TextView.class);
    target.mCreatCourseTeacherNum = finder.findRequiredViewAsType(source, R.id.creat_course_teacher_num, "field 'mCreatCourseTeacherNum'", TextView.class);
    target.mJoinTeacherNum = finder.findRequiredViewAsType(source, R.id.join_teacher_num, "field 'mJoinTeacherNum'", TextView.class);
    target.mTitileBar = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitileBar'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    target.imgBack = finder.findRequiredViewAsType(source, R.id.backBtn, "field 'imgBack'", ImageView.class);
    target.rl_live_course = finder.findRequiredViewAsType(source, R.id.rl_live_course, "field 'rl_live_course'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The back container is the sixth and last clickable view. It is bound after the plain fields
    // but uses the same find-cast-listen sequence.
    view = finder.findRequiredView(source, R.id.rl_backBtn_single, "field 'rlBackBtnSingle' and method 'onClick'");
    target.rlBackBtnSingle = finder.castView(view, R.id.rl_backBtn_single, "field 'rlBackBtnSingle'", RelativeLayout.class);
    viewBackBtnSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy so the null check and all field writes act on the same reference.
    T target = this.target;
    // Guards against a second unbind, because this.target is set to null at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the views once they are no longer
    // needed.
    target.mSwipeLayout = null;
    target.mNestedScrollView = null;
    target.mToSelectedCourseDetails = null;
    target.mToStudentDetails = null;
    target.mToQuestionDetails = null;
    target.mToLiveDetails = null;
    target.mToStudyDetails = null;
    target.mTvTermSelectedCourseNum = null;
    target.mTvSelectedSchoolNum = null;
    target.mTvJoinedTeachersNum = null;
    target.mTvSelectedStudentNum = null;
    target.SvStudentLoginNm = null;
    target.mTeacherLoginNum = null;
    target.mPieView = null;
    target.mTvStudyinfoStudyedNum = null;
    target.mTvStudyinfoNotStudyNum = null;
    target.mTvHigherStudyAvg = null;
    target.mTvStudyLowerAvg = null;
    target.mTvStudyNotstartAvg = null;
    target.tv_qa_total_num = null;
    target.tv_join_teacher_num = null;
    target.tv_join_student_num = null;
    target.tvLiveTotalNum = null;
    target.tvLiveCompleteNum = null;
    target.mTvStudentAttendanceAvg = null;
    target.mRlFinishCourseNum = null;
    target.mTvFinishStudentNum = null;
    target.mTvSettledNum = null;
    target.mCreatCourseTeacherNum = null;
    target.mJoinTeacherNum = null;
    target.mTitileBar = null;
    target.title = null;
    target.imgBack = null;
    target.rl_live_course = null;
    target.line = null;
    target.rlBackBtnSingle = null;

    // Removing each listener before dropping the view matters because the anonymous listeners
    // capture target. A view that outlived unbind would otherwise still route clicks to the
    // activity.
    viewToSelectedCourseDetails.setOnClickListener(null);
    viewToSelectedCourseDetails = null;
    viewToStudentDetails.setOnClickListener(null);
    viewToStudentDetails = null;
    viewToQuestionDetails.setOnClickListener(null);
    viewToQuestionDetails = null;
    viewToLiveDetails.setOnClickListener(null);
    viewToLiveDetails = null;
    viewToStudyDetails.setOnClickListener(null);
    viewToStudyDetails = null;
    viewBackBtnSingle.setOnClickListener(null);
    viewBackBtnSingle = null;

    // Cleared last, so an exception in the steps above would leave the target set.
    this.target = null;
  }
}
