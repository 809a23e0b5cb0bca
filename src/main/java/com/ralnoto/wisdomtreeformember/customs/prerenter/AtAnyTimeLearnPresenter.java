/*
 * Loads the user's anytime-learning video list: requestData posts the time and userId to the
 * atAnyTime URL, and handleMessage parses the reply into two lists and announces it with an
 * AT_ANY_TIME EventBus event. initHandler from the base class must run first, since it creates the
 * handler and hashMap used here.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Message;

import com.ralnoto.wisdomtreeformember.customs.bean.AtAnyTimeLearnBean;
import com.ralnoto.wisdomtreeformember.customs.bean.AtAnyTimeLearnBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AtAnyTimeLearnPresenter extends CourseBasePresenter {

    public List<AtAnyTimeLearnBean> mDataSet = new ArrayList<>();
    public List<AtAnyTimeLearnBean> requestLists = new ArrayList<>();
    public ArrayList<AtAnyTimeLearnBean> requestLists_t = new ArrayList<>();


    @Override
    public void initialize() {
        // Seeds mDataSet with one placeholder bean whose flag is 0, as opposed to the flag 1 given
        // to server items.
        mDataSet.clear();
        AtAnyTimeLearnBean bean = new AtAnyTimeLearnBean();
        bean.flag = 0;
        mDataSet.add(bean);
    }

    @Override
    public void getRequestData() {

    }

    public void requestData(String order,String userId) {
        hashMap.clear();
        hashMap.put("time", order);
        hashMap.put("userId", userId);
        new RequestUtil(handler, CourseRequestInf.atAnyTime, hashMap, CourseRequestInf.ONE_CODE, CourseRequestInf.ONE_CODE).initTimeout("10").request();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CourseRequestInf.ONE_CODE:
                if (msg.obj != null) {
                    requestLists.clear();
                    requestLists_t.clear();
                    AtAnyTimeLearnBeanResponse atAnyTimeLearnBeanResponse = (AtAnyTimeLearnBeanResponse) GsonUtils.toObject(msg.obj.toString(), AtAnyTimeLearnBeanResponse.class);

                    if (atAnyTimeLearnBeanResponse != null) {
                        if(atAnyTimeLearnBeanResponse.rt != null && atAnyTimeLearnBeanResponse.rt.size() > 0){
                            for (int i = 0; i < atAnyTimeLearnBeanResponse.rt.size(); i++) {
                                // Every server item gets flag 1 and goes into both lists, so for
                                // rt [a, b, c] both hold a, b, c at this point.
                                atAnyTimeLearnBeanResponse.rt.get(i).flag = 1;
                                requestLists.add(atAnyTimeLearnBeanResponse.rt.get(i));
                                requestLists_t.add(atAnyTimeLearnBeanResponse.rt.get(i));
                            }
                        }
                    }
                }
                // Only requestLists is reversed, giving [c, b, a] in the example above while
                // requestLists_t keeps server order; the event below is posted even when msg.obj
                // is null or parsing failed.
                Collections.reverse(requestLists);
                postEventBus(CourseRequestInf.AT_ANY_TIME);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }
}
