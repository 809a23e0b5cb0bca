/*
 * Shows the list of separately priced courses and lets the user add a course to the cart or open
 * its details. initData attaches this view to the presenter and requests the list for the term,
 * school and user stored in UserShared. The presenter answers through performBoutiquePackUI and
 * performAddCartUI. initView builds the adapter with a title header and a tip footer, and the
 * adapter reports clicks back through the OnselectCartListener methods. The clicked position is
 * kept between a cart request and its result.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.CustomizedCourseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.CustomizedCourseEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.CustomizedCourseContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.CustomizedCoursePersenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.List;

public class CustomizedCourseFragment extends BaseFrameFragment<CustomizedCoursePersenter, CustomizedCourseEngineImpl> implements CustomizedCourseContract.View, CustomizedCourseAdapter.OnselectCartListener {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.main_myfragment)
    RelativeLayout mainMyfragment;
    @BindView(R.id.ry_nodata_bg)
    RelativeLayout ryNodataBg;
    @BindView(R.id.tip_view)
    LinearLayout tipView;
    private View mHeadView;
    private CustomizedCourseAdapter adapter;
    private UserShared userSharedPrefs;
    private int mClickItemPosition;
    private String mCourseId;
    private View tipLayout;
    /**
     * Set on the first onResume and not reset in onPause, so refreshData does nothing until the
     * page has been shown once.
     */
    boolean isshowed = false;

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_customizedcourse);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public void initData() {
        super.initData();
        userSharedPrefs = new UserShared(getActivity());
        mPresenter.attachView(this);
        mPresenter.getCustomizedCourse(userSharedPrefs.getTermId(), userSharedPrefs.getSchoolId(), userSharedPrefs.getId());
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (isshowed) {
            // Skips the request while the presenter or model is not yet in place.
            if (mPresenter != null && mModel != null) {
                mPresenter.getCustomizedCourse(userSharedPrefs.getTermId(), userSharedPrefs.getSchoolId(), userSharedPrefs.getId());
            }
        }
    }


    @Override
    public void initView() {
        super.initView();
        mHeadView = View.inflate(getActivity(), R.layout.view_title, null);
        mHeadView.findViewById(R.id.ly_fillter).setVisibility(View.GONE);
        TextView mTextTitle = (TextView) mHeadView.findViewById(R.id.tv_title_name);
        mTextTitle.setText("单独定价课程");
        // The adapter starts with no data, and the header view added next takes the first row,
        // ahead of the courses.
        adapter = new CustomizedCourseAdapter(null, userSharedPrefs);
        adapter.addHeaderView(mHeadView);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        adapter.setOnSelectCartListener(this);
        // The footer tip stays in the list and is only shown or hidden by performBoutiquePackUI.
        tipLayout = View.inflate(getActivity(), R.layout.tip_layout, null);
        adapter.addFooterView(tipLayout);
    }

    @Override
    public void onItemClickCart(Course course, int position) {
        // Kept for performAddCartUI, which marks the matching row once the cart request returns.
        mClickItemPosition = position;
        // Add2CarUtil decides whether this course may go into the cart; when it may not, nothing
        // further happens here.
        if (!Add2CarUtil.canAdd2Car(getActivity(), userSharedPrefs, course)) {
        } else {
            mCourseId = course.courseId;
            mPresenter.getadd2CartShop(userSharedPrefs.getTermId(), userSharedPrefs.getSchoolId(), userSharedPrefs.getId(), course.courseId);
        }
    }

    @Override
    public void onItemClick(Course course) {
        Intent intent;
        // Courses with an empty courseHomeH5 open the native detail screen, and others open the
        // web page screen; both are given the Course itself.
        if (TextUtils.isEmpty(course.courseHomeH5)) {
            intent = new Intent(getActivity(), CourseDetailActivity.class);
        } else {
            intent = new Intent(getActivity(), ShowNetPageActivity.class);
        }
        intent.putExtra("Course", course);
        startActivity(intent);
    }

    @Override
    public void onItemDelCarClick() {
        Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void performBoutiquePackUI(List<Course> courseSelectListData) {
        // A null or empty list shows the no-data background and tip view and hides the footer tip,
        // and the adapter keeps whatever data it already had.
        if (courseSelectListData == null || courseSelectListData.size() == 0) {
            ryNodataBg.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        } else {
            ryNodataBg.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            adapter.setNewData(courseSelectListData);
        }
    }

    @Override
    public void performAddCartUI(String data) {
        // Only the result "1" counts as success, and any other value leaves the list unchanged and
        // shows nothing; data must not be null here.
        if (data.equals("1")) {
            ((NewCourseSelectFragment) getParentFragment()).addCartShopSuccess();
            // The click position counts the header row, so one is subtracted: position 1 maps to
            // data index 0.
            adapter.getData().get(mClickItemPosition - 1).isSelectCart = "1";
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "课程已加至购物车，记得去'购物车'提交哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isshowed = true;
        // Page start here and page end in onPause use the same page name, so the statistics
        // service can pair them into one visit.
        StatService.onPageStart(getActivity(), "单独定价课程页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "单独定价课程页面");
    }
}
