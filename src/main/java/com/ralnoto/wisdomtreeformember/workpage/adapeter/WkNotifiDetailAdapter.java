/*
 * Shows the image list of a notice's details. Each String item is handed to
 * ViewUtil.showImageWithX, which loads it into the row's ImageView. The one ViewUtil created in
 * the constructor serves all rows.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公告详情图片列表
 */
public class WkNotifiDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ViewUtil viewUtil;

    public WkNotifiDetailAdapter(List<String> data) {
        super(R.layout.adapter_wkpage_nofitidetails_item,data);
        viewUtil=new ViewUtil();
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView iv=baseViewHolder.getView(R.id.img);
        // The item string is passed through unchanged; how it is turned into an image is decided
        // inside ViewUtil.
        viewUtil.showImageWithX(iv, s);
    }

}
