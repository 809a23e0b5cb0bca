/*
 * Shows a ranked list of schools, each row with a rank badge, circular logo, name and one
 * statistic drawn as a scaled rating bar plus a number. setRatingbarImg picks the bar image and
 * the mode: isTeachers selects the rectangular bar, and isLogin selects the statistic. The
 * statistic is a teacher or login value, a student count, or a study score whose kind comes from
 * mStudyScoreType. These settings are read on every bind, so they must be set before rows are
 * bound or be followed by a refresh.
 */
package com.ralnoto.wisdomtreeformember.expertreview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.expertreview.bean.SelectCoursePeoCount;
import com.ralnoto.wisdomtreeformember.expertreview.widget.MyRatingbarRect;
import com.ralnoto.wisdomtreeformember.expertreview.widget.MyRatingbars;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ReportAdapter extends BaseQuickAdapter<SelectCoursePeoCount.ListEntity, BaseViewHolder> {

    private int ratingbarImg = R.drawable.rating_grey;
    private boolean isTeachers;
    private int isLogin;
    /**
     * In mode 3, 1 shows the score, 2 the qualified value and 3 the outstanding value; it starts
     * at 1.
     */
    private int mStudyScoreType = 1;

    public ReportAdapter(int layoutResId, List<SelectCoursePeoCount.ListEntity> data) {
        super(R.layout.report_login_layout, data);
    }

    public void setRatingbarImg(int ratingbarImg, boolean isTeachers, int isLogin) {
        this.ratingbarImg = ratingbarImg;
        this.isTeachers = isTeachers;
        this.isLogin = isLogin;
    }

    /**
     * The type is stored before setNewData because setNewData replaces the data and refreshes the
     * list, and convert reads mStudyScoreType during that rebind.
     */
    public void setNewDatas(List<SelectCoursePeoCount.ListEntity> entityList, int studyScoreType) {
        mStudyScoreType = studyScoreType;
        setNewData(entityList);
    }

    @Override
    public int getItemCount() {
        // Reports one more position than there are entries and does not use the base adapter's own
        // count of headers, footers or load-more views.
        return getData().size() + 1;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectCoursePeoCount.ListEntity listEntity) {
        if (isTeachers) {
            baseViewHolder.getView(R.id.ratingbars).setVisibility(View.INVISIBLE);
            baseViewHolder.getView(R.id.ratingbar_rect).setVisibility(View.VISIBLE);
            // In teacher mode only isLogin 4 fills the bar and the number; for other values these
            // views keep their previous content.
            if (isLogin == 4) {
                setRatingbarNum((MyRatingbarRect) baseViewHolder.getView(R.id.ratingbar_rect), (float) listEntity.getPercent(), ratingbarImg);
                baseViewHolder.setText(R.id.tv_nums, "" + listEntity.getTeacher());
            }

        } else {
            baseViewHolder.getView(R.id.ratingbars).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.ratingbar_rect).setVisibility(View.INVISIBLE);
            if (isLogin == 1) {
                setRatingbarNum((MyRatingbars) baseViewHolder.getView(R.id.ratingbars), (float) listEntity.getPercent(), ratingbarImg);
                baseViewHolder.setText(R.id.tv_nums, "" + getFloatNum(listEntity.getLogin()));
            } else if (isLogin == 2) {
                setRatingbarNum((MyRatingbars) baseViewHolder.getView(R.id.ratingbars), (float) listEntity.getPercent(), ratingbarImg);
                baseViewHolder.setText(R.id.tv_nums, showWatchNum(listEntity.getStudent()) + "人");
            } else if (isLogin == 3) {
                if (mStudyScoreType == 1) {
                    // For the bar the value is divided by 10, so a score of 87.5 gives 8.75 and is
                    // drawn as 9 units, while the text shows "87.5".
                    setRatingbarNum((MyRatingbars) baseViewHolder.getView(R.id.ratingbars), (float) listEntity.getScore() / 10, ratingbarImg);
                    baseViewHolder.setText(R.id.tv_nums, getFloatNum(listEntity.getScore()));
                } else if (mStudyScoreType == 2) {
                    setRatingbarNum((MyRatingbars) baseViewHolder.getView(R.id.ratingbars), (float) listEntity.getQualified() / 10, ratingbarImg);
                    // Qualified and outstanding values are shown with a percent sign; the bar
                    // still uses one tenth of the value.
                    baseViewHolder.setText(R.id.tv_nums, getFloatNum(listEntity.getQualified()) + "%");
                } else if (mStudyScoreType == 3) {
                    setRatingbarNum((MyRatingbars) baseViewHolder.getView(R.id.ratingbars), (float) listEntity.getOutstand() / 10, ratingbarImg);
                    baseViewHolder.setText(R.id.tv_nums, getFloatNum(listEntity.getOutstand()) + "%");
                }

            }
        }
        baseViewHolder.setText(R.id.tv_school_name, listEntity.getSname());
        ViewUtil.init().showCircleImage(listEntity.getSchoolImg(), (ImageView) baseViewHolder.getView(R.id.iv_school_logo));
        // getPositionNo is used directly as a drawable resource id for the rank badge.
        baseViewHolder.getView(R.id.iv_No).setBackgroundResource(listEntity.getPositionNo());

    }

    private void setRatingbarNum(MyRatingbars rb, float value, int ratingbarImg) {
        // Rounds up, so a fractional value still gets a whole unit: 2.3 gives num 3.
        int num = (int) Math.ceil(value);
        rb.initData(value, num, ratingbarImg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rb.getLayoutParams();
        // The width is num + 1 units of 8dp, or 2 units when num is 0; num 3 gives 32dp and a
        // value of 0 gives 16dp.
        params.width = (num == 0 ? 2 : num + 1) * DensityUtil.dip2px(8);//把整型的值换成几dp
        rb.setLayoutParams(params);
        rb.invalidate();
    }

    private void setRatingbarNum(MyRatingbarRect rb, float value, int ratingbarImg) {
        int num = (int) Math.ceil(value);
        rb.initData(value, num, ratingbarImg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rb.getLayoutParams();
        // Same sizing with 16dp units, e.g. num 3 gives 4 × 16 = 64dp.
        params.width = (num == 0 ? 2 : num + 1) * DensityUtil.dip2px(16);//把整型的值换成几dp
        rb.setLayoutParams(params);
        rb.invalidate();
    }

    /**
     * 显示观看人数
     */
    private String showWatchNum(int videoNum) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(videoNum);
    }

    private String getFloatNum(Double b) {
        String s;
        // Unboxing b means it must not be null.
        if (b == 0) {
            //0.00无意义
            s = "0";
        } else {
            // Rounds the exact binary value half-up to one decimal, e.g. 66.66 becomes 66.7.
            BigDecimal d = new BigDecimal(b);
            double f1 = d.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // A value of exactly 100.0 prints as "100"; every other rounded value keeps one
            // decimal, so 50 prints as "50.0".
            if (f1 == 100) {
                s = (int) f1 + "";
            } else {
                // valueOf uses the double's short decimal string, so 66.7 prints as "66.7" instead
                // of its long binary expansion.
                BigDecimal bd = BigDecimal.valueOf(f1);
                s = bd.toString();
            }
        }
        return s;
    }
}
