/*
 * RecyclerView adapter that lists HistogramInfo entries below one title header. Position 0 is the
 * header showing title, and each later position p shows entry p - 1 as a course name plus a chart
 * drawn by StudyDetailUtils.initZhexiantu. getTitleHeigth reports the header title's height from
 * the last time the header was bound.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

import java.util.ArrayList;

public class LoginNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    /**
     * Offsets every content position by one: with 3 entries getItemCount returns 4, and position 2
     * shows entry 1.
     */
    private int mHeaderCount = 1;
    /**
     * Stays 0 until the header is bound, and a view read during binding can report 0 if it has not
     * been laid out yet.
     */
    int mHeigth = 0;
    private final LayoutInflater mLayoutInflater;
    //数据源
    private ArrayList<HistogramInfo> mDatas;
    private final StudyDetailUtils sUtils;
    private String title;


    public LoginNumAdapter(Context ctx, ArrayList<HistogramInfo> data, String title) {
        this.title = title;
        this.mLayoutInflater = LayoutInflater.from(ctx);
        this.mDatas = data;
        this.sUtils = new StudyDetailUtils();
    }


    @Override
    public int getItemViewType(int position) {
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头
            return ITEM_TYPE_HEADER;
        } else {
            //内容
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.page_top_second_layout, parent, false));
        } else if (viewType == mHeaderCount) {
            return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_login_num_layout, parent, false));
        }
        return null;
    }

    public int getTitleHeigth() {
        return mHeigth;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvTitle.setText(title);
            mHeigth = ((HeaderViewHolder) holder).tvTitle.getHeight();
        } else if (holder instanceof ContentViewHolder) {
            // Subtracting the header count maps the adapter position back to an index in the data
            // list.
            HistogramInfo info = mDatas.get(position - mHeaderCount);
            ((ContentViewHolder) holder).tvCourseName.setText(info.courseName);
            //填充数据源
            sUtils.initZhexiantu(((ContentViewHolder) holder).loginNum,info.xDate, info.progress, info.paintColor, info.topText, false);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + mHeaderCount;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public HeaderViewHolder(View headView) {
            super(headView);
            tvTitle = (TextView) headView.findViewById(R.id.tv_table_title);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCourseName;
        private StatisticsView loginNum;

        public ContentViewHolder(View view) {
            super(view);
            tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
            loginNum = (StatisticsView) view.findViewById(R.id.login_num_sv);
        }
    }
}
