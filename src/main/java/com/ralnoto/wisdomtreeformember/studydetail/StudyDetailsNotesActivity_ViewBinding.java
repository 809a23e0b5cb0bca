/*
 * Looks up each annotated view of a StudyDetailsNotesActivity in source and stores it in the
 * matching field, then sets all those fields back to null on unbind. The constructor does every
 * lookup at once. unbind can succeed only once, because it also drops this binding's reference to
 * the target.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;

public class StudyDetailsNotesActivity_ViewBinding<T extends StudyDetailsNotesActivity>
        implements Unbinder {
    protected T target;

    public StudyDetailsNotesActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes
        // findRequiredViewAsType fail, and the quoted field name goes into that error.
        target.selectTop = finder.findRequiredViewAsType(source, R.id.select_top, "field 'selectTop'", LinearLayout.class);
        target.text1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = finder.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.text3 = finder.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        target.text4 = finder.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
        target.ivClosePage = finder.findRequiredViewAsType(source, R.id.iv_close_page, "field 'ivClosePage'", ImageView.class);
        target.selectBottom = finder.findRequiredViewAsType(source, R.id.select_bottom, "field 'selectBottom'", LinearLayout.class);
        target.addObserveBg = finder.findRequiredViewAsType(source, R.id.add_observe_bg, "field 'addObserveBg'", RelativeLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.selectTop = null;
        target.text1 = null;
        target.text2 = null;
        target.text3 = null;
        target.text4 = null;
        target.ivClosePage = null;
        target.selectBottom = null;
        target.addObserveBg = null;
        target.tvTitle = null;

        this.target = null;
    }
}
