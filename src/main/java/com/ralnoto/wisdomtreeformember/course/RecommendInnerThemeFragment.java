/*
 * Shows course-pack items in a two-column grid and handles adding a pack to the cart and opening
 * its detail page. The item list comes from setData or, when that was not called, from the "list"
 * argument set by newInstance. initView hands that list to the adapter and attaches the presenter.
 * Adapter callbacks trigger presenter requests, whose results return through the perform…UI
 * methods. Those methods use the position and icon stored by callBackAddCart to update that row
 * and to notify the parent NewCourseSelectFragment.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.RecommendInnerThemeAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.CourseBag;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.RecommendInnerThemeEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.RecommendInnerThemeContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.RecommendInnerThemePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.rx.RxCenter;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RecommendInnerThemeFragment extends BaseFrameFragment<RecommendInnerThemePresenter, RecommendInnerThemeEngineImpl> implements RecommendInnerThemeContract.View, RecommendInnerThemeAdapter.CallBackListener {


    /**
     * Filled through setData, or else from the "list" argument, before initView hands this list
     * to the adapter.
     */
    private List<BoutiqueChoiceItem> mList;
    private RecommendInnerThemeAdapter adapter;
    private UserShared sp;
    private int mCourseItemPosition;//代表加入购物车的position
    private String coursePackId;//代表加入购物车的coursepackId
    private ImageView imageView;//加入购物车时的图标

    @BindView(R.id.recyclerview) RecyclerView mRecyclerview;

    @Nullable
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recommendinner);
        // Binding must follow setContentView, since the views are looked up in getContentView().
        ButterKnife.bind(this, getContentView());
        Log.d("ContentValues", "onCreate: ");
    }

    public static RecommendInnerThemeFragment newInstance(
        ArrayList<BoutiqueChoiceItem> list) {
        Bundle args = new Bundle();
        // Stored as a Serializable under "list", the key that initView reads back.
        args.putSerializable("list", list);
        RecommendInnerThemeFragment fragment = new RecommendInnerThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void initData() {
        super.initData();
    }

    @Override public void initView() {
        super.initView();

        sp = new UserShared(getActivity());
        // A list set through setData takes precedence over the argument.
        if (mList == null && getArguments() != null) {
            mList = (List<BoutiqueChoiceItem>) getArguments().getSerializable("list");
        }
        adapter = new RecommendInnerThemeAdapter(mList, sp);
        adapter.setCallBackListener(this);
        // Two columns per row.
        mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerview.setAdapter(adapter);

        // Attaching lets presenter results reach this fragment's perform…UI methods.
        mPresenter.attachView(this);

        // Subscribes to MENU_SHOW_HIDE events on RxCenter; the handler only logs.
        RxCenter.INSTANCE.on("MENU_SHOW_HIDE", new Action1<Boolean>() {
            @Override
            public void call(Boolean hideOrShow) {
                Log.d("das", "da");
            }
        });
    }




    public void setData(List<BoutiqueChoiceItem> list) {
        mList = list;
    }

    @Override
    public void callBackAddCart(BoutiqueChoiceItem item, int position, ImageView img) {
        imageView = img;
        // Packs that contain paid courses or cannot be selected only show a toast and send no
        // request.
        if (item.isHavePayCourse() || !item.isCanSelect()) {
            Toast.makeText(getActivity(), "该课程系列包含付费课程，如需选课请联系服务工程师！", Toast.LENGTH_SHORT).show();
        } else {
            // Position and id are stored before the request, so performAddCartUI updates the row
            // that asked.
            if (Add2CarUtil.canAddCoursePack2Car(getActivity(), sp)) {
                mCourseItemPosition = position;
                coursePackId = item.getId() + "";
                mPresenter.getadd2CartShop(sp.getTermId(), sp.getSchoolId(), sp.getId(), item.getId() + "");
            }
        }
    }



    @Override
    public void callBackDelCart(BoutiqueChoiceItem item, int position) {
        // Shows a reminder toast only; no presenter request is made.
        Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callItemClick(int i) {
        // Records an access to the pack, then opens CourseBagActivity with a CourseBag built from
        // item i; limitCount carries the pack id as a string.
        mPresenter.getaddCoursePackAccessCount(adapter.getData().get(i).getId() + "");
        CourseBag bag = new CourseBag();
        bag.slogan = adapter.getData().get(i).getAdvertisingSlogan();
        bag.htmlUrl = adapter.getData().get(i).getPhoneUrl();
        bag.imgUrl = adapter.getData().get(i).getCoverPicture();
        bag.courseName = adapter.getData().get(i).getName();
        bag.limitCount = adapter.getData().get(i).getId() + "";

        Intent intent = new Intent(getActivity(), CourseBagActivity.class);
        Bundle bun = new Bundle();
        bun.putParcelable("courseBag", bag);
        intent.putExtras(bun);
        startActivity(intent);
    }

    @Override
    public void performAddCartUI(String rtEntity) {
        // 添加购物车成功，刷新主题列表item(已加入购物车状态)
        int newCode = Integer.parseInt(rtEntity);
        // rtEntity must parse as an int or parseInt throws. For example, "3" passes 3 and the
        // stored icon to the parent and marks the row as in the cart, while "0" or a negative code
        // changes nothing. The parent must be a NewCourseSelectFragment or the cast fails.
        if (newCode >= 1) {
            ((NewCourseSelectFragment) getParentFragment()).addCartShopPackSuccess(newCode, imageView);
            adapter.getData().get(mCourseItemPosition).setAllInShopcart(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only when rtEntity is exactly "true". It then gives the parent the course count of the
     * row at mCourseItemPosition, which only callBackAddCart sets, and marks that row as out of
     * the cart.
     */
    @Override
    public void performDelCartUI(String rtEntity) {
        // 删除购物车成功，刷新主题列表item(未加入购物车状态)
        if (rtEntity.equals("true")) {
            ((NewCourseSelectFragment) getParentFragment()).delCartShopPackSuccess(adapter.getData().get(mCourseItemPosition).getCourseNumber());
            adapter.getData().get(mCourseItemPosition).setAllInShopcart(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The access-count reply needs no UI change, so the body is empty.
     */
    @Override
    public void performAddCourseCountUI(String rtEntity) {

    }
}
