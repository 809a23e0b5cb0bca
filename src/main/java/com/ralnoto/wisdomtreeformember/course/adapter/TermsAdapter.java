/*
 * Lists term names and marks the entry at position 0 as the current term, with a visible "now"
 * label and green text. Rows are inflated from adapter_terms_item and reused through the
 * ViewHolder kept in each row's tag. Item counting and access are left to MyBaseAdapter.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Term;

import java.util.List;

public class TermsAdapter extends MyBaseAdapter<Term> {
    private Context c = null;
    private List<Term> data = null;

    public TermsAdapter(Context c, List<Term> data) {
        super(c, data);
        this.c = c;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (convertView == null) {
            // The row is inflated without a parent, and later calls reuse it through the tag set
            // below.
            convertView = LayoutInflater.from(c).inflate(R.layout.adapter_terms_item, null);
            view = new ViewHolder();
            view.tv_name = (TextView) convertView.findViewById(R.id.terms_name);
            view.tv_now = (TextView) convertView.findViewById(R.id.terms_now);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        // Position 0 shows tv_now and the green name color. Other positions restore both to
        // what the layout had.
        view.tv_name.setText(data.get(position).termName);
        // The first term is the current one
        if (position == 0) {
            view.tv_now.setVisibility(View.VISIBLE);
            view.tv_name.setTextColor(c.getResources().getColor(R.color.green));
        } else {
            view.tv_now.setVisibility(View.GONE);
            view.tv_name.setTextColor(c.getResources().getColor(R.color.defultblack));
        }
        return convertView;
    }

    /**
     * Holds the name and "now" label views of one row.
     */
    private class ViewHolder {
        TextView tv_name = null;
        TextView tv_now = null;
    }
}
