/*
 * RecyclerView adapter that shows one header row holding a title above one bar-chart row for each
 * HistogramInfo in mDatas. Positions below mHeaderCount are header rows. Every later position maps
 * to mDatas at position minus mHeaderCount, so getItemCount is the data size plus the header
 * count. Binding the header records its title's current height, which getTitleHeigth returns.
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

/**
 * 统计的界面adapter
 */
@SuppressWarnings("unused")
public class StudyNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final StudyDetailUtils sUtils;
    /**
     * With the value 1, position 0 is the header and data index i shows at position i + 1.
     */
    private int mHeaderCount = 1;//头部View个数
    /**
     * Stays 0 until the header is bound. After that it holds whatever height the title had at bind
     * time, which is 0 if the title had not been laid out yet.
     */
    private int mHeigth = 0;
    private String title;
    /**
     * 头部View
     */
    public static final int ITEM_TYPE_HEADER = 0;
    /**
     * 内容View
     */
    public static final int ITEM_TYPE_CONTENT = 1;

    private final LayoutInflater mLayoutInflater;
    /**
     * 数据的集合
     */
    private ArrayList<HistogramInfo> mDatas;

    public StudyNumAdapter(Context ctx, ArrayList<HistogramInfo> mDatas, String title) {
        this.title = title;
        mLayoutInflater = LayoutInflater.from(ctx);
        this.mDatas = mDatas;
        sUtils = new StudyDetailUtils();
    }

    @Override
    public int getItemViewType(int position) {
        //位置小于头部个数则为头部，否对对内容区域
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.page_top_second_layout,
                    parent, false));
        } else if (viewType == mHeaderCount) {
            return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_study_layout,
                    parent, false));
        }
        return null;
    }

    public int getTitleHeigth() {
        return mHeigth;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            //头部绑定不同的内容
            ((HeaderViewHolder) holder).tvTitle.setText(title);
            mHeigth = ((HeaderViewHolder) holder).tvTitle.getHeight();
        } else if (holder instanceof ContentViewHolder) {
            // Example: with one header, position 3 reads mDatas index 2.
            HistogramInfo info = mDatas.get(position - mHeaderCount);
            //兼容头部
            ((ContentViewHolder) holder).tvCourseName.setText(info.courseName);
            // Passes the HistogramInfo's labels, values, topText, drawable and color to the chart
            // view held by this row.
            sUtils.initZhuXingPicWithXY(((ContentViewHolder) holder).hv,
                    info.xDate, info.progress, info.topText,
                    info.imgId, info.paintColor);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so changes to that list show after a
        // notify call.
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
        private HistogramView hv;

        public ContentViewHolder(View view) {
            super(view);
            tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
            hv = (HistogramView) view.findViewById(R.id.hv_study_num);
        }
    }
}
