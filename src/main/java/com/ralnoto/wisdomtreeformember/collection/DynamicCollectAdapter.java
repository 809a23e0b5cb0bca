/*
 * Binds each Dynamic item into a row of item_dynamic_page_layout for a BaseQuickAdapter list. Each
 * row shows the title, the subtitle, the comment and praise counts, a read-count-and-date line, a
 * cover image and a collected or not-collected icon. One click listener from the caller is
 * attached to the collect icon, the share button and the whole row. Each of those views carries a
 * tag that tells the listener which item or position was tapped.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DynamicCollectAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder>{

    private Context ctx;
    private View.OnClickListener onClickListener;
    private final ViewUtil vUtil;
    private final TimeUtils tUtil;

    public DynamicCollectAdapter(int layoutResId, Context ctx, List<Dynamic> data, View.OnClickListener onClickListener) {
        super(R.layout.item_dynamic_page_layout, data);
        this.ctx = ctx;
        this.onClickListener = onClickListener;
        vUtil = ViewUtil.init();
        tUtil = TimeUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder holder, Dynamic dynamicDto) {

        holder.getView(R.id.dynamic_collection).setOnClickListener(onClickListener);
        // The collect icon is tagged with the adapter position minus one, not with the item
        // itself, so the row at adapter position 3 gets the tag 2.
        holder.getView(R.id.dynamic_collection).setTag(holder.getAdapterPosition()-1);

        // Only shareable items get a visible, tagged share button; for other items the button is
        // set to GONE so it takes no space in the row.
        if (dynamicDto.getAllowShare()){
            holder.getView(R.id.iv_share_btn).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_share_btn).setOnClickListener(onClickListener);
            holder.getView(R.id.iv_share_btn).setTag(dynamicDto);
        }else {
            holder.getView(R.id.iv_share_btn).setVisibility(View.GONE);
        }

        holder.getView(R.id.item_view).setOnClickListener(onClickListener);
        holder.getView(R.id.item_view).setTag(dynamicDto);

        holder.setText(R.id.tv_title, dynamicDto.getTitle());
        holder.setText(R.id.tv_content, dynamicDto.getSubtitle());
        holder.setText(R.id.tv_comment, "" + dynamicDto.getCommentCount());
        holder.setText(R.id.tv_good_num, "" + dynamicDto.getPraiseCount());
        // Items pushed today show 今天 after the read count; older items show the push time
        // formatted as a two-digit month and day with the MM/dd pattern.
        if (tUtil.isToday(dynamicDto.getPushTime())){
            holder.setText(R.id.tv_read_and_time, "阅读 " + dynamicDto.getBrowseCount() + "  " + "今天");
        }else {
            holder.setText(R.id.tv_read_and_time, "阅读 " + dynamicDto.getBrowseCount() + "  " + tUtil.getFormatTimeByFormat(dynamicDto.getPushTime(), "MM/dd"));
        }

        // The cover image is loaded through ViewUtil with defaul_icon passed as the fallback
        // drawable.
        vUtil.showImageView(ctx, holder.getView(R.id.dynamicImg), dynamicDto.getTitleImgUrl(), R.drawable.defaul_icon);

        // The collected flag alone chooses the icon, so a reused row always gets one of the two
        // drawables set again.
        if (dynamicDto.isCollected){
            ((ImageView)holder.getView(R.id.dynamic_collection)).setImageResource(R.drawable.collection_yes);
        }else {
            ((ImageView)holder.getView(R.id.dynamic_collection)).setImageResource(R.drawable.collection_no);
        }
    }

}
