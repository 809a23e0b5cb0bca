/*
 * Shows the user's favourite courses in a pull-to-refresh list and lets them multi-select and
 * delete entries. Data lives in the presenter: `items` holds the courses and `selectItems` holds
 * one Boolean flag per item at the same index. The adapter renders that list, and long-press, tap
 * and the delete bar edit the flags. Results come back as EventCenter codes on the event bus: load
 * success or failure, delete request (104), delete success and delete failure. A successful delete
 * sends the "interest_list_changed" broadcast, and this fragment's own receiver registers for that
 * same action name and reloads.
 */
package com.ralnoto.wisdomtreeformember.customs.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.customs.activity.MyCourseActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.NewMainCourseDetialActivity;
import com.ralnoto.wisdomtreeformember.customs.adapter.InterestCourseAdapter1;
import com.ralnoto.wisdomtreeformember.customs.base.CourseCommonFragment;
import com.ralnoto.wisdomtreeformember.customs.bean.DeleteBean;
import com.ralnoto.wisdomtreeformember.customs.prerenter.CourseRequestInf;
import com.ralnoto.wisdomtreeformember.customs.prerenter.InterestCoursePresenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.GlideUtils;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class InterestCourseFragment extends CourseCommonFragment<InterestCoursePresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private UserShared sp;
    View topView;
    ImageView dafaultImage;
    private RecyclerView mRecyclerView;
    public InterestCourseAdapter1 mAdapter;
    private TextView find, textTitle, noData, noData_one;
    private LinearLayout delete;
    private SwipeRefreshLayout refresh_layout_sn;
    private BroadcastReceiver changeReceiver;

    public static InterestCourseFragment newInstance(View view) {
        InterestCourseFragment fragment = new InterestCourseFragment();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return fragment;
    }

    @Override
    protected InterestCoursePresenter createPresent() {
        return new InterestCoursePresenter();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The receiver reloads the list from the server whenever another screen announces a
        // favourites change.
        changeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                mPresent.getRequestData(false, sp.getId());
            }
        };
        // Registered here and unregistered in onDestroy, so each registration must be paired with
        // that teardown.
        Action.setRecommandChangedReceiver(getActivity(), changeReceiver, "interest_list_changed");

        return inflater.inflate(R.layout.fragment_interest_course_recycler_view, container, false);
    }

    @Override
    protected void initViewsAndEvents() {
        // `sp` is read by the receiver, initData, onRefresh and the retry click, so it must be set
        // before any of them runs.
        sp = new UserShared(getActivity());
        noData = (TextView) view.findViewById(R.id.noData);
        noData_one = (TextView) view.findViewById(R.id.noData_one);
        refresh_layout_sn = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout_sn);
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        noData.setOnClickListener(this);
        dafaultImage = (ImageView) view.findViewById(R.id.fragment_interest_course_default_image);
        Glide.with(context).load(R.mipmap.study_ico_no).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).transform(new GlideUtils.CropCircleTransformation(context)).into(dafaultImage);
        textTitle = (TextView) view.findViewById(R.id.fragment_interest_course_default_text);
        find = (TextView) view.findViewById(R.id.fragment_interest_course_default_btn);
        find.setOnClickListener(this);
        topView = view.findViewById(R.id.activity_interest_course_refresh_view1);

        delete = (LinearLayout) view.findViewById(R.id.fragment_interest_course_text_ll);
        delete.setOnClickListener(this);
        delete.setBackgroundColor(0xFFFFFFFF);
        view.findViewById(R.id.fragment_interest_course_cancel).setOnClickListener(this);

        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_interest_course_recycler);
        defaultText(mRecyclerView, textTitle, find);
        initRecyclerView(mRecyclerView);

        // The adapter is built on the presenter's `items` list and gets this fragment, through
        // which it can read the selection flags with getSelectItems.
        mAdapter = new InterestCourseAdapter1(mPresent.items, context, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-press enters selection mode only once. It builds a fresh all-false flag
                // list exactly as long as `items`, keeping the two lists aligned by index.
                if (!isState) {
                    mPresent.selectItems = new ArrayList<>();
                    for (int i = 0; i < mPresent.items.size(); i++) {
                        mPresent.selectItems.add(false);
                    }
                    setState(true, delete);
                    mAdapter.setIsState(true);
                }
                // Returning false does not consume the long-press, so the event is not marked as
                // handled.
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row at the last index always finishes the host activity, whether or
                // not selection mode is on.
                if (position == mPresent.items.size() - 1) {
                    ((MyCourseActivity) getActivity()).finish();
                } else {
                    // In selection mode a tap flips both the row's checkbox and the matching flag,
                    // so the two stay in step before the redraw.
                    if (isState) {
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.adapter_interest_course_check_box);
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                            mPresent.selectItems.set(position, false);
                        } else {
                            checkBox.setChecked(true);
                            mPresent.selectItems.set(position, true);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Only type-2 entries open the detail screen. Type-1 taps do nothing.
                        // Request code 111 makes onActivityResult redraw the list on return.
                        if (2 == mPresent.items.get(position).type) {
                            Intent new_course_detail_intent = new Intent(context, NewMainCourseDetialActivity.class);
                            new_course_detail_intent.putExtra("courseId", mPresent.items.get(position).id);
                            new_course_detail_intent.putExtra("courseName", mPresent.items.get(position).courseName);
                            new_course_detail_intent.putExtra("coverPictureUrl", mPresent.items.get(position).courseImg);
                            new_course_detail_intent.putExtra("from", 2);
                            getActivity().startActivityForResult(new_course_detail_intent, 111);
                        } else if (1 == mPresent.items.get(position).type) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a redraw of the current data happens here; no reload is requested.
        if (requestCode == 111) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresent.getRequestData(false, sp.getId());
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * 事件响应方法
     *
     * @param eventCenter 消息
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // Handles the presenter's results and the delete request, which arrive on the event bus
        // because isBindEventBusHere returns true.
        switch (eventCenter.getEventCode()) {
            case CourseRequestInf.INTEREST_COURSE:
                // Load succeeded with data: the default image, text and button are hidden and the
                // list is shown. Every branch ends by stopping the refresh spinner.
                if (mPresent.items.size() > 0) {
                    viewHide(dafaultImage, true);
                    viewHide(textTitle, true);
                    viewHide(find, true);
                    viewHide(mRecyclerView, false);
                    noData.setVisibility(View.GONE);
                    noData_one.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    noData.setVisibility(View.GONE);
                    noData_one.setVisibility(View.GONE);
                    login(mRecyclerView, dafaultImage, textTitle, find);
                }
                refresh_layout_sn.setRefreshing(false);
                break;
            // Load failed: existing rows are kept if there are any. Otherwise the retry text
            // `noData` is shown and the list and default views are all hidden.
            case CourseRequestInf.INTEREST_COURSE_FAIL:
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (mPresent.items.size() > 0) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    noData.setVisibility(View.VISIBLE);
                    noData_one.setVisibility(View.VISIBLE);
                    viewHide(dafaultImage, true);
                    viewHide(textTitle, true);
                    viewHide(find, true);
                    viewHide(mRecyclerView, true);
                }
                refresh_layout_sn.setRefreshing(false);
                break;
            // Event 104 asks to delete the selection. It sends the selected items as JSON
            // `DeleteBean` pairs of id and type. This loop needs `selectItems` to be at least as
            // long as `items`.
            case 104:
                deleteMaps.clear();
                for (int i = 0; i < mPresent.items.size(); i++) {
                    if (mPresent.selectItems.get(i)) {
                        DeleteBean deleteBean = new DeleteBean(mPresent.items.get(i).id + "", mPresent.items.get(i).type + "");
                        deleteMaps.add(deleteBean);
                    }
                }
                if (deleteMaps.size() > 0) {
                    // The dialog opened here stays up, because the check at the end of this method
                    // skips code 104.
                    mDialog.show();
                    mPresent.getRequestDataDelete(GsonUtils.toJson(deleteMaps), sp.getId());
                } else {
                    showToast("当前未选中项目");
                }
                break;
            // Delete succeeded: the selected rows are removed locally. If one row or none remains,
            // the list is emptied, the empty state is shown and selection mode is left.
            case CourseRequestInf.THREE_CODE3:
                delSelections();
                if (mPresent.items.size() <= 1) {
                    mPresent.items.clear();
                    mAdapter.notifyDataSetChanged();
                    login(mRecyclerView, dafaultImage, textTitle, find);
                    mPresent.selectItems.clear();
                    mAdapter.setIsState(false);
                }
                if (mPresent.items.size() <= 0) {
                    setState(false, delete);
                }
                // This announces the change to other screens and, through this fragment's own
                // receiver, triggers a fresh reload.
                Action.sendCollectionChangeBroadcast(getActivity(), "interest_list_changed");
                break;
            case CourseRequestInf.COURSE_FINISH_CODE:
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                showToast("删除失败");
                break;
            default:
                break;
        }
        // The dialog is dismissed after any event code except 104, which has just shown it for
        // the delete request.
        if (eventCenter.getEventCode() != 104 && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns the presenter's live list itself, not a copy. It is replaced whenever selection mode
     * starts or rows are deleted, so callers should not keep it.
     */
    public ArrayList<Boolean> getSelectItems() {
        return mPresent.selectItems;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_interest_course_default_btn:
                ((MyCourseActivity) getActivity()).finish();
                break;
            case R.id.fragment_interest_course_cancel:
                // Cancel clears the flags and leaves selection mode without touching `items`.
                mPresent.selectItems.clear();
                mAdapter.setIsState(false);
                setState(false, delete);
                break;
            case R.id.fragment_interest_course_text_ll:
                // Builds a comma-separated id string from the selected rows and counts them in
                // `dialogMaps`. For example, with rows 7, 8 and 9 and flags [true, false, true],
                // `ids` becomes "7,9" and the dialog asks about 2 courses.
                dialogMaps.clear();
                String ids = "";
                for (int i = 0; i < mPresent.items.size(); i++) {
                    if (mPresent.selectItems.get(i)) {
                        dialogMaps.add("1");
                        if (!TextUtils.isEmpty(ids)) {
                            ids = ids + ",";
                        }
                        ids = ids + mPresent.items.get(i).id;
                    }
                }
                if (!TextUtils.isEmpty(ids)) {
                    showDialog(dialogMaps.size(), ids);
                } else {
                    showToast("当前未选中项目!");
                }
                break;
            // The retry text reloads the list after a failed load.
            case R.id.noData:
                mPresent.getRequestData(false, sp.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Asks for confirmation before deleting. The confirm button sends the plain comma-separated
     * ids, unlike event 104, which sends JSON. The dialog is shown only while the activity is
     * alive and this fragment is attached.
     */
    private void showDialog(int num, final String ids) {
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(getActivity()).setMessage("确定删除" + num + "门课程?").
                setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresent.getRequestDataDelete(ids, sp.getId());
                    }
                }).setNegativeButton("取消", null).create();
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            videoPlayDialog.show();
        }
    }

    /**
     * Removes the flagged rows in two passes. Flagged slots are first set to null, so indexes stay
     * aligned with `selectItems` during the loop; then every null is removed. For example, [A, B,
     * C] with flags [false, true, false] becomes [A, null, C], then [A, C], and the flags are
     * rebuilt as [false, false].
     */
    private void delSelections() {
        if (mPresent.selectItems.contains(true)) {
            for (int i = 0; i < mPresent.items.size(); i++) {
                if (mPresent.selectItems.get(i)) {
                    mPresent.items.set(i, null);
                }
            }

            while (mPresent.items.contains(null)) {
                mPresent.items.remove(null);
            }

            mPresent.selectItems = new ArrayList<>();
            for (int i = 0; i < mPresent.items.size(); i++) {
                mPresent.selectItems.add(false);

            }
            // The adapter is given the pruned list and redrawn. If nothing is left, selection mode
            // and the delete bar are turned off.
            mAdapter.setData(mPresent.items);
            mAdapter.notifyDataSetChanged();
            if (mPresent.items.size() == 0) {
                mAdapter.setIsState(false);
                setState(false, delete);
            }
        }
    }

    @Override
    public void onRefresh() {
        mPresent.getRequestData(false, sp.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration made in initView. initView must therefore have run, or
        // unregisterReceiver would be given a null receiver.
        getActivity().unregisterReceiver(changeReceiver);
    }
}
