/*
 * Lists term names. The term flagged isSelect is drawn in a highlight color and the rest in dark
 * gray, and every name's click goes to one shared listener.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Term;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TermAdapter extends BaseQuickAdapter<Term,BaseViewHolder>{
    private  View.OnClickListener onClickListener;
    public TermAdapter(int layoutResId, List<Term> data,  View.OnClickListener onClickListener) {
        super(R.layout.string_txt_layout, data);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder h, Term trem) {
        h.setText(R.id.tv_term_name,trem.termName);
        // Color is set in both branches so that a recycled row view does not keep the color of the
        // term it showed before.
        if(trem.isSelect){
            ((TextView)h.getView(R.id.tv_term_name)).setTextColor(Color.parseColor("#00D1C1"));
        }else{
            ((TextView)h.getView(R.id.tv_term_name)).setTextColor(Color.parseColor("#333333"));
        }

        h.getView(R.id.tv_term_name).setOnClickListener(onClickListener);
        // Stores the row's adapter position as the view tag, so the shared listener can read which
        // term was tapped.
        h.getView(R.id.tv_term_name).setTag(h.getAdapterPosition());

    }
}
