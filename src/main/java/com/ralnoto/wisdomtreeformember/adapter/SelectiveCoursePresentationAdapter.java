/*
 * Renders university course report rows for a multi-type list that has a single type, 0, mapped to
 * the presentation item layout. Each row shows the school name, the digit-grouped selected count,
 * the imported course count and the cover image. The row and its workpage button share one click
 * listener passed in by the caller. The report data is stored as each view's tag so that listener
 * can tell which school was tapped.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;
import com.ralnoto.wisdomtreeformember.studydetail.CousePresentaItemPack;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.x;

public class SelectiveCoursePresentationAdapter extends BaseMultiItemQuickAdapter<CousePresentaItemPack<AllUniversityCourseReportData>, BaseViewHolder> {
    public static final int TYPE_PRESENTATION_ITEM = 0;

    private Context mContext;
    private ViewUtil mViewUtil;
    private View.OnClickListener mListener;
    /**
     * Fixed at construction, so every row gets the same button background.
     */
    private boolean useBlueWorkpageButton;

    public SelectiveCoursePresentationAdapter(List<CousePresentaItemPack<AllUniversityCourseReportData>> data, Context mContext, ViewUtil mViewUtil, View.OnClickListener mListener, boolean useBlueWorkpageButton
    ) {
        super(data);
        this.mContext = mContext;
        this.mViewUtil = mViewUtil;
        this.mListener = mListener;
        // Registers the layout the library inflates for items that report type 0.
        addItemType(TYPE_PRESENTATION_ITEM, R.layout.adapter_studydetails_presentation_item);
        this.useBlueWorkpageButton = useBlueWorkpageButton;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CousePresentaItemPack<AllUniversityCourseReportData> itemPack) {
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_PRESENTATION_ITEM:
                AllUniversityCourseReportData mData = itemPack.getData();
                if (mData != null) {
                    LinearLayout item = baseViewHolder.getView(R.id.drawer_layout);
                    ImageView mCoverImg = baseViewHolder.getView(R.id.img_university_cover);
                    ImageView mBtnworkpage = baseViewHolder.getView(R.id.img_to_workpage);
                    // Only the blue case is set; otherwise the background defined in the layout
                    // stays.
                    if (useBlueWorkpageButton) {
                        mBtnworkpage.setBackgroundResource(R.drawable.btn_to_workpage_blue);
                    }
                    baseViewHolder.setText(R.id.tv_universityName, mData.getSchoolName());
                    baseViewHolder.setText(R.id.tv_gradientNum, showWatchNum(mData.getCourseSelectedNum()));
                    baseViewHolder.setText(R.id.tv_course_Num, mData.getImportedCourseNum());
                    x.image().bind(mCoverImg, mData.getSchoolCoverImg());
                    mBtnworkpage.setOnClickListener(mListener);
                    // The tag lets the shared listener get back the AllUniversityCourseReportData
                    // that was clicked, through getTag on the clicked view.
                    mBtnworkpage.setTag(mData);
                    item.setOnClickListener(mListener);
                    item.setTag(mData);
                }
                break;
        }
    }

    // 选课人数的转换
    private String showWatchNum(int selectCouseNum) {
        /**
         * DecimalFormat转换成字符串
         * 三位数逗号隔开
         */
        DecimalFormat df = new DecimalFormat("#,###");
        // For example, 12345 becomes 12,345 when the locale's grouping separator is a comma.
        return df.format(selectCouseNum);
    }
}
