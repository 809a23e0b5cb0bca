/*
 * Manages the user's interest-course list: getRequestData(boolean, String) fetches up to 500
 * courses on page 1, getRequestDataDelete removes courses, and handleMessage turns each reply into
 * EventBus events. items and selectItems are parallel lists kept the same length, one selection
 * flag per row.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Message;

import com.ralnoto.wisdomtreeformember.customs.bean.InterestCourseBean;
import com.ralnoto.wisdomtreeformember.customs.bean.InterestCourseBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;

import java.util.ArrayList;

public class InterestCoursePresenter extends CourseBasePresenter {

    public ArrayList<InterestCourseBean> items= new ArrayList<>();
    public ArrayList<Boolean> selectItems = new ArrayList<>();
    private boolean isLoad;

    @Override
    public void initialize() {

    }

    @Override
    public void getRequestData() {

    }
    public void getRequestDataDelete(String ids,String userId) {
        hashMap.clear();
        hashMap.put("userId",userId);
        hashMap.put("courseIds",ids);
        new RequestUtil(handler, CourseRequestInf.interestCourseDelete, hashMap, CourseRequestInf.THREE_CODE1, CourseRequestInf.THREE_CODE1).initTimeout("10").request();
    }
    public void getRequestData(boolean isLoad,String userId) {
        // Kept for the reply: when true the parsed items are appended to the current lists instead
        // of replacing them.
        this.isLoad = isLoad;
        hashMap.clear();
        hashMap.put("pageSize", "500");
        // Concatenation turns a null userId into the text null rather than failing.
        hashMap.put("userId", "" + userId);
        hashMap.put("page", "1");
        new RequestUtil(handler, CourseRequestInf.interestCourse, hashMap, CourseRequestInf.TWO_CODE, CourseRequestInf.TWO_CODE).initTimeout("10").request();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Branches on arg1: TWO_CODE means a list reply, anything else is handled as a delete
        // reply.
        if (msg.arg1 == CourseRequestInf.TWO_CODE) {
            if (msg.what == CourseRequestInf.TWO_CODE) {
                if (msg.obj != null) {
                    if (!isLoad){
                        items.clear();
                        selectItems.clear();
                    }
                    InterestCourseBeanResponse interestCourseBeanResponse = (InterestCourseBeanResponse) GsonUtils.toObject(msg.obj.toString(), InterestCourseBeanResponse.class);
                    if (interestCourseBeanResponse != null) {
                        if (interestCourseBeanResponse.rt != null &&  interestCourseBeanResponse.rt.size() > 0){
                            for (int i = 0; i < interestCourseBeanResponse.rt.size(); i++) {
                                items.add(interestCourseBeanResponse.rt.get(i));
                                selectItems.add(false);
                            }
                            // A trailing entry with only a course name is added after non-empty
                            // results, so three courses give four items and four false flags; an
                            // empty rt adds nothing.
                            InterestCourseBean interestCourseBean=new InterestCourseBean();
                            interestCourseBean.courseName="发现更多兴趣课";
                            items.add(interestCourseBean);
                            selectItems.add(false);
                        }
                    }
                }
                // Posted even when msg.obj is null or unparsable, so listeners must cope with
                // unchanged lists.
                postEventBus(CourseRequestInf.INTEREST_COURSE);
            } else {
                postEventBus(CourseRequestInf.INTEREST_COURSE_FAIL);
            }
        } else {//删除的
            if (msg.what==CourseRequestInf.THREE_CODE1){
                postEventBus(CourseRequestInf.THREE_CODE3);
            }else {
                postEventBus(CourseRequestInf.COURSE_FINISH_CODE);
            }
        }
        return super.handleMessage(msg);
    }

}
