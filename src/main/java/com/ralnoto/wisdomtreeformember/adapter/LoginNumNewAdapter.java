/*
 * Binds one HistogramInfo per row. The course name goes to a text view, and the chart data is
 * handed to the shared StudyDetailUtils, which draws it into the row's StatisticsView.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.studydetail.HistogramInfo;
import com.ralnoto.wisdomtreeformember.studydetail.StatisticsView;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class LoginNumNewAdapter extends BaseQuickAdapter<HistogramInfo, BaseViewHolder> {
    /**
     * Chart helper passed in by the caller and used for every row.
     */
    StudyDetailUtils sUtils;
    public LoginNumNewAdapter(ArrayList<HistogramInfo> data, StudyDetailUtils Utils) {

        super(R.layout.item_login_num_layout, data);
        sUtils = Utils;
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final HistogramInfo histogramInfo) {
        baseViewHolder.setText(R.id.tv_course_name, histogramInfo.courseName);

        StatisticsView statisticsView = (StatisticsView) baseViewHolder.getView(R.id.login_num_sv);
        // Passes the item's x-axis dates, progress values, paint colour and top text straight
        // through, without checking them here.
        sUtils.initZhexiantu(statisticsView, histogramInfo.xDate, histogramInfo.progress, histogramInfo.paintColor, histogramInfo.topText, false);

    }
}
