/*
 * Shows the course-series packs for the current term, school and user in a list, and handles
 * adding a pack to the cart and opening a pack's detail page. initData attaches the presenter and
 * requests the packs; performBoutiquePackUI then appends the result, or replaces the list when
 * refreshData asked for the load. A "view_changed" broadcast calls refreshData. Adapter callbacks
 * record the tapped row in mClickItemPosition, so the presenter's later cart result updates that
 * row and the parent NewCourseSelectFragment. Baidu StatService page timing is started in onResume
 * and ended in onPause under the same page name.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.BoutiqueChoiceAdapter;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.CourseBag;
import com.ralnoto.wisdomtreeformember.course.vo.NationBoutique;
import com.ralnoto.wisdomtreeformember.course.vo.ResearchClass;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.BoutiqueChoiceEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.BoutiqueChoiceContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.BoutiqueChoicePresenter;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.List;

/**
 * Fragment:精品选课
 */

public class BoutiqueChoiceFragment extends BaseFrameFragment<BoutiqueChoicePresenter, BoutiqueChoiceEngineImpl>
        implements BoutiqueChoiceContract.View, BoutiqueChoiceAdapter.CallBackListener {

    /**
     * List of packs, filled through the adapter below.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;


    /**
     * Empty-state background, shown when a load returns no packs.
     */
    @BindView(R.id.ry_nodata_bg)
    RelativeLayout ryNodataBg;


    /**
     * Cart icon view.
     */
    private ImageView mShoppingCartIv;//结算图标
    /**
     * Cart count text view.
     */
    private TextView mShoppingCartCountTv;//购物车数量

    /**
     * Supplies the term, school and user ids sent with every presenter request. It is only set in
     * initData.
     */
    private UserShared sp;
    private View tip_layout;

    /**
     * Holds the loaded packs; every callback reads rows from its data list by index.
     */
    private BoutiqueChoiceAdapter adapter;

    private RelativeLayout mShoppingCartRly;
    /**
     * Image of the last tapped row, handed to the parent fragment when an add-to-cart result
     * succeeds.
     */
    ImageView mGoodsImg; //商品动画图

    private BroadcastReceiver carChangeReceiver;

    private float[] mCurrentPosition = new float[2];
    /**
     * 路径测量
     */
    PathMeasure mPathMeasure;
    private int goodsCount = 3;
    /**
     * Row index remembered from callBackImg; performAddCartUI and performDelCartUI update the row
     * at this index.
     */
    int mClickItemPosition; //点击的条目位置


    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_boutiquechoice);
        ButterKnife.bind(this, getContentView());
        Log.d("ContentValues", "onCreate: ");
        //注册广播
        viewChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshData();
            }
        };
        Action.setRecommandChangedReceiver(getContext(), viewChangeReceiver, "view_changed");
    }

    @Override
    public void initData() {
        super.initData();
        // sp must exist before the first request, because the ids are read from it.
        sp = new UserShared(getActivity());
        mPresenter.attachView(this);
        mPresenter.getBoutiquePack(sp.getTermId(), sp.getSchoolId(), sp.getId());
    }

    /**
     * 刷新数据
     */
    private BroadcastReceiver viewChangeReceiver;
    /**
     * True between refreshData and the next non-empty load; it makes that load replace the list
     * instead of appending to it.
     */
    private boolean isRefresh = false;

    public void refreshData() {
        isRefresh = true;
        // A broadcast that arrives before initData has set sp is ignored.
        if (sp != null) {
            mPresenter.getBoutiquePack(sp.getTermId(), sp.getSchoolId(), sp.getId());
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter starts with no data; performBoutiquePackUI fills it later.
        adapter = new BoutiqueChoiceAdapter(null, sp, getActivity());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(adapter);

        tip_layout = View.inflate(getActivity(), R.layout.tip_layout, null);

        // The tip view stays as a footer below all pack rows.
        adapter.addFooterView(tip_layout);
    }

    @Override
    public void initListener() {

        super.initListener();
        adapter.setCallBackListener(this);
    }

    /**
     * Replaces the list's layout params with match-parent params and zero margins; the list is
     * skipped when it is not bound.
     */
    public void setLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        if (mRecyclerview != null) {
            mRecyclerview.setLayoutParams(params);
        }

    }


    /**
     * 领取课程系列包
     */
    @Override
    public void callBackImg(ImageView goodsImg, BoutiqueChoiceItem item, int position) {
        // The image is kept even when the add is refused.
        mGoodsImg = goodsImg;
        // Only packs without paid courses that are still selectable go to the cart. A paid pack
        // shows the contact message. A pack that is not selectable is reported as already in the
        // cart.
        if (!item.isHavePayCourse() && item.isCanSelect()) {
            if (Add2CarUtil.canAddCoursePack2Car(getActivity(), sp)) {
                //加入购物车
                mClickItemPosition = position;
                // The pack id is sent as text; the result comes back in performAddCartUI.
                mPresenter.getadd2CartShop(sp.getTermId(), sp.getSchoolId(), sp.getId(), item.getId() + "");
            }
        } else if (item.isHavePayCourse()) {
            Toast.makeText(getActivity(), "该课程系列包含付费课程，如需选课请联系服务工程师！", Toast.LENGTH_SHORT).show();
        } else if (!item.isCanSelect()) {
            Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void callBackDelCart(BoutiqueChoiceItem item, int position) {

        Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callItem(int i) {
        //记录访问次数
        mPresenter.getaddCoursePackAccessCount(adapter.getData().get(i).getId() + "");

        CourseBag bag = new CourseBag();
        bag.slogan = adapter.getData().get(i).getAdvertisingSlogan();
        bag.htmlUrl = adapter.getData().get(i).getPhoneUrl();
        bag.imgUrl = adapter.getData().get(i).getCoverPicture();
        bag.courseName = adapter.getData().get(i).getName();
        bag.limitCount = adapter.getData().get(i).getId() + "";

        Intent intent = new Intent(getActivity(), CourseBagActivity.class);
        Bundle bun = new Bundle();
        bun.putString("view_changed", "view_changed");
        bun.putParcelable("courseBag", bag);
        intent.putExtras(bun);
        startActivity(intent);

        //刷新浏览次数
        int viewNum = adapter.getData().get(i).getPageView();
        adapter.getData().get(i).setPageView(++viewNum);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void callClass(ResearchClass cl) {
        CourseBag bag = new CourseBag();
        bag.slogan = cl.classAdSlogan;
        bag.htmlUrl = cl.classUrl;
        bag.imgUrl = cl.coverPicture;
        bag.courseName = cl.className;
        bag.limitCount = cl.id;

        Intent intent = new Intent(getActivity(), CourseBagActivity.class);
        Bundle bun = new Bundle();
        bun.putParcelable("courseBag", bag);
        bun.putString("view_changed", "view_changed");
        intent.putExtras(bun);
        startActivity(intent);

        //记录访问次数
        mPresenter.getaddCoursePackAccessCount(bag.limitCount + "");
        //刷新浏览次数
        int viewNum = adapter.getData().get(cl.position).getPageView();
        adapter.getData().get(cl.position).setPageView(++viewNum);
        adapter.notifyDataSetChanged();
    }

    //---------------------------------------UI数据处理---------------------------

    @Override
    public void performBoutiquePackUI(List<BoutiqueChoiceItem> rtEntity) {
        // On a null or empty result only the empty background is shown; the old rows and isRefresh
        // stay unchanged, so the next non-empty load still replaces the list.
        if (rtEntity == null || rtEntity.size() == 0) {
            ryNodataBg.setVisibility(View.VISIBLE);
        } else {
            ryNodataBg.setVisibility(View.GONE);
            if (isRefresh) {
                adapter.setNewData(rtEntity);
                isRefresh = false;
            } else {
                adapter.addData(rtEntity);
            }
        }
    }

    @Override
    public void performNationBoutiqueUI(NationBoutique rtEntity) {
    }

    @Override
    public void performAddCartUI(String code) {
        // code must be numeric or parseInt throws; a count of 1 or more counts as success, for
        // example "2" passes 2 to the parent.
        int newCode = Integer.parseInt(code);
        if (newCode >= 1) {
            ((NewCourseSelectFragment) getParentFragment()).addCartShopPackSuccess(newCode, mGoodsImg); //设置购物车相关图标的显示信息
            adapter.getData().get(mClickItemPosition).setAllInShopcart(true);
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void performDelCartUI(String rtEntity) {
        // Only the exact string "true" counts as a successful removal; the course number of the
        // remembered row goes to the parent.
        if (rtEntity.equals("true")) {
            ((NewCourseSelectFragment) getParentFragment()).delCartShopPackSuccess(adapter.getData().get(mClickItemPosition).getCourseNumber()); //设置购物车相关图标的显示信息
            adapter.getData().get(mClickItemPosition).setAllInShopcart(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void performAddCourseCountUI(String rtEntity) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only while the fragment is still attached to an activity.
        if (viewChangeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(viewChangeReceiver);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd so that the two calls pair up.
        StatService.onPageStart(getActivity(), "精选课程页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "精选课程页面");
    }
}
