/*
 * Presenter for paging further course search results between an AllCourseView and an
 * AllCourseModelImpl. The constructor hands itself to the model as its listener, so the model's
 * results come back through loadSuccess, loadFail and isHaveMore, and each is forwarded to the
 * view. A request is made only for a non-empty key; otherwise paging is switched off on the view.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.model.AllCourseModelImpl;
import com.ralnoto.wisdomtreeformember.customs.findsearch.model.IAllCourseModel;
import com.ralnoto.wisdomtreeformember.customs.findsearch.util.AllCourseView;

import java.util.List;

public class AllCoursePresenterImpl implements IAllCoursePresenter,IAllCoursePresenter.IHandleJsonListener {
    private AllCourseView mAllCourseView;
    private IAllCourseModel mAllCourseModel;
    private Context context;
    public AllCoursePresenterImpl(Context context,AllCourseView mAllCourseView){
        this.context= context;
        this.mAllCourseView=mAllCourseView;
        // The model is given this object as its callback target, so every model result arrives in
        // the listener methods below.
        mAllCourseModel=new AllCourseModelImpl(this);
    }

    @Override
    public void loadMoreCourse(String searchKey) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the model and paging
        // just stops.
        if(TextUtils.isEmpty(searchKey)) {
            mAllCourseView.isLoadMoreVideo(false);
        }else {
            mAllCourseModel.loadMoreCourse(searchKey);
        }
    }


    @Override
    public void loadSuccess(List<SearchCourseBean.SearchCourseInfo> courseInfoList) {
        mAllCourseView.loadSuccess(courseInfoList);
        // A full page of 20 is read as a sign that more may exist: 20 items turns paging on, 19
        // turns it off. The list must be non-null here because size() is called on it.
        if(courseInfoList.size() >= 20 ){
            mAllCourseView.isLoadMoreVideo(true);
        }else{
            mAllCourseView.isLoadMoreVideo(false);
        }
    }

    @Override
    public void loadFail(Message msg) {
        if (msg != null) {
            try {
                // Only the five listed codes produce a message, and any other what value shows
                // nothing. not200 shows the text carried in obj only when obj is set. Exceptions
                // thrown while showing a message are caught and printed.
                switch (msg.what) {
                    case MyBaseUtil.timeout:
                        mAllCourseView.showMessage("网络超时！");
                        break;
                    case MyBaseUtil.not200:
                        if (msg.obj != null) {
                            mAllCourseView.showMessage(msg.obj.toString());
                        }
                        break;
                    case MyBaseUtil.noNet:
                        mAllCourseView.showMessage("当前没有网络！");
                        break;
                    case MyBaseUtil.jsonException:
                        mAllCourseView.showMessage("数据解析异常！");
                        break;
                    case MyBaseUtil.connectException:
                        mAllCourseView.showMessage("请求失败，请检查网络连接是否正常");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void isHaveMore(boolean isHaveMore) {
        mAllCourseView.isLoadMoreVideo(isHaveMore);
    }
}
