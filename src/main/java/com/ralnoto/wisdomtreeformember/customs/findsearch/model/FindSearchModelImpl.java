/*
 * Runs keyword searches and the hot-search lists, reporting through an IHandleJsonListener. Each
 * FindSearchUtil request carries a code, and its reply comes back as a Message on a main-thread
 * Handler. A keyword search sends three requests at once and reports one combined result only
 * after all three replies have arrived. That is why clearDate must run before each new search, to
 * reset the flags, lists and pages. Recent keywords are stored separately in the app config.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.HotSearchBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.HotSearchInfoBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchCourseBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.bean.SearchVideoBean;
import com.ralnoto.wisdomtreeformember.customs.findsearch.util.FindSearchUtil;
import com.ralnoto.wisdomtreeformember.customs.findsearch.util.IHandleJsonListener;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindSearchModelImpl implements IFindSearchModel, Handler.Callback {
    private IHandleJsonListener handleJsonListener;
    private HashMap<String, String> hashMap;
    private Handler handler;

    /**
     * Request codes: 1 course count, 2 course page, 3 video page, 4 everyone-search list, 5 hot
     * entry details, 6 next video page.
     */
    private final int code1 = 1;
    private final int code2 = 2;
    private final int code3 = 3;
    private final int code4 = 4;
    private final int code5 = 5;
    private final int code6 = 6;

    private int coursePage = 1;
    private int videoPage = 1;
    private int pageSize = 20;

    private List<SearchCourseBean.SearchCourseInfo> courseList;
    private List<SearchVideoBean.SearchVideoInfo> videoList;
    private int courseCount;//课程条数
    /**
     * Each flag is set once the matching reply has come back, whether it succeeded or failed. All
     * three must be true before the combined result is sent.
     */
    private boolean isCountEnd;
    private boolean isCourseEnd;
    private boolean isVideoEnd;

    public FindSearchModelImpl(IHandleJsonListener listener) {
        handleJsonListener = listener;
        handler = new Handler(Looper.getMainLooper(), this);
        hashMap = new HashMap<>();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean isSuccess = true;
        // A successful reply has msg.what equal to its request code. Any other what is handled as
        // a failure, with the request code in arg1.
        if (msg.what == code1) {
            isCountEnd = true;
            // Resetting arg1 keeps the failure checks further down from matching this successful
            // reply.
            msg.arg1 = -1;
            CourseCountResponse json = GsonUtil.parseJsonToBean(msg.obj.toString(), CourseCountResponse.class);
            // If parsing fails, the count keeps its previous value, which is zero after clearDate.
            if (json != null) {
                courseCount = json.rt;
            }
        } else if (msg.what == code2) {
            isCourseEnd = true;
            msg.arg1 = -1;
            SearchCourseBean json = GsonUtil.parseJsonToBean(msg.obj.toString(), SearchCourseBean.class);
            // An empty page leaves courseList as it was, which is null after clearDate.
            if (json != null && json.rt != null && !json.rt.isEmpty()) {
                courseList = json.rt;
            }
        } else if (msg.what == code3) {
            isVideoEnd = true;
            msg.arg1 = -1;
            SearchVideoBean json = GsonUtil.parseJsonToBean(msg.obj.toString(), SearchVideoBean.class);
            if (json != null && json.rt != null && !json.rt.isEmpty()) {
                videoList = json.rt;
            }
        } else if (msg.what == code4) {
            msg.arg1 = -1;
            HotSearchBean hotSearchBean = GsonUtil.parseJsonToBean(msg.obj.toString(), HotSearchBean.class);
            if (hotSearchBean != null && hotSearchBean.rt != null && !hotSearchBean.rt.isEmpty()) {
                handleJsonListener.loadHotSearchSuccess(hotSearchBean.rt);
            } else {
                handleJsonListener.loadHotSearchSuccess(null);
            }
            // Hot-list replies return early, so they never touch the search flags.
            return isSuccess;
        } else if (msg.what == code5) {
            msg.arg1 = -1;
            HotSearchInfoBean json = GsonUtil.parseJsonToBean(msg.obj.toString(), HotSearchInfoBean.class);
            if (json != null && json.rt != null) {
                if (json.rt.courses != null && json.rt.courses.size() > 0) {
                    courseList = json.rt.courses;
                    // Here courseCount is the size of the returned course list, not a count reply;
                    // for example, 3 courses gives 3.
                    courseCount = json.rt.courses.size();
                }
                if (json.rt.videos != null && json.rt.videos.size() > 0) {
                    videoList = json.rt.videos;
                }
            }
            // This result is reported directly, without the three flags, and isHaveMore(false)
            // follows right after.
            handleJsonListener.loadSuccess(videoList, courseList, courseCount);
            handleJsonListener.isHaveMore(false);
            return isSuccess;
        } else if (msg.what == code6) {
            msg.arg1 = -1;
            SearchVideoBean json = GsonUtil.parseJsonToBean(msg.obj.toString(), SearchVideoBean.class);
            if (json != null && json.rt != null && !json.rt.isEmpty()) {
                handleJsonListener.loadMoreVideoSuccess(json.rt);
            } else {
                handleJsonListener.loadMoreVideoSuccess(null);
            }
            return false;
        }
        // A failed count, course or video request still sets its flag, so the combined result is
        // sent with whatever the other two replies produced.
        if (msg.arg1 == code1) {
            isCountEnd = true;
        } else if (msg.arg1 == code2) {
            isCourseEnd = true;
        } else if (msg.arg1 == code3) {
            isVideoEnd = true;
        } else if (msg.arg1 == code4 || msg.arg1 == code5 || msg.arg1 == code6) {
            isSuccess = false;
            handleJsonListener.loadFail(msg);
            // Undoes the increment made in loadMoreVideo, so the next call asks for the same page
            // again.
            if (msg.arg1 == code6) {
                videoPage--;
            }
            return isSuccess;
        }
        // Replies can arrive in any order, and whichever of the three comes last triggers the
        // report.
        if (isVideoEnd && isCourseEnd && isCountEnd) {
            handleJsonListener.loadSuccess(videoList, courseList, courseCount);
        }
        return false;
    }

    @Override
    public void searchByKeyWord(String keyWord) {
        // Uses the current page numbers. clearDate resets both to 1, and loadMoreVideo advances
        // videoPage.
        FindSearchUtil.getCourseCount(handler, hashMap, keyWord, code1);
        FindSearchUtil.getCourseList(handler, hashMap, coursePage, pageSize, keyWord, code2);
        FindSearchUtil.getVideoList(handler, hashMap, videoPage, pageSize, keyWord, code3);
    }

    /**
     * With isClear, the stored history is erased and null is returned. Otherwise the stored JSON
     * list is read. A non-empty keyWord is moved to the front: an existing entry is moved rather
     * than duplicated, and a list of six or more is first cut to its first five. For example,
     * [a,b,c,d,e,f] plus g gives [g,a,b,c,d,e]. The list is saved back only when keyWord is
     * non-empty.
     */
    @Override
    public List<String> loadMySearch(boolean isClear, String keyWord) {
        List<String> list = null;
        if (isClear) {
            MemberApplication.config.setMessage("find_search_my_info", null);
        } else {
            String string = MemberApplication.config.getMessage("find_search_my_info", null);
            if (!TextUtils.isEmpty(string)) {
                list = GsonUtil.parseJsonToList(string, new TypeToken<List<String>>() {
                }.getType());
            }
            if (!TextUtils.isEmpty(keyWord)) {
                if (list == null) {
                    list = new ArrayList<>();
                    list.add(keyWord);
                } else {
                    if (list.contains(keyWord)) {
                        list.remove(keyWord);
                        list.add(0, keyWord);
                    } else {
                        if (list.size() >= 6) {
                            list = list.subList(0, 5);
                            list.add(0, keyWord);
                        } else {
                            list.add(0, keyWord);
                        }
                    }
                }
                MemberApplication.config.setMessage("find_search_my_info", GsonUtil.parseListToJson(list));
            }
        }
        return list;
    }

    @Override
    public void loadEveryOneSearch() {
        FindSearchUtil.getEveryOneSearch(handler, code4);
    }

    @Override
    public void loadHotSearchInfo(String id) {
        FindSearchUtil.getHotSearchInfo(handler, hashMap, id, code5);
    }

    /**
     * If this is skipped, flags left true by the last search let the first new reply report at
     * once, mixing old and new lists.
     */
    @Override
    public void clearDate() {
        videoList = null;
        courseList = null;
        courseCount = 0;
        coursePage = 1;
        videoPage = 1;
        isCountEnd = false;
        isCourseEnd = false;
        isVideoEnd = false;
    }

    @Override
    public void loadMoreVideo(String keyWord) {
        // The page is advanced before the request, so the first call after a search asks for page
        // 2.
        videoPage++;
        FindSearchUtil.getVideoList(handler, hashMap, videoPage, pageSize, keyWord, code6);
    }

    /**
     * Count reply whose rt is the number of matching courses.
     */
    public class CourseCountResponse {
        public int rt;
    }
}
