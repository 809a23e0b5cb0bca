/*
 * Shows a RecyclerView with one title header followed by one card per course section, each card
 * holding the section name and a TableView of that section's rows. mSectionList and mCollection
 * are parallel lists: content position p reads index p - 1 from both. mSectionList must therefore
 * have at least as many entries as mCollection. On each bind the header records the height of its
 * title view, which callers read through getTitleHeigth.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherTeachingInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes: getItemViewType returns 0 for positions below mHeaderCount and 1 for all
     * others.
     */
    public final static int ITEM_TYPE_HEADER = 0;
    public final static int ITEM_TYPE_CONTENT = 1;
    private final StudyDetailUtils sUtils;

    private final LayoutInflater mLayoutInflater;
    private List<List<ArrayList<String>>> mCollection;
    private ArrayList<String> mTitleData;
    private List<String> mSectionList;
    /**
     * Never changed in this class, so position 0 is always the header and content starts at 1. Its
     * value also equals ITEM_TYPE_CONTENT, and onCreateViewHolder compares against it.
     */
    private int mHeaderCount = 1;
    private String title;

    public TeacherTeachingInfoAdapter(Context context, List<String> sectionList, ArrayList<String> title, List<List<ArrayList<String>>> collection, String mainTitle) {
        this.title = mainTitle;
        mLayoutInflater = LayoutInflater.from(context);
        mCollection = collection;
        mTitleData = title;
        mSectionList = sectionList;
        sUtils = new StudyDetailUtils();
    }

    @Override
    public int getItemViewType(int position) {
        return (mHeaderCount != 0 && position < mHeaderCount) ? ITEM_TYPE_HEADER : ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == ITEM_TYPE_HEADER) {
            holder = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.page_top_second_layout, parent, false));
        } else if (viewType == mHeaderCount) {
            holder = new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_teaching_info_layout, parent, false));
        }
        return holder;
    }

    /**
     * Stays 0 until the header is bound. getHeight also reports 0 while the title view has not
     * been laid out, so an early read can still return 0.
     */
    int mHeigth = 0;

    public int getTitleHeigth() {
        return mHeigth;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvTitle.setText(title);
            mHeigth = ((HeaderViewHolder) holder).tvTitle.getHeight();
        } else if (holder instanceof ContentViewHolder) {
            // Content positions are shifted past the header: position 3 reads mCollection.get(2)
            // and mSectionList.get(2).
            List<ArrayList<String>> mTableList = mCollection.get(position - mHeaderCount);//获取数据
            ((ContentViewHolder) holder).tvCourseName.setText(mSectionList.get(position - mHeaderCount));//课程
            //第一列
            ((ContentViewHolder) holder).tableView.initData("教师名称", mTitleData, mTableList);
        }

    }

    @Override
    public int getItemCount() {
        // One header plus one row per collection entry, so 4 sections give 5 items; mCollection
        // must not be null.
        return mCollection.size() + mHeaderCount;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final LinearLayout mlyMain;

        public HeaderViewHolder(View headView) {
            super(headView);
            tvTitle = (TextView) headView.findViewById(R.id.tv_table_title);
            mlyMain = (LinearLayout) headView.findViewById(R.id.ly_head_main);
            // Each header's main container is painted white as soon as its holder is created.
            mlyMain.setBackgroundColor(Color.WHITE);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCourseName;//课程名称
        private TableView tableView;

        public ContentViewHolder(View view) {
            super(view);
            tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
            tableView = (TableView) view.findViewById(R.id.tableView);
        }
    }

}
