/*
 * Lists course categories as rows showing a name and a course count. It keeps its own list
 * reference, which `update` replaces and `getCount` reads, so the row count follows the latest
 * list passed in.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.CourseTypes;

import java.util.List;

public class SearchAllAdapter extends MyBaseAdapter<CourseTypes> {

    private Context c = null;
    private List<CourseTypes> data = null;

    public SearchAllAdapter(Context c, List<CourseTypes> data) {
        super(c, data);
        this.c = c;
        this.data = data;
    }

    @Override
    public void update(List<CourseTypes> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than failing.
        return data == null ? 0 : data.size();
    }

    private class ViewHolder {
        TextView tv_name = null, tv_num = null;
    }

    @Override
    public View getView(int position, View v, ViewGroup container) {
        ViewHolder view = null;
        if (v == null) {
            v = LayoutInflater.from(c).inflate(R.layout.adapter_search_all_item, null);
            view = new ViewHolder();
            view.tv_name = (TextView) v.findViewById(R.id.search_all_name);
            view.tv_num = (TextView) v.findViewById(R.id.search_all_num);
            v.setTag(view);
        } else {
            view = (ViewHolder) v.getTag();
        }
        view.tv_name.setText(data.get(position).courseName);
        // The count is followed by the suffix, so a count of 12 shows "12门课程".
        view.tv_num.setText(data.get(position).courseNum + "门课程");
        return v;
    }
}
