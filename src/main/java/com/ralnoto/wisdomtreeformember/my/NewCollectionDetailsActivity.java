/*
 * Shows a list of collected courses in a RecyclerView with a header view. For now the list is ten
 * locally built items: positions 0 and 5 are type-1024 section rows labelled 今天, and the rest are
 * type-768 rows wrapping empty ListEntity objects. The delete button toggles selection mode on
 * every type-768 row, and tapping a row's img_select flips that course's isSelect2Recommend flag.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameActivity;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.NewCollectionDetailsEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.NewCollectionDetailsPresenter;
import com.ralnoto.wisdomtreeformember.my.adapter.NewCollectionDetailsAdapter;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;

import java.util.ArrayList;
import java.util.List;

public class NewCollectionDetailsActivity extends
        BaseFrameActivity<NewCollectionDetailsPresenter, NewCollectionDetailsEngineImpl> {
    /**
     * Created in initData and used in initView, so initData must run first.
     */
    NewCollectionDetailsAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> list;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    /**
     * Tracks whether the selection mode from btn_delete is showing, so the next press knows
     * whether to switch it on or off.
     */
    boolean isALLVisible = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.activity_newcoursedetails;
    }

    @Override
    public void initData() {
        super.initData();
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity> r;
            // Items 0 and 5 become section-title rows, so the ten items show two groups of four
            // course rows each.
            if (i == 0 || i == 5) {
                r = new LiveCourseItemPack<>(1024, "今天");
            } else {
                r = new LiveCourseItemPack<>(768, new SearchLiveCourseInfo.RtEntity.ListEntity());
            }
            list.add(r);
        }
        adapter = new NewCollectionDetailsAdapter(list, this, this);
    }

    @Override
    public void initView() {
        super.initView();
        // The header must be added before setAdapter so the adapter includes it from its first
        // layout.
        View mHeadView = View.inflate(this, R.layout.view_collectionlive_head, null);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(mHeadView);
        recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back, R.id.btn_delete, R.id.img_select})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                //返回
                finish();
                break;
            case R.id.btn_delete:
                //删除选择状态
                if (isALLVisible) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 768) {
                            list.get(i).getData().setSelectedType(0);
                        }
                    }
                    isALLVisible = false;
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 768) {
                            list.get(i).getData().setSelectedType(1);
                        }
                    }
                    isALLVisible = true;
                }
                // Passes back the same list after editing it in place, so the adapter redraws with
                // the new selectedType values.
                adapter.setNewData(list);
                break;

            case R.id.img_select:
                //选中状态变化
                SearchLiveCourseInfo.RtEntity.ListEntity selCourse = (SearchLiveCourseInfo.RtEntity.ListEntity) view.getTag();
                if (selCourse.isSelect2Recommend) {
                    selCourse.isSelect2Recommend = false;
                } else {
                    selCourse.isSelect2Recommend = true;
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
