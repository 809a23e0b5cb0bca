/*
 * Lists student registration counts grouped either by college or by year, as chosen by the
 * isCollage flag passed to the constructor. Each row's count is split by setNumAndUnit into a
 * number text and a unit text ending in 人注册.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.workpage.bean.CollegeRegister;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class WkStudentRegistCountAdapter extends BaseQuickAdapter<CollegeRegister.Entity, BaseViewHolder> {

    private boolean isCollage;//true 学院 false 年级
    public WkStudentRegistCountAdapter(List<CollegeRegister.Entity> data,boolean misCollage) {
        super(R.layout.adapter_wk_studentregist_count_item,data);
        isCollage=misCollage;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollegeRegister.Entity s) {
        if(isCollage){
            baseViewHolder.setText(R.id.tv_college_name,s.getCollegeName());
        }else {
            // In year mode, the year value N is shown as "N级".
            baseViewHolder.setText(R.id.tv_college_name,s.getYear()+"级");
        }
        TextView tvRegistNum=(TextView)baseViewHolder.getView(R.id.tv_regist_num);
        TextView left_unit=(TextView)baseViewHolder.getView(R.id.left);
        setNumAndUnit(tvRegistNum, left_unit, s.getNumber());
    }

    /**
     * Uses the same bands: 0 or less shows "0", and 999 shows "999". A count of 1000 becomes
     * "1,000", with the separator taken from the default locale.
     */
    public void setNumAndUnit(TextView Num, TextView unit, int registNum) {
        if (registNum <= 0) {
            Num.setText("0");
            unit.setText("人注册");
        } else if (registNum < 1000) {
            Num.setText(registNum + "");
            unit.setText("人注册");
        } else if ((registNum) < 10000) {
            DecimalFormat df = new DecimalFormat("#,###");
            Num.setText(df.format(registNum));
            unit.setText("人注册");
        } else if ((registNum) >= 10000 && (registNum) < 10000000) {
            // The 万 band rounds to one decimal place, so 10,000 shows "1". At the top edge,
            // 9,999,999 gives 999.9999, which rounds to "1000" 万人注册 rather than moving to the next
            // unit.
            DecimalFormat df = new DecimalFormat("#.#");
            Num.setText(df.format(registNum / 10000f));
            unit.setText("万人注册");
        } else {
            // From 10,000,000 up, the count is divided by 10,000,000; for example, 12,340,000
            // gives 1.234, shown as "1.2" with 千万人注册.
            DecimalFormat df = new DecimalFormat("#.#");
            Num.setText(df.format(registNum / 10000000f));
            unit.setText("千万人注册");
        }
    }
}
