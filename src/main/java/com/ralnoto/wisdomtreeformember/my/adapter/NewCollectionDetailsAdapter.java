/*
 * Binds a two-type list through BaseMultiItemQuickAdapter: live course rows with a select button
 * and a swipe menu, and floor or title rows that get no data bound. Each course's selectedType
 * decides both whether the select button shows and whether the row can be swiped, so selection
 * mode and swiping exclude each other. The select button's icon follows the course's
 * select2Recommend flag.
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;
import com.ralnoto.wisdomtreeformember.util.SwipeMenuLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewCollectionDetailsAdapter
        extends BaseMultiItemQuickAdapter<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>, BaseViewHolder> {


    /**
     * These view types are paired with their layouts in the constructor, and each item pack must
     * report one of them as its item type.
     */
    public static final int TYPE_LIVE_ITEM = 0x0300;
    public static final int TYPE_FLOOR_ITEM = 0x0400;


    private View.OnClickListener onclick;
    private final Drawable selected;
    private final Drawable noSelect;

    public NewCollectionDetailsAdapter(List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> data, View.OnClickListener onclick, Context ctx) {
        super(data);

        addItemType(TYPE_LIVE_ITEM, R.layout.adapter_newcollectionlive_item);
        addItemType(TYPE_FLOOR_ITEM, R.layout.view_collectionlive_title);

        this.onclick = onclick;

        // Both drawables are loaded once and shared by every row's select button.
        selected = ctx.getResources().getDrawable(R.drawable.selected_observer);
        noSelect = ctx.getResources().getDrawable(R.drawable.pass_no);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity> s) {

        switch (baseViewHolder.getItemViewType()) {
            case TYPE_LIVE_ITEM:
                /** 绑定数据 **/
                SearchLiveCourseInfo.RtEntity.ListEntity data = s.getData();

                SwipeMenuLayout swipeMenuLayout = baseViewHolder.getView(R.id.rootLayout);

                /** 控制选择按钮是否显示 **/
                if (s.getData().getSelectedType() == 0) {
                    baseViewHolder.setVisible(R.id.img_select, false);
                }

                if (s.getData().getSelectedType() == 1) {
                    baseViewHolder.setVisible(R.id.img_select, true);
                }

                ImageView selBtn = baseViewHolder.getView(R.id.img_select);

                if (data.isSelect2Recommend()) {

                    selBtn.setImageDrawable(selected);

                } else {

                    selBtn.setImageDrawable(noSelect);
                }

                selBtn.setOnClickListener(onclick);
                // The course entity is stored as the tag, so the one shared click listener can
                // tell which course was toggled.
                selBtn.setTag(data);

                // In normal mode (0) the row swipes to the left in non-iOS style; in any other
                // mode swiping is turned off, so a row in selection mode cannot be dragged open.
                if (s.getData().getSelectedType() == 0) {
                    swipeMenuLayout.setSwipeEnable(true);
                    swipeMenuLayout.setIos(false).setLeftSwipe(true);
                } else {
                    swipeMenuLayout.setSwipeEnable(false);
                }
                break;
            case TYPE_FLOOR_ITEM:
                break;
        }


    }
}
