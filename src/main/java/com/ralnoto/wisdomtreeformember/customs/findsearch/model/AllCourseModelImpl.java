/*
 * Loads further pages of course search results for a presenter listener. loadMoreCourse sends a
 * request whose reply returns as a Message on a main-thread Handler. handleMessage parses that
 * reply and reports a page, the end of the list, or a failure.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.presenter.IAllCoursePresenter;
import com.ralnoto.wisdomtreeformember.customs.findsearch.util.FindSearchUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;

import java.util.HashMap;

public class AllCourseModelImpl implements IAllCourseModel, Handler.Callback {
    private IAllCoursePresenter.IHandleJsonListener handleJsonListener;
    private HashMap<String, String> hashMap;
    private Handler handler;

    private final int code1 = 1;
    /**
     * Starts at 2, so the first call asks for page 2. It advances on every code1 reply, even an
     * empty one, and stays put on failure so the same page is requested again.
     */
    private int coursePage = 2;
    private int pageSize = 20;

    public AllCourseModelImpl(IAllCoursePresenter.IHandleJsonListener listener) {
        handleJsonListener = listener;
        handler = new Handler(Looper.getMainLooper(), this);
        hashMap = new HashMap<>();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean isSuccess = true;
        if (msg.what == code1) {
            msg.arg1 = -1;
            coursePage++;
            SearchCourseBean json = GsonUtil.parseJsonToBean(msg.obj.toString(), SearchCourseBean.class);
            if (json == null || json.rt == null || json.rt.isEmpty()) {
                // A page that cannot be parsed, or that is empty, is treated as the end of the
                // list.
                handleJsonListener.isHaveMore(false);
            } else {
                handleJsonListener.loadSuccess(json.rt);
            }
        } else {
            handleJsonListener.isHaveMore(false);
            handleJsonListener.loadFail(msg);
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void loadMoreCourse(String keyWord) {
        FindSearchUtil.getCourseList(handler, hashMap, coursePage, pageSize, keyWord, code1);
    }
}
