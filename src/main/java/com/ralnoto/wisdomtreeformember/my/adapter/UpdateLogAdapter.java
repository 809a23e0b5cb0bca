/*
 * Shows a list of strings in a list view, one row per string. getCount and getItem read the list
 * passed to the constructor. getView inflates a row only when no recycled one is offered, keeps
 * its text view in a ViewHolder stored as the row's tag, and then sets the string for the given
 * position.
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

import java.util.List;

public class UpdateLogAdapter extends BaseAdapter {
    private Context context = null;
    private List<String> data = null;

    /**
     * Keeps the caller's list by reference, so later changes to that list appear once the adapter
     * redraws.
     */
    public UpdateLogAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view = null;
        // A null convertView means no row is available for reuse, so a new one is inflated;
        // otherwise the tag already holds the holder built in this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.adapter_updatelog_item, null);
            view = new ViewHolder();
            view.tv_log = (TextView) convertView.findViewById(R.id.log_detail);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        view.tv_log.setText(data.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move when items are inserted or removed.
        return position;
    }

    private class ViewHolder {
        TextView tv_log = null;
    }
}
