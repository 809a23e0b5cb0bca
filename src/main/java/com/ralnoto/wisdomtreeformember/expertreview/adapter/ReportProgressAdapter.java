/*
 * Shows a ranked list of schools. Each row has a rank badge, logo, name and a percentage drawn in
 * a SpringProgressView out of 100. The type fixed at construction picks the statistic: 1 uses
 * meet, 3 uses satisfied, and any other value uses onlines. Colors from setProgressColors are
 * applied on every bind, so they must be set before rows are bound.
 */
package com.ralnoto.wisdomtreeformember.expertreview.adapter;

import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.expertreview.bean.SelectCoursePeoCount;
import com.ralnoto.wisdomtreeformember.expertreview.widget.SpringProgressView;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class ReportProgressAdapter extends BaseQuickAdapter<SelectCoursePeoCount.ListEntity, BaseViewHolder> {

    /**
     * Handed to every row's progress view on each bind.
     */
    private int[] progressColor;
    private int type;

    public ReportProgressAdapter(int layoutResId, List<SelectCoursePeoCount.ListEntity> data, int type) {
        super(R.layout.report_progress_layout, data);
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Reports one more position than there are entries and does not use the base adapter's own
        // count of headers, footers or load-more views.
        return getData().size() + 1;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectCoursePeoCount.ListEntity listEntity) {
        if (type == 1) {
            setRatingbarNum((SpringProgressView) baseViewHolder.getView(R.id.sp_progress), (float) listEntity.getMeet());
            baseViewHolder.setText(R.id.tv_nums, getFloatNum(listEntity.getMeet()) + "%");
        } else if (type == 3) {
            setRatingbarNum((SpringProgressView) baseViewHolder.getView(R.id.sp_progress), (float) listEntity.getSatisfied());
            baseViewHolder.setText(R.id.tv_nums, getFloatNum(listEntity.getSatisfied()) + "%");
        } else {
            setRatingbarNum((SpringProgressView) baseViewHolder.getView(R.id.sp_progress), (float) listEntity.getOnlines());
            baseViewHolder.setText(R.id.tv_nums, getFloatNum(listEntity.getOnlines()) + "%");
        }
        baseViewHolder.getView(R.id.iv_No).setBackgroundResource(listEntity.getPositionNo());
        baseViewHolder.setText(R.id.tv_school_name, listEntity.getSname());
        ViewUtil.init().showCircleImage(listEntity.getSchoolImg(), (ImageView) baseViewHolder.getView(R.id.iv_school_logo));

    }

    public void setProgressColors(int[] progressColors) {
        this.progressColor = progressColors;
    }

    private void setRatingbarNum(SpringProgressView rb, float number) {
        // Colors, maximum and current value are set together on every bind, so recycled rows never
        // keep another school's progress.
        rb.setColors(progressColor);
        // The maximum is fixed at 100, so each value is read on a 0–100 percentage scale.
        rb.setMaxCount(100);
        rb.setCurrentCount(number);
    }


    /**
     * Formats a percentage the same way as ReportAdapter: 0 gives "0", 100 gives "100", and others
     * get one decimal rounded half-up, e.g. 33.333 gives "33.3". A null value fails on unboxing.
     */
    private String getFloatNum(Double b) {
        String s;
        if (b == 0) {
            //0.00无意义
            s = "0";
        } else {
            BigDecimal d = new BigDecimal(b);
            double f1 = d.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (f1 == 100) {
                s = (int) f1 + "";
            } else {
                BigDecimal bd = BigDecimal.valueOf(f1);
                s = bd.toString();
            }
        }
        return s;
    }
}
