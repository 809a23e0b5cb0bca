/*
 * Binds each BoutiqueChoiceItem into a row of the recommend head layout. The same cover picture
 * goes into three image views, the view and share counts are digit-grouped, and a cart icon
 * appears only for one user type that has a positive permission. Clicks on the icon and on the row
 * are not handled here. They are forwarded to a CallBackListener, which must be set through
 * setCallBackListener before any row can be tapped.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.x;

public class RecommendInnerThemeAdapter extends BaseQuickAdapter<BoutiqueChoiceItem, BaseViewHolder> {
    private CallBackListener mCallBackListener;
    /**
     * Holds the user type and permission, which are read on every bind to decide whether the cart
     * icon appears.
     */
    private UserShared mSp;

    public RecommendInnerThemeAdapter(List<BoutiqueChoiceItem> data, UserShared sp) {
        super(R.layout.adapter_recommend_head_item, data);
        this.mSp = sp;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final BoutiqueChoiceItem item) {
        x.image().bind((ImageView) baseViewHolder.getView(R.id.img_course_cover3), item.getCoverPicture());
        x.image().bind((ImageView) baseViewHolder.getView(R.id.img_course_cover2), item.getCoverPicture());
        x.image().bind((ImageView) baseViewHolder.getView(R.id.img_course_cover1), item.getCoverPicture());
        baseViewHolder.setText(R.id.tv_looked_nums, showWatchNum(item.getPageView()) + "人浏览");
        baseViewHolder.setText(R.id.tv_shared_num, showWatchNum(item.getShareFrequency()) + "人分享");
        LinearLayout main_Ly = baseViewHolder.getView(R.id.main_ly);
        final ImageView ivCartB = baseViewHolder.getView(R.id.img_cart_bg);
        // Visibility is set on every path because holders are recycled. For example, with type 3,
        // permission 1 and an item not all in prepare or actual, the icon shows, lit when the item
        // is all in the shopcart; any other case hides it.
        if (mSp.getType() == 3 && mSp.getPermission() > 0) {
            if (!item.isAllInPrepareOrActual()) {
                ivCartB.setVisibility(View.VISIBLE);
                if (item.isAllInShopcart()) {
                    ivCartB.setBackgroundResource(R.drawable.ic_graycart_selected);//添加到购物车图标点亮
                } else {//添加到购物车图标未点亮
                    ivCartB.setBackgroundResource(R.drawable.ic_graycart_normal);
                }
            } else {
                ivCartB.setVisibility(View.GONE);
            }
        } else {
            ivCartB.setVisibility(View.GONE);
        }
        ivCartB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shopcart state is read when the icon is tapped, not when the row is bound, so
                // the tap picks delete or add from the item's current state. The layout position
                // is also read at tap time so it matches the current layout.
                if (item.isAllInShopcart()) {
                    mCallBackListener.callBackDelCart(item, baseViewHolder.getLayoutPosition());
                } else {
                    mCallBackListener.callBackAddCart(item, baseViewHolder.getLayoutPosition(), ivCartB);
                }
            }
        });
        main_Ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBackListener.callItemClick(baseViewHolder.getLayoutPosition());
            }
        });
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        mCallBackListener = callBackListener;
    }

    public interface CallBackListener {
        void callBackAddCart(BoutiqueChoiceItem item, int layoutPosition, ImageView imagView);

        void callBackDelCart(BoutiqueChoiceItem item, int layoutPosition);

        void callItemClick(int layoutPosition);
    }

    /**
     * Groups every three digits using the default locale, e.g. 1234567 becomes 1,234,567 where the
     * grouping separator is a comma.
     */
    private String showWatchNum(long pageView) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(pageView);
    }
}
