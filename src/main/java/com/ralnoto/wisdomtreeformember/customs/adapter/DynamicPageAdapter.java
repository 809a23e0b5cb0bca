/*
 * Binds Dynamic items into item_dynamic_page_layout rows: title, subtitle, comment and praise
 * counts, read count with publish date, cover image and collection state. Every clickable view in
 * a row uses the single View.OnClickListener passed to the constructor. That listener tells the
 * views apart by view id and by tag.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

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

public class DynamicPageAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {

    private Context ctx;
    private View.OnClickListener onClickListener;
    private final TimeUtils tUtil;
    private final ViewUtil vUtil;

    public DynamicPageAdapter(int layoutResId, Context ctx, List<Dynamic> data, View.OnClickListener onClickListener) {
        super(R.layout.item_dynamic_page_layout, data);
        this.ctx = ctx;
        this.onClickListener = onClickListener;
        vUtil = ViewUtil.init();
        // Shared TimeUtils instance used to test and format pushTime.
        tUtil = TimeUtils.getInstance();

    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamic dynamicDto) {
        // The collection icon's tag is the row's adapter position as an Integer, while the share
        // button and row tags hold the Dynamic itself. The listener must read the tag type that
        // matches the view it receives.
        helper.getView(R.id.dynamic_collection).setOnClickListener(onClickListener);
        helper.getView(R.id.dynamic_collection).setTag(helper.getAdapterPosition());
        //是否可以分享
        if (dynamicDto.getAllowShare()) {
            helper.getView(R.id.iv_share_btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_share_btn).setOnClickListener(onClickListener);
            helper.getView(R.id.iv_share_btn).setTag(dynamicDto);
        } else {
            helper.getView(R.id.iv_share_btn).setVisibility(View.GONE);
        }
        helper.getView(R.id.item_view).setOnClickListener(onClickListener);
        helper.getView(R.id.item_view).setTag(dynamicDto);
        helper.setText(R.id.tv_title, dynamicDto.getTitle());
        helper.setText(R.id.tv_content, dynamicDto.getSubtitle());
        helper.setText(R.id.tv_comment, dynamicDto.getCommentCount() + "");
        helper.setText(R.id.tv_good_num, dynamicDto.getPraiseCount() + "");
        // An item pushed today reads, for example, "阅读 12  今天"; older items show the month and day
        // in MM/dd form instead.
        if (tUtil.isToday(dynamicDto.getPushTime()))
            helper.setText(R.id.tv_read_and_time, "阅读 " + dynamicDto.getBrowseCount() + "  今天");
        else
            helper.setText(R.id.tv_read_and_time, "阅读 " + dynamicDto.getBrowseCount() + "  " + tUtil.getFormatTimeByFormat(dynamicDto.getPushTime(), "MM/dd"));

        vUtil.showImageView(ctx, (ImageView) helper.getView(R.id.dynamicImg), dynamicDto.getTitleImgUrl(), R.drawable.defaul_icon);
        // The icon is set on both branches so a recycled row does not keep the previous item's
        // collection state.
        if (dynamicDto.isCollected) {
            ((ImageView) helper.getView(R.id.dynamic_collection)).setImageResource(R.drawable.collection_yes);
        } else {
            ((ImageView) helper.getView(R.id.dynamic_collection)).setImageResource(R.drawable.collection_no);
        }
    }

}
