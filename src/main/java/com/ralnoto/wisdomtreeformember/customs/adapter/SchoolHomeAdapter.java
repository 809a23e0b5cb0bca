/*
 * Binds followed-school rows: a circular badge, the school name, a fan count and a follow toggle
 * button. The follow button and the whole row share one click listener passed in from outside.
 * Both carry the FollowingSchool as their tag, so the listener can tell which school and which
 * view was clicked. The two button drawables and the image options are created once in the
 * constructor and reused for every row.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SchoolHomeAdapter extends BaseQuickAdapter<FollowingSchool,BaseViewHolder>{
    private View.OnClickListener clickListener;
    private final Drawable following;//关注按钮
    private final Drawable unfollowing;//取消关注按钮
    private final ViewUtil viewUtil;
    private final ImageOptions imageOptions;

    public SchoolHomeAdapter(List<FollowingSchool> data, Context ctx, View.OnClickListener listener) {
        super(R.layout.school_home_item_layout, data);
        this.clickListener = listener;
        following = ctx.getResources().getDrawable(R.mipmap.follow_btn);
        unfollowing = ctx.getResources().getDrawable(R.mipmap.unfollow_btn);
        viewUtil = ViewUtil.init();
        // Shows badges as circles, uses the memory cache, and shows school_head_default while
        // loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setCircular(true)//设置图片圆形显示
                .setUseMemCache(true)
                .setLoadingDrawableId(R.drawable.school_head_default)
                .setFailureDrawableId(R.drawable.school_head_default)
                .build();
    }

    @Override
    protected void convert(BaseViewHolder h, FollowingSchool school) {
        // xUtils loads the badge URL into the row's ImageView with the shared options.
        x.image().bind((ImageView) h.getView(R.id.iv_school_pic),school.badgeImgUrl,imageOptions);
        h.setText(R.id.tv_shool_name,school.schoolName);
        // For example, fansNum 12345 shows as "12,345人关注".
        h.setText(R.id.tv_following_num,showWatchNum(school.fansNum)+"人关注");
        // "1" means already followed, so the button shows the unfollow drawable; any other value,
        // including null, shows the follow drawable.
        if (TextUtils.equals(school.isFouce, "1")) {//已经关注
            ((ImageView)h.getView(R.id.follow_nk)).setBackground(unfollowing);
        } else {
            ((ImageView)h.getView(R.id.follow_nk)).setBackground(following);
        }
        // Listener and tag are set on every bind so a recycled row always points at its current
        // school.
        h.getView(R.id.follow_nk).setOnClickListener(clickListener);
        h.getView(R.id.follow_nk).setTag(school);

        h.getView(R.id.item_school).setOnClickListener(clickListener);
        h.getView(R.id.item_school).setTag(school);
    }

    private String showWatchNum(int num) {
        // The "#,###" pattern groups the digits by thousands with commas.
        DecimalFormat df = new DecimalFormat("#,###");//格式化数字
        return df.format(num);
    }
}
