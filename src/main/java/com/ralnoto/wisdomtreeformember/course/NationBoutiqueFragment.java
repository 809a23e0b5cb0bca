/*
 * Shows the nationwide boutique course list in a RecyclerView whose adapter has a banner header
 * and a hidden end-of-list tip footer. The list is filled page by page through the presenter,
 * using the term, school and user ids from UserShared. Broadcasts and refreshData reset pageNum to
 * 1 and set isRefresh, so the next response replaces the rows, while load-more requests raise
 * pageNum and their responses are appended. Cart clicks pass the Add2CarUtil check and go to the
 * presenter, and a result of "1" marks the clicked row and notifies the parent fragment. The
 * receivers registered in onCreate are unregistered in onDestroy.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralnoto.wisdomtreeformember.adapter.RecommendAdapter;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.NationBoutique;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.BoutiqueChoiceEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.BoutiqueChoiceContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.BoutiqueChoicePresenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.RoundRectImage;
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 说明：精品课程==>全国精品
 */

public class NationBoutiqueFragment extends BaseFrameFragment<BoutiqueChoicePresenter,BoutiqueChoiceEngineImpl>
        implements BoutiqueChoiceContract.View,RecommendAdapter.OnselectCartListener{

    View tip_layout;
    private String mCourseId;
    private UserShared sp;
    private BroadcastReceiver viewChangeReceiver,carChangeReceiver;
    private RoundRectImage img;
    private ImageView mShoppingCartIv;
    private TextView mShoppingCartCountTv;
    private RelativeLayout mShoppingCartRly;
    private RecommendAdapter adapter;
    View headView;
    PathMeasure mPathMeasure;
    private float[] mCurrentPosition = new float[2];
    /**
     * Adapter position of the last row sent to the cart. It counts the header row, so
     * performAddCartUI subtracts one to index the data list.
     */
    private int mClickItemPosition;
    private int goodsCount=3;
    /**
     * True from refreshData until the next list response is handled. It makes
     * performNationBoutiqueUI replace the rows instead of appending them.
     */
    private boolean isRefresh=false;
    /**
     * One-based page number, sent with each list request as a string. refreshData resets it and
     * the load-more listener raises it.
     */
    int pageNum=1;
    /**
     * Rows requested per page. A response with fewer rows than this is treated as the last page.
     */
    int pageSize=20;
    String  sortBy="-1";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ry_nodata_bg)
    RelativeLayout ryNodataBg;
    @Override
    @Nullable
    public void  onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_boutiquechoice);
        ButterKnife.bind(this, getContentView());
        Log.d("ContentValues", "onCreate: ");
        // Reloads the first page on every broadcast it receives, with no check of the action.
        viewChangeReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
              refreshData();
            }
        };
        carChangeReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // TextUtils.equals is null-safe, so an intent without an action is simply ignored
                // here.
                if (TextUtils.equals(intent.getAction(), "car_changed")) {
                    refreshData();
                }
            }
        };

        // Both receivers are registered through Action under the action names view_changed and
        // car_changed.
        Action.setRecommandChangedReceiver(getContext(),viewChangeReceiver,"view_changed");
        Action.setRecommandChangedReceiver(getContext(),carChangeReceiver,"car_changed");
    }

    @Override
    public void initData() {
        super.initData();
        // sp is created only here. refreshData skips its request while sp is still null, so a
        // broadcast that arrives earlier has no effect.
        sp = new UserShared(getActivity());
        mPresenter.attachView(this);
        // The first page is requested with isRefresh false, so its rows go through the append
        // branch of performNationBoutiqueUI.
        mPresenter.getNationBoutiqueCourse(sp.getTermId(), sp.getSchoolId(), sp.getId(),pageNum+"",pageSize+"" ,sortBy);
    }

    public void refreshData(){
        // Set before the request so the response replaces the list instead of adding page 1 after
        // the pages already loaded.
        isRefresh=true;
        pageNum=1;
        if (sp!=null) {
            mPresenter.getNationBoutiqueCourse(sp.getTermId(), sp.getSchoolId(), sp.getId(), pageNum + "", pageSize + "", sortBy);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The banner header takes adapter position 0, which is why performAddCartUI offsets row
        // positions by one. Its image is rebound on each list response.
        headView=View.inflate(getActivity(), R.layout.banner,null);
        tip_layout=View.inflate(getActivity(),R.layout.tip_layout,null);
        img=(RoundRectImage) headView.findViewById(R.id.img_banner);
        adapter = new RecommendAdapter(null, sp, getActivity());
        adapter.setOnSelectCartListener(this);
        adapter. addHeaderView(headView);
        adapter. addFooterView(tip_layout);
        // The tip stays hidden until a response shorter than pageSize marks the end of the list.
        tip_layout.setVisibility(View.GONE);
        mRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Gives the adapter the load-more layout and the ids of its loading, failed and ended
        // views.
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.baseadapter_view_load_more;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });
    }

    public void setLayoutParams() {
        // Replaces the recycler view's params with match-parent, zero-margin LinearLayout params.
        // The null check skips this when the views are not bound.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0,0,0,0);
        if (mRecyclerview != null) {
            mRecyclerview.setLayoutParams(params);
        }
    }
    @Override
    public void onItemClickCart(Course course, int position) {
        // Position is stored only after the check passes, so it is only used by the response of a
        // request that was actually sent.
     if (Add2CarUtil.canAdd2Car(getActivity(),sp,course)) {
        mClickItemPosition=position;
        this.mCourseId = course.courseId;
         mPresenter.add2CartShop(sp.getTermId(), sp.getSchoolId(), sp.getId(), course.courseId);
     }
    }

    @Override
    public void onItemClick(Course course) {
        if (course!=null){
            Intent it=null;
            // A course with an empty courseHomeH5 opens CourseDetailActivity, and any other course
            // opens ShowNetPageActivity. Both receive the course under the extra key Course.
            if (TextUtils.isEmpty(course.courseHomeH5)){
                 it=new Intent(getActivity(),CourseDetailActivity.class);
            }else {
                 it=new Intent(getActivity(),ShowNetPageActivity.class);
            }
          it.putExtra("Course",course);
            startActivity(it);
        }
    }



    @Override
    public void performBoutiquePackUI(List<BoutiqueChoiceItem> rtEntity) {
    }


    @Override
    public void performAddCartUI(String rtEntity) {
        // Only the result string "1" counts as success. A null or any other value leaves the
        // screen unchanged, and the cast below requires the parent to be NewCourseSelectFragment.
        if (rtEntity != null && rtEntity.equals("1")) {
            //刷新购物车
            ((NewCourseSelectFragment) this.getParentFragment()).addCartShopSuccess();
            List<Course> courses = adapter.getData();
            // A tap at adapter position 3, just below the header row, updates courses.get(2).
            courses.get(mClickItemPosition-1).isSelectCart="1";
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void performDelCartUI(String rtEntity) {

    }

    @Override
    public void onItemClickDelCart(Course course, int position) {
        Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void performAddCourseCountUI(String rtEntity) {

    }

    @Override
    public void performNationBoutiqueUI(NationBoutique rtEntity) {
        List<Course> rt = rtEntity.getRt();
        // The banner is rebound to the cover image on every response, not only on the first page.
        x.image().bind(img, rtEntity.getCoverImg());
        // A refresh replaces the whole list, and an empty result shows the no-data background. Any
        // other response with a non-null list appends its rows.
        if (isRefresh){
            if (rt == null || rt.size() == 0) {
                adapter.setNewData(new ArrayList<>());
                ryNodataBg.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(rt);
                ryNodataBg.setVisibility(View.GONE);
            }
            isRefresh=false;
            tip_layout.setVisibility(View.GONE);
        }else if (rt != null) {
            adapter.addData(rt);
        }
        // The load-more listener is set again on each response. Each trigger raises pageNum first,
        // so the request asks for the next page, and because isRefresh is false its response is
        // appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum=pageNum+1;
                mPresenter.getNationBoutiqueCourse(sp.getTermId(), sp.getSchoolId(), sp.getId(),pageNum+"",pageSize+"" ,sortBy);

            }
        });
        // Closes the current load-more state before checking whether this response was the last
        // page.
        adapter.loadMoreComplete();
        // isRefresh was already cleared in the refresh branch, so this check applies after
        // refreshes too. With pageSize 20, a 12-row response ends loading and shows the tip, while
        // a 20-row response leaves load-more active.
        if (!isRefresh&&(rt == null || rt.size() < pageSize)) {
            adapter.loadMoreEnd();
            tip_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // onCreate creates both receivers together, so checking viewChangeReceiver alone covers
       // both. An attached activity is needed to unregister them.
       if (viewChangeReceiver!=null&&getActivity()!=null) {
           getActivity().unregisterReceiver(viewChangeReceiver);
           getActivity().unregisterReceiver(carChangeReceiver);
       }

    }
}
