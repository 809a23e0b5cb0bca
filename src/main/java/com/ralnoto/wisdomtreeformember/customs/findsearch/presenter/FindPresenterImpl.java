/*
 * Presenter for the find/search screen. It takes user actions from a FindSearchView, passes them
 * to a FindSearchModelImpl that was built with this object as its IHandleJsonListener, and turns
 * the model's callbacks into view updates. searchString remembers the key of the last accepted
 * search, so video paging continues only for that same key. The progress indicator is shown before
 * search, everyone-search and hot-search requests. It is hidden in loadSuccess, loadFail and
 * loadHotSearchSuccess.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.HotSearchBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchVideoBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.model.FindSearchModelImpl;
import com.ralnoto.wisdomtreeformember.customs.findsearch.model.IFindSearchModel;
import com.ralnoto.wisdomtreeformember.customs.findsearch.util.FindSearchView;
import com.ralnoto.wisdomtreeformember.customs.findsearch.util.IHandleJsonListener;

import java.util.List;

public class FindPresenterImpl implements IFindPresenter,IHandleJsonListener {
    private FindSearchView mFindSearchView;
    private IFindSearchModel mFindSearchModel;
    private Context context;
    /**
     * Null until the first non-empty goSearch. After that it holds the latest search key, which
     * loadMoreVideo compares against.
     */
    private  String searchString;

    public FindPresenterImpl(Context context,FindSearchView mFindSearchView){
        this.context= context;
        this.mFindSearchView=mFindSearchView;
        mFindSearchModel=new FindSearchModelImpl(this);
    }

    @Override
    public void goSearch(String searchKey) {
        if(TextUtils.isEmpty(searchKey)) {
            mFindSearchView.showMessage("内容为空");
        }else{
            // The key is stored before the request is issued, so a load-more that arrives
            // afterwards for the same key is accepted.
            searchString=searchKey;
            mFindSearchModel.clearDate();
            mFindSearchView.isShowProgress(true);
            mFindSearchModel.searchByKeyWord(searchKey);
            // The history list from loadMySearch(false, key) goes to the view right away, without
            // waiting for the network result.
            mFindSearchView.mySearchInfo(mFindSearchModel.loadMySearch(false,searchKey));
        }
    }

    @Override
    public void loadEveryOneSearch() {
        mFindSearchView.isShowProgress(true);
        mFindSearchModel.loadEveryOneSearch();
    }

    @Override
    public void loadHotSearchInfo(String hotId) {
        // This path does not change searchString, so a later loadMoreVideo still matches only the
        // last goSearch key.
        if(TextUtils.isEmpty(hotId)) {
            mFindSearchView.showMessage("搜索内容错误");
        }else{
            mFindSearchModel.clearDate();
            mFindSearchView.isShowProgress(true);
            mFindSearchModel.loadHotSearchInfo(hotId);
        }
    }

    @Override
    public void loadMoreVideo(String searchKey) {
        if(TextUtils.isEmpty(searchKey)) {
            mFindSearchView.isLoadMoreVideo(false);
        }else{
            // For example, after goSearch("java"), loadMoreVideo("java") requests more, while
            // loadMoreVideo("python") only switches paging off.
            if(searchString!=null && searchString.equals(searchKey)){
                mFindSearchModel.loadMoreVideo(searchKey);
            }else {
                mFindSearchView.isLoadMoreVideo(false);
            }
        }
    }

    @Override
    public void backView() {
        mFindSearchView.backView();
    }

    @Override
    public void handleMySearcher(boolean isClear) {
        // isClear is passed straight through with a null key, and the returned list replaces what
        // the view shows.
        mFindSearchView.mySearchInfo(mFindSearchModel.loadMySearch(isClear,null));
    }

    @Override
    public void loadSuccess(List<SearchVideoBean.SearchVideoInfo> videoInfoList, List<SearchCourseBean.SearchCourseInfo> courseInfoList, int counts) {
        // The empty view appears when there are no videos and either no courses or counts is zero
        // or less. For example, no videos, three courses and counts 0 gives noSearchInfo. Courses
        // are shown only when the list is non-empty and counts is above zero.
        if( (videoInfoList==null || videoInfoList.isEmpty()) && ( (courseInfoList==null || courseInfoList.isEmpty()) || counts<=0 ) ){
            mFindSearchView.noSearchInfo();
        }else{
            if( courseInfoList!=null && !courseInfoList.isEmpty()&& counts>0){
                mFindSearchView.showSearchCourse(courseInfoList,counts);
            }else{
                mFindSearchView.noSearchCourse();
            }
            if(videoInfoList!=null && !videoInfoList.isEmpty()){
                mFindSearchView.showSearchVideo(false,videoInfoList);
                // Paging uses the same page-size rule as elsewhere: 20 or more videos leaves more
                // to load, fewer turns it off.
                if(videoInfoList.size()>=20){
                    mFindSearchView.isLoadMoreVideo(true);
                }else{
                    mFindSearchView.isLoadMoreVideo(false);
                }

            }else{
                mFindSearchView.noSearchVideo();
                mFindSearchView.isLoadMoreVideo(false);
            }
            // The results panel is shown only when at least one section has data, while the
            // progress indicator is hidden in both branches.
            mFindSearchView.showSearchInfo();
        }
        mFindSearchView.isShowProgress(false);
    }

    @Override
    public void loadFail(Message msg) {
        // Progress is hidden first, even for a null msg, so a failed request never leaves the
        // spinner running.
        mFindSearchView.isShowProgress(false);
        if (msg != null) {
            try {
                switch (msg.what) {
                    case MyBaseUtil.timeout:
                        mFindSearchView.showMessage("网络超时！");
                        break;
                    case MyBaseUtil.not200:
                        if (msg.obj != null) {
                            mFindSearchView.showMessage(msg.obj.toString());
                        }
                        break;
                    case MyBaseUtil.noNet:
                        mFindSearchView.showMessage("当前没有网络！");
                        break;
                    case MyBaseUtil.jsonException:
                        mFindSearchView.showMessage("数据解析异常！");
                        break;
                    case MyBaseUtil.connectException:
                        mFindSearchView.showMessage("请求失败，请检查网络连接是否正常");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadHotSearchSuccess(List<HotSearchBean.HotSearchInfo> hotSearchInfoList) {
        mFindSearchView.isShowProgress(false);
        mFindSearchView.loadHotSearchSuccess(hotSearchInfoList);
    }

    @Override
    public void loadMoreVideoSuccess(List<SearchVideoBean.SearchVideoInfo> videoInfoList) {
        // true marks these videos as a load-more page, whereas loadSuccess passes false for the
        // first page. A null list stops paging. Progress is not touched because loadMoreVideo
        // never showed it.
        if(videoInfoList!=null){
            mFindSearchView.showSearchVideo(true,videoInfoList);
            if(videoInfoList.size() >= 20 ){
                mFindSearchView.isLoadMoreVideo(true);
            }else{
                mFindSearchView.isLoadMoreVideo(false);
            }
        }else{
            mFindSearchView.isLoadMoreVideo(false);
        }

    }

    @Override
    public void isHaveMore(boolean isHaveMore) {
        // Lets the model switch paging on or off directly, without delivering a list.
        mFindSearchView.isLoadMoreVideo(isHaveMore);
    }

}
