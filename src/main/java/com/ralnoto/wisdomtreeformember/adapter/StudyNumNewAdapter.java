/*
 * Binds each HistogramInfo to a study row. The course name goes into a text view, and the row's
 * HistogramView is passed to the shared StudyDetailUtils together with the info's x dates,
 * progress, top text, image id and paint color.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.studydetail.HistogramInfo;
import com.ralnoto.wisdomtreeformember.studydetail.HistogramView;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudyNumNewAdapter extends BaseQuickAdapter<HistogramInfo, BaseViewHolder> {
    /**
     * Supplied by the constructor and reused for every row.
     */
    StudyDetailUtils sUtils;
    public StudyNumNewAdapter(List<HistogramInfo> data, StudyDetailUtils Utils) {
        super(R.layout.item_study_layout, data);
        sUtils=Utils;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HistogramInfo histogramInfo) {
            baseViewHolder.setText(R.id.tv_course_name,histogramInfo.courseName);
       HistogramView histogramView=baseViewHolder.getView(R.id.hv_study_num);
        sUtils.initZhuXingPicWithXY(histogramView,histogramInfo.xDate,histogramInfo.progress,histogramInfo.topText,histogramInfo.imgId, histogramInfo.paintColor);
    }
}
