/*
 * Base fragment for MVP screens. It creates the presenter and model in onCreate, links them to
 * this view, and unlinks them in onDestroy. It also shows a bottom popup list of sort options:
 * initPop inflates the popup, handleListView fills the list through mockData, and a tap turns the
 * row into a sort code. That code goes to the listener registered with setOnClickSortLisener
 * before the popup is dismissed. The last tapped row stays in mClickItemPositon so the next popup
 * marks it as selected.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.adapter.SortAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFrameFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment implements BaseView {
    public P mPresenter;
    public M mModel;
    private onClickPosition mlisener;
    protected CustomPopWindow mListPopWindow;
    private List<FilterBean> mStringList;
    /**
     * Index of the last tapped row. It starts at 0 and lasts across popups, so mockData marks that
     * row as selected the next time the list is built.
     */
    int mClickItemPositon = 0;//初始选择



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TUtil.getT is called with index 0 for the presenter and index 1 for the model, the same
        // order as the type parameters P and M.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this instanceof BaseView)
            mPresenter.attachVM(this, mModel);
    }

    @Override
    public void onDestroy() {
        // detachVM clears the presenter's RxCenter and drops its model and view references. The
        // null check covers a presenter that was never assigned.
        if (mPresenter != null)
            mPresenter.detachVM();
        super.onDestroy();
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestError(String msg) {
        // Tells the user what a presenter's failed request did not do.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInternetError() {
    }

    @Override
    public void onRequestEnd() {
    }

    /**
     * Called from the popup's dismiss listener. It is empty here, so a subclass can override it to
     * update its filter UI when the popup closes.
     */
    public void changedFillterUi(){

    }

    /**
     * 创建PopupWindow
     */
    public void initPop(View parentView,String[] name) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_eliteschool_pop, null);
        // The list is filled before the popup is built. mListPopWindow is only assigned after this
        // call, but the click listener reads it only when a row is tapped, and by then it is set.
        handleListView(contentView,name);

        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changedFillterUi();
                    }
                })
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // The white background is applied to the inflated content after the popup has been shown.
        contentView.setBackgroundColor(0xffffffff);

    }

    public void handleListView(View contentView,String[] name) {
        mockData(name);
        ListView mLySort = (ListView) contentView.findViewById(R.id.lv_sort);
        final SortAdapter mSortAdapter = new SortAdapter(getActivity(), mStringList);
        mLySort.setAdapter(mSortAdapter);
        mLySort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mClickItemPositon = position;
                int sortCount;
                // Row 0 sends -1, meaning no sort. Rows 1 to 4 swap in pairs: row 1 sends 2, row 2
                // sends 1, row 3 sends 4, row 4 sends 3. Rows from 5 on send their own index.
                if (position == 0) {//选中第一项则不排序
                    sortCount = -1;
                }else if (position == 1) {
                    sortCount = 2;
                }else if (position == 2) {
                    sortCount = 1;
                }else if (position == 3) {
                    sortCount = 4;
                }else if (position == 4) {
                    sortCount = 3;
                }else
                    sortCount = position;
                // A listener must have been set through setOnClickSortLisener before any row is
                // tapped.
                mlisener.getClickPotion(sortCount);
                mListPopWindow.dissmiss();
            }
        });
    }

    public void mockData(String[] names) {
        // The list is rebuilt on every call, with one FilterBean per name in order. isselect is
        // "2" for the row at mClickItemPositon and "1" for every other row; for example, three
        // names with position 1 give 1, 2, 1.
        mStringList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            FilterBean sort = new FilterBean();
            sort.setName(names[i]);
            if (mClickItemPositon == i) {
                sort.setIsselect("2");
            }else {
                sort.setIsselect("1");
            }
            mStringList.add(sort);
        }
    }
    public interface onClickPosition{
        void getClickPotion(int position);
    }
    public void setOnClickSortLisener(onClickPosition sortLisener){
        mlisener = sortLisener;

    }
}
