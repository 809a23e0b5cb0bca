/*
 * Connects a StudyDetailSchoolActivity to its layout through ButterKnife. The constructor looks up
 * each required view in the source, stores it in a field on the target, and attaches click
 * listeners to thirteen of those views. Every listener calls the same target.onClick(View), so the
 * activity tells the clicks apart by the view it receives. The binding keeps its own reference to
 * each clickable view so that unbind() can detach the listeners later. unbind() clears the
 * target's fields and these references, and can succeed only once per binding.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

/**
 * Holds the bound activity until unbind(); a null target marks the binding as already cleared.
 */
public class StudyDetailSchoolActivity_ViewBinding<T extends StudyDetailSchoolActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the twelve below keep each view that received a click listener, including the
   * back buttons and detail rows that have no field on the target, so unbind() can remove the
   * listeners without looking the views up again.
   */
  private View imgAvgchuqinlvNotesView;

  private View imgAvgdefenNotesView;

  private View rlBackBtnSingleView;

  private View rlBackBtnView;

  private View studyDetailDataSchoolView;

  private View rlStudyProgressView;

  private View llLoginNumView;

  private View rlOnlineTalkView;

  private View llStudyNumView;

  private View rlOnlineVideoView;

  private View rlLivecourseView;

  private View rlCurrentScoreView;

  private View rlTeacherView;

  /**
   * Binding runs in the order below and stops at the first failure: a view that is missing from
   * the source, or has the wrong type, makes the Finder throw, and its message includes the quoted
   * description.
   */
  public StudyDetailSchoolActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class in one call; the
    // string names the field for the error message.
    target.tvImportNum = finder.findRequiredViewAsType(source, R.id.tv_import_num, "field 'tvImportNum'", TextView.class);
    target.tvTeachclassNum = finder.findRequiredViewAsType(source, R.id.tv_teachclass_num, "field 'tvTeachclassNum'", TextView.class);
    target.tvTeacherNum = finder.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'tvTeacherNum'", TextView.class);
    target.tvSelectedNum = finder.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    target.tvEntranceNum = finder.findRequiredViewAsType(source, R.id.tv_entrance_num, "field 'tvEntranceNum'", TextView.class);
    target.tvStudyNum = finder.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    target.schoolImg = finder.findRequiredViewAsType(source, R.id.school_img, "field 'schoolImg'", ImageView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTermName = finder.findRequiredViewAsType(source, R.id.tv_term_name, "field 'tvTermName'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.tvHour = finder.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvWatchTimesPer = finder.findRequiredViewAsType(source, R.id.tv_watch_times_per, "field 'tvWatchTimesPer'", TextView.class);
    target.tvWatchedCompletePer = finder.findRequiredViewAsType(source, R.id.tv_watched_complete_per, "field 'tvWatchedCompletePer'", TextView.class);
    target.ptOnlineVideo = finder.findRequiredViewAsType(source, R.id.pt_online_video, "field 'ptOnlineVideo'", ProgressesTextView.class);
    target.tvWatchLongtimePer = finder.findRequiredViewAsType(source, R.id.tv_watch_longtime_per, "field 'tvWatchLongtimePer'", TextView.class);
    target.tvAttendancePer = finder.findRequiredViewAsType(source, R.id.tv_attendance_per, "field 'tvAttendancePer'", TextView.class);
    target.tvScorePer = finder.findRequiredViewAsType(source, R.id.tv_score_per, "field 'tvScorePer'", TextView.class);
    target.ptLivecourse = finder.findRequiredViewAsType(source, R.id.pt_livecourse, "field 'ptLivecourse'", ProgressesTextView.class);
    target.tvCurrentScorePer = finder.findRequiredViewAsType(source, R.id.tv_current_score_per, "field 'tvCurrentScorePer'", TextView.class);
    target.tvQualifiedPer = finder.findRequiredViewAsType(source, R.id.tv_qualified_per, "field 'tvQualifiedPer'", TextView.class);
    target.tvExcellentPer = finder.findRequiredViewAsType(source, R.id.tv_excellent_per, "field 'tvExcellentPer'", TextView.class);
    target.ptCurrentScore = finder.findRequiredViewAsType(source, R.id.pt_current_score, "field 'ptCurrentScore'", ProgressesTextView.class);
    target.lvTeacherDetail = finder.findRequiredViewAsType(source, R.id.lv_teacher_detail, "field 'lvTeacherDetail'", MyListView.class);
    target.lyMeetclassmain = finder.findRequiredViewAsType(source, R.id.ly_meetclassmain, "field 'lyMeetclassmain'", LinearLayout.class);
    target.lyTeacherInfo = finder.findRequiredViewAsType(source, R.id.ly_teacher_info, "field 'lyTeacherInfo'", LinearLayout.class);
    // bottomLine is found without a cast, so the target field takes a plain View.
    target.bottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // This view is both a field and a click target, so it is found once with findRequiredView and
    // then cast with castView; the field and the listener share one lookup.
    view = finder.findRequiredView(source, R.id.img_avgchuqinlv_notes, "field 'img_avgchuqinlv_notes' and method 'onClick'");
    target.img_avgchuqinlv_notes = finder.castView(view, R.id.img_avgchuqinlv_notes, "field 'img_avgchuqinlv_notes'", ImageView.class);
    imgAvgchuqinlvNotesView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, then passes the tapped view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_avgdefen_notes, "field 'img_avgdefen_notes' and method 'onClick'");
    target.img_avgdefen_notes = finder.castView(view, R.id.img_avgdefen_notes, "field 'img_avgdefen_notes'", ImageView.class);
    imgAvgdefenNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.lyEndSroce = finder.findRequiredViewAsType(source, R.id.ly_endsroce, "field 'lyEndSroce'", LinearLayout.class);
    target.tvJoinNumPer = finder.findRequiredViewAsType(source, R.id.tv_join_num_per, "field 'tvJoinNumPer'", TextView.class);
    target.tvPvNumPer = finder.findRequiredViewAsType(source, R.id.tv_pv_num_per, "field 'tvPvNumPer'", TextView.class);
    // The views from here on only take a click listener and have no field on the target, so no
    // cast is needed.
    view = finder.findRequiredView(source, R.id.rl_backBtn_single, "method 'onClick'");
    rlBackBtnSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_backBtn, "method 'onClick'");
    rlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_detail_data_school, "method 'onClick'");
    studyDetailDataSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_study_progress, "method 'onClick'");
    rlStudyProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_num, "method 'onClick'");
    llLoginNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_online_talk, "method 'onClick'");
    rlOnlineTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_study_num, "method 'onClick'");
    llStudyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_online_video, "method 'onClick'");
    rlOnlineVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_livecourse, "method 'onClick'");
    rlLivecourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_current_score, "method 'onClick'");
    rlCurrentScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // For example, a tap on rl_teacher reaches target.onClick with a view whose id is
    // R.id.rl_teacher, the same entry point that all the other rows use.
    view = finder.findRequiredView(source, R.id.rl_teacher, "method 'onClick'");
    rlTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: first the target's view fields are set to null, then each listener
   * is removed and its reference dropped, and finally the target link is cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind() hits this check and throws, because the target was set to null at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The 31 field assignments match those made in the constructor, so the activity no longer
    // holds its views after unbinding.
    target.tvImportNum = null;
    target.tvTeachclassNum = null;
    target.tvTeacherNum = null;
    target.tvSelectedNum = null;
    target.tvEntranceNum = null;
    target.tvStudyNum = null;
    target.schoolImg = null;
    target.mRefreshLayout = null;
    target.tvTermName = null;
    target.titleTv = null;
    target.tvHour = null;
    target.tvWatchTimesPer = null;
    target.tvWatchedCompletePer = null;
    target.ptOnlineVideo = null;
    target.tvWatchLongtimePer = null;
    target.tvAttendancePer = null;
    target.tvScorePer = null;
    target.ptLivecourse = null;
    target.tvCurrentScorePer = null;
    target.tvQualifiedPer = null;
    target.tvExcellentPer = null;
    target.ptCurrentScore = null;
    target.lvTeacherDetail = null;
    target.lyMeetclassmain = null;
    target.lyTeacherInfo = null;
    target.bottomLine = null;
    target.img_avgchuqinlv_notes = null;
    target.img_avgdefen_notes = null;
    target.lyEndSroce = null;
    target.tvJoinNumPer = null;
    target.tvPvNumPer = null;

    // Setting each listener to null releases the anonymous listener, which captures target, from
    // the view.
    imgAvgchuqinlvNotesView.setOnClickListener(null);
    imgAvgchuqinlvNotesView = null;
    imgAvgdefenNotesView.setOnClickListener(null);
    imgAvgdefenNotesView = null;
    rlBackBtnSingleView.setOnClickListener(null);
    rlBackBtnSingleView = null;
    rlBackBtnView.setOnClickListener(null);
    rlBackBtnView = null;
    studyDetailDataSchoolView.setOnClickListener(null);
    studyDetailDataSchoolView = null;
    rlStudyProgressView.setOnClickListener(null);
    rlStudyProgressView = null;
    llLoginNumView.setOnClickListener(null);
    llLoginNumView = null;
    rlOnlineTalkView.setOnClickListener(null);
    rlOnlineTalkView = null;
    llStudyNumView.setOnClickListener(null);
    llStudyNumView = null;
    rlOnlineVideoView.setOnClickListener(null);
    rlOnlineVideoView = null;
    rlLivecourseView.setOnClickListener(null);
    rlLivecourseView = null;
    rlCurrentScoreView.setOnClickListener(null);
    rlCurrentScoreView = null;
    rlTeacherView.setOnClickListener(null);
    rlTeacherView = null;

    // Clearing the target here is what makes a later unbind() fail.
    this.target = null;
  }
}
