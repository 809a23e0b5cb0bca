/*
 * Shows the member's unions as swipeable cards in a ViewPager, with an "n of total" label and a
 * filter row that opens a popup list of union names. Creating the view binds the views, sends a
 * request keyed by the stored UUID and role type, and sets up the pager, while handleMessage later
 * fills the pager and the name list. Page swipes and popup item clicks both mark the shared list
 * through FillterHelper, refresh the popup adapter and rewrite the label, which keeps pager and
 * popup in step.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.studydetail.BigDigitalInfo;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.BaseFillterAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.BaseFillterModel;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.UnionCardPagerAdapter;
import com.ralnoto.wisdomtreeformember.unionreport.bean.Unions;
import com.ralnoto.wisdomtreeformember.unionreport.net.UrlUtilUnionReport;
import com.ralnoto.wisdomtreeformember.unionreport.util.FillterHelper;
import com.ralnoto.wisdomtreeformember.unionreport.widget.CustPagerTransformer;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyDetailsUnionReportFragment extends BaseFragment {
    @BindView(R.id.tv_fillter_name)
    TextView tvFillterName;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    LinearLayout ly_fillter;

    /**
     * Holds one entry per union name, filled only when there are more than three unions; it backs
     * the popup list, and FillterHelper marks the entry for the current position.
     */
    List<BigDigitalInfo> list = new ArrayList<>();
    /**
     * Recreated each time the popup opens and null until then, which is why onPageSelected checks
     * it before refreshing.
     */
    BaseFillterAdapter mFilterParentAdapter;

    UrlUtilUnionReport urlUtilUnionReport;
    UserShared sp;

    /**
     * Union count from the latest parsed reply, used as the total in the label.
     */
    int cardSize = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.new_study_detail_unionreport_layout, null);
        ButterKnife.bind(this, v);
        initData();
        initView(v);
        return v;
    }

    private void initData() {
        sp = new UserShared(getActivity());
        urlUtilUnionReport = UrlUtilUnionReport.init();
        urlUtilUnionReport.getUnionsByUuid(handler, sp.getUUID(), sp.getRoleType(), 1);
    }

    private void initView(View view) {
        // ly_fillter is looked up by hand rather than bound, and stays null until this runs, hence
        // the null check in onChangedScroolUi.
        ly_fillter = (LinearLayout) view.findViewById(R.id.ly_fillter);

        viewPager.setPageTransformer(false, new CustPagerTransformer(getActivity()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                FillterHelper.setFillterStatus(list, position);//处理viewpager选中时fillter的逻辑
                if (mFilterParentAdapter != null) {
                    mFilterParentAdapter.notifyDataSetChanged();
                }
                // Position is zero-based, and the int addition runs before string concatenation,
                // so position 2 with 5 cards shows "3 of 5".
                tvFillterName.setText(position + 1 + " of " + cardSize);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void reFreshData() {
        // Repeats the first request with the same UUID, role type, code and handler.
        urlUtilUnionReport.getUnionsByUuid(handler, sp.getUUID(), sp.getRoleType(), 1);
    }

    //根据滚动距离处理UI
    public void onChangedScroolUi(int i) {
        if (ly_fillter != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ly_fillter.getLayoutParams();
            // The converted distance is negated, so a larger i pushes the filter row further down
            // through a more negative bottom margin, and 0 puts it back.
            layoutParams.bottomMargin = -DisplayUtils.px2dp(getActivity(), i);
            ly_fillter.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 1 is parsed, with msg.obj's string form read as Unions JSON; every message is
        // still passed on to the superclass.
        if (msg.what == 1) {
            msg.arg1 = -1;
            Unions unions = gson.fromJson(msg.obj.toString(), Unions.class);

            // Nothing changes when rt or its union list is null or empty, so the previous cards
            // and label stay.
            if (unions.getRt() != null &&
                    unions.getRt().getUnions() != null && unions.getRt().getUnions().size() > 0) {
                viewPager.setAdapter(new UnionCardPagerAdapter(getActivity(), unions.getRt().getUnions()));

                cardSize = unions.getRt().getUnions().size();
                list.clear();
                // The filter row appears only with more than three unions; with fewer, the list
                // stays empty after the clear above, and INVISIBLE keeps its layout space.
                if (cardSize > 3) {
                    ly_fillter.setVisibility(View.VISIBLE);
                    for (int i = 0; i < cardSize; i++) {
                        BigDigitalInfo info = new BigDigitalInfo();
                        info.showName = unions.getRt().getUnions().get(i).getUnionName();
                        list.add(info);
                    }
                } else {
                    ly_fillter.setVisibility(View.INVISIBLE);
                }

                //设置viewPager开始时的默认位置
                if (unions.getRt().getUnions().size() > 2) {
                    // With more than two cards the pager starts on the second one: 5 unions start
                    // at item 1 with the label "2 of 5", and 2 unions start at item 0 with the
                    // label "1 of 2".
                    viewPager.setCurrentItem(1);
                    tvFillterName.setText("2" + " of " + cardSize);
                } else {
                    viewPager.setCurrentItem(0);
                    tvFillterName.setText("1" + " of " + cardSize);
                }
            }
        }
        return super.handleMessage(msg);
    }

    @OnClick({R.id.ly_fillter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_fillter:
                // Turns the arrow to 180 degrees while the popup is open; changedFillterUi turns
                // it to 360.
                ViewRotation(180);
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_wk_list_view, null);
                contentView.setBackgroundColor(getResources().getColor(R.color.white));

                ListView lv = handleListView(contentView, getActivity(), list);
                initPop(ly_fillter, contentView);
                FillterLinstener(lv);
                break;
        }
    }

    /**
     * Animates over 500 ms from the arrow's current rotation to the absolute angle ro, so calling
     * it again with the same value leaves the arrow where it is.
     */
    public void ViewRotation(int ro) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgSelect, "rotation",
                new float[]{ro});
        mAnimator.setDuration(500);
        mAnimator.start();
    }

    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        ViewRotation(360);
    }

    /**
     * Builds a fresh adapter over the given list and keeps it in mFilterParentAdapter, so later
     * page changes and item clicks refresh this same popup.
     */
    public ListView handleListView(View contentView, Context context, List<? extends BaseFillterModel> list) {
        ListView mLv;
        mLv = (ListView) contentView.findViewById(R.id.listview);
        mFilterParentAdapter = new BaseFillterAdapter(context, list);
        mLv.setAdapter(mFilterParentAdapter);
        return mLv;
    }

    private void FillterLinstener(ListView lv) {
        //parnent listview监听覆写
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the pager, marks the chosen row, updates the label and turns it green,
                // then closes the popup; the page change may also run onPageSelected.
                viewPager.setCurrentItem(position);
                FillterHelper.setFillterStatus(list, position);
                mFilterParentAdapter.notifyDataSetChanged();
                tvFillterName.setText(position + 1 + " of " + cardSize);
                tvFillterName.setTextColor(getActivity().getResources().getColor(R.color.green00));
                popWindow.dissmiss();
            }
        });
    }

}
