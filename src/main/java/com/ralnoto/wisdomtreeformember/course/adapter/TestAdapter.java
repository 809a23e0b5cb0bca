/*
 * Shows each test item's name and its percentage as whole points followed by "分", colored from a
 * caller-supplied color array indexed by position. The last item can carry an extra-score marker,
 * which appears when totleScoreNoBBS is at least 100. In that case the item's percentage is drawn
 * in a fixed light black instead of its palette color.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Test;

import java.util.List;

public class TestAdapter extends MyBaseAdapter<Test> {
    private Context c = null;
    private List<Test> data = null;
    private int[] colors;
    /**
     * Supplied as the constructor's totlePercent and used only in the comparison against 100 for
     * the last row.
     */
    private float totleScoreNoBBS;

    public TestAdapter(Context c, List<Test> data, int[] colors, float totlePercent) {
        super(c, data);
        this.c = c;
        this.data = data;
        this.colors = colors;
        this.totleScoreNoBBS = totlePercent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.adapter_test_item, null);
            view = new ViewHolder();
            view.tv_name = (TextView) convertView.findViewById(R.id.test_name);
            view.tv_percentage = (TextView) convertView.findViewById(R.id.test_percentage);
            view.extra_score = (TextView) convertView.findViewById(R.id.extra_score);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        view.tv_name.setText(data.get(position).name);
        // The cast truncates the percentage, so 87.6 shows as "87分".
        view.tv_percentage.setText((int) data.get(position).percentage + "分");
        // The last item counts as extra score once the other items reach 100
        if (position == data.size()-1) {
            view.extra_score.setVisibility(totleScoreNoBBS >= 100 ? View.VISIBLE : View.GONE);
        } else {
            view.extra_score.setVisibility(View.GONE);
        }

        // Reads back the visibility just set, so the color follows the marker. With 4 items and
        // totleScoreNoBBS 100, item 3 is light black. At 95 it uses colors[3], so colors needs an
        // entry for each position drawn with a palette color.
        if (view.extra_score.getVisibility() == View.VISIBLE) {
            view.tv_percentage.setTextColor(c.getResources().getColor(R.color.light_black));
        } else {
            view.tv_percentage.setTextColor(c.getResources().getColor(colors[position]));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name = null;
        TextView tv_percentage = null;
        TextView extra_score = null;
    }
}
