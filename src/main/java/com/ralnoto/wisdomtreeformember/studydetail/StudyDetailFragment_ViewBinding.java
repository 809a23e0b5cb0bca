/*
 * Fills the view fields of a StudyDetailFragment by resource id when it is constructed and clears
 * them again in unbind. The constructor looks up each required view in source through the Finder
 * and casts it to the field's type; unbind nulls the same fields and then drops the target, so it
 * can run only once per binding.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;

public class StudyDetailFragment_ViewBinding<T extends StudyDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, and the quoted field name is used to describe the view when the
   * lookup fails; mSysmsgView is bound as a plain View, the rest as the listed classes.
   */
  public StudyDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvImportNum = finder.findRequiredViewAsType(source, R.id.tv_import_num, "field 'tvImportNum'", TextView.class);
    target.tvTeachclassNum = finder.findRequiredViewAsType(source, R.id.tv_teachclass_num, "field 'tvTeachclassNum'", TextView.class);
    target.tvTeacherNum = finder.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'tvTeacherNum'", TextView.class);
    target.tvSelectedNum = finder.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    target.tvEntranceNum = finder.findRequiredViewAsType(source, R.id.tv_entrance_num, "field 'tvEntranceNum'", TextView.class);
    target.tvStudyNum = finder.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    target.mSysmsgView = finder.findRequiredView(source, R.id.view_Sysmsg, "field 'mSysmsgView'");
    target.marqueeTextView = finder.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'marqueeTextView'", MarqueeView.class);
    target.mBtSysmsgclose = finder.findRequiredViewAsType(source, R.id.close, "field 'mBtSysmsgclose'", RelativeLayout.class);
    target.mHoriSv = finder.findRequiredViewAsType(source, R.id.horiSv, "field 'mHoriSv'", HorizontalScrollView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvImportNum = null;
    target.tvTeachclassNum = null;
    target.tvTeacherNum = null;
    target.tvSelectedNum = null;
    target.tvEntranceNum = null;
    target.tvStudyNum = null;
    target.mSysmsgView = null;
    target.marqueeTextView = null;
    target.mBtSysmsgclose = null;
    target.mHoriSv = null;

    // Clearing the target releases the fragment and arms the check above for any later call.
    this.target = null;
  }
}
