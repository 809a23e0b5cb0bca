/*
 * Lists course search results as single text rows, one per `CourseSearch`, showing its name and
 * reusing recycled rows through a holder kept in the view tag.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.CourseSearch;

import java.util.List;

public class SearchAdapter extends MyBaseAdapter<CourseSearch> {

    private Context c = null;
    private List<CourseSearch> data = null;

    public SearchAdapter(Context c, List<CourseSearch> data) {
        super(c, data);
        this.c = c;
        this.data = data;
    }

    @Override
    public View getView(int position, View v, ViewGroup container) {
        ViewHolder view = null;
        // Inflates only for a fresh row; recycled rows reuse the holder in their tag.
        if (v == null) {
            v = LayoutInflater.from(c).inflate(R.layout.adapter_search_item, null);
            view = new ViewHolder();
            view.tv_name = (TextView) v.findViewById(R.id.search_name);
            v.setTag(view);
        } else {
            view = (ViewHolder) v.getTag();
        }
        view.tv_name.setText(data.get(position).getName());
        return v;
    }

    private class ViewHolder {
        TextView tv_name = null;
    }
}
