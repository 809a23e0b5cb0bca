/*
 * Shows one label per Video, written as liveName followed by the 1-based index. The entry at
 * currentIndex is drawn green and all others grey. One shared click listener serves every label
 * and tells them apart by the position stored in each label's tag. setCurrentIndex moves the
 * highlight and redraws the list.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.player.Video;

import java.util.List;

public class StringAdapter extends BaseAdapter {
    private Context ctx;
    private List<Video> videos;
    /**
     * The field is public, but writing it directly does not refresh the list. setCurrentIndex
     * does.
     */
    public int currentIndex = 0;
    private int grayColor;
    private int greenColor;
    private String liveName;
    private View.OnClickListener onClickListener;

    public StringAdapter(Context ctx, List<Video> videos,
                         View.OnClickListener onClickListener, int currentIndex, String liveName) {
        this.ctx = ctx;
        this.videos = videos;
        this.liveName = liveName;
        this.currentIndex = currentIndex;
        this.onClickListener = onClickListener;
        // Both colours are resolved once here, so getView does no resource lookups.
        greenColor = ctx.getResources().getColor(R.color.green);
        grayColor = ctx.getResources().getColor(R.color.grey);
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterHolder ch = null;
        if (convertView == null) {
            ch = new ChapterHolder();
            convertView = View.inflate(ctx, R.layout.video_select_lanscape_chapter_item, null);
            ch.video_name = (TextView) convertView
                    .findViewById(R.id.video_name);
            convertView.setTag(ch);
        } else {
            ch = (ChapterHolder) convertView.getTag();
        }
        // The position is stored as the label's tag so the shared onClickListener can read which
        // entry was tapped.
        ch.video_name.setTag(position);
        ch.video_name.setOnClickListener(onClickListener);
        // For example, liveName "Part" at position 0 gives "Part1". A null liveName would give
        // "null1" by string concatenation.
        ch.video_name.setText(liveName + (position + 1));
        // The colour is set on both branches because recycled labels keep their old colour.
        if (currentIndex == position) {
            ch.video_name.setTextColor(greenColor);
        } else {
            ch.video_name.setTextColor(grayColor);
        }
        return convertView;
    }

    static class ChapterHolder {
        private TextView video_name;
    }

}
