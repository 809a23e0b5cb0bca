/*
 * Binds a list of Schema items to rows that show a title and a content text. Each row layout is
 * inflated only when there is no row to recycle. Its two TextViews are cached in a ViewHolder
 * stored as the row's tag.
 */
package com.ralnoto.wisdomtreeformember.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.vo.Schema;

import java.util.List;

public class SchemaAdapter extends MyBaseAdapter<Schema> {
    private Context mContext = null;
    /**
     * getView reads each row's item from this reference, not through the superclass.
     */
    private List<Schema> data = null;
    public SchemaAdapter(Context context, List<Schema> list) {
        super(context, list);
        this.mContext = context;
        this.data = list;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is no row to recycle, so inflate one and build its holder.
        // Otherwise reuse the holder kept in the tag, which skips repeated findViewById lookups.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_schema_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_content = (TextView) view.findViewById(R.id.schema_content);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.schema_title);
            view.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_title.setText(data.get(i).getTitle());
        viewHolder.tv_content.setText(data.get(i).getContent());

        return view;
    }

    /**
     * Holds the row's two TextViews so they are looked up once per inflated row.
     */
    private class ViewHolder{
        TextView tv_title = null;
        TextView tv_content = null;
    }
}
