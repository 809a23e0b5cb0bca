/*
 * Shows video search results in a ListView, with a header only above the first row. getView reuses
 * rows through a ViewHolder tag and highlights the current search term in each video name with
 * SearchCourseAdapter.highlight. It also loads the thumbnail with Glide and shows the duration
 * only when it is positive. The term comes from setSearchString, not the constructor, and starts
 * out empty.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchVideoBean;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * @Description 搜索结果视频适配器
 */

public class SearchVideoAdapter extends BaseAdapter {
    private Context context;
    private List<SearchVideoBean.SearchVideoInfo> list;

    public SearchVideoAdapter(Context context, List<SearchVideoBean.SearchVideoInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_find_search_video, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the header's visibility so a recycled first row does not carry its
        // header into later positions.
        if (position == 0) {
            holder.mTypeInfo.setVisibility(View.VISIBLE);
        } else {
            holder.mTypeInfo.setVisibility(View.GONE);
        }
        SearchVideoBean.SearchVideoInfo videoInfo = list.get(position);
        if (videoInfo.videoName != null) {
            // While the term is still the default empty string, the name is only HTML-escaped and
            // nothing is highlighted.
            holder.mVideoName.setText(Html.fromHtml(SearchCourseAdapter.highlight(videoInfo.videoName, searchString, "#03c37d")));
        } else {
            holder.mVideoName.setText("");
        }
        // Any exception from the image load is printed, and the rest of the row is still bound.
        try {
            Glide.with(context).load(videoInfo.videoImg).asBitmap().centerCrop()
                    .placeholder(R.drawable.defaul_icon).error(R.drawable.defaul_icon).into(holder.mVideoImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A duration of zero or less hides the time label. Positive values set it back to visible
        // because rows are recycled.
        if (videoInfo.videoDuration > 0) {
            holder.mVideoTime.setVisibility(View.VISIBLE);
            holder.mVideoTime.setText(FileUtil.formatTime(videoInfo.videoDuration, true));
        } else {
            holder.mVideoTime.setVisibility(View.GONE);
        }
        holder.mVideoPlayCount.setText(videoInfo.watchCount + "次播放");
        return convertView;
    }

    /**
     * getView reads this field on every call, so a new term applies to rows bound after
     * setSearchString.
     */
    private String searchString = "";

    public void setSearchString(String searchString) {
        // Null becomes empty so that highlight never receives null.
        this.searchString = searchString == null ? "" : searchString;
    }

    public static class ViewHolder {
        public TextView mTypeInfo;
        public ImageView mVideoImage;
        public TextView mVideoTime;
        public TextView mVideoName;
        public TextView mVideoPlayCount;

        public ViewHolder(View rootView) {
            this.mTypeInfo = (TextView) rootView.findViewById(R.id.type_info);
            this.mVideoImage = (ImageView) rootView.findViewById(R.id.video_image);
            this.mVideoTime = (TextView) rootView.findViewById(R.id.video_time);
            this.mVideoName = (TextView) rootView.findViewById(R.id.video_name);
            this.mVideoPlayCount = (TextView) rootView.findViewById(R.id.video_play_count);
        }
    }
}
