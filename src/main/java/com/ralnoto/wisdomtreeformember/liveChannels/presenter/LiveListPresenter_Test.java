/*
 * Receives network results through OnResponse.success and parses each JSON body into the bean for
 * its requestCode. It replaces that bean's entry in a shared ACache and posts the same code on the
 * event bus, so other views know to reread the cache. initialize must run first, because it
 * registers this presenter with the view and creates the cache. Each handled case removes its old
 * cache key before parsing, so an empty or failed response leaves the key absent rather than
 * stale. Hot recommendations are also split into up to three cached groups of four.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.presenter;

import android.util.Log;

import com.ralnoto.wisdomtreeformember.liveChannels.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.liveChannels.base.GroupFragmentChannel_Test;
import com.ralnoto.wisdomtreeformember.liveChannels.base.OnResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BannnerBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotRecommendBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LiveCountResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.StudentInfoResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeImageresponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;

public class LiveListPresenter_Test extends BasePresenter<GroupFragmentChannel_Test> implements OnResponse {
    /**
     * Assigned only in initialize. It is null before then, so a success call arriving earlier
     * would throw.
     */
    ACache cache;
    @Override
    public void initialize() {
        // Registers this presenter as the view's response callback, which is how the results below
        // reach success.
        getView().setOnResponse(this);
        cache=ACache.get(getView().context,true);
    }

    @Override
    public void getRequestData() {
    }

    @Override
    public void success(int requestCode, String data, int what) {
        // requestCode picks the endpoint, and each case expects what to equal that same code. If
        // they differ, the cache is not touched and only an error is logged.
        switch (requestCode) {
            case 2:
                if (what == 2) {
                    // The key is removed before parsing. When the body is null or has no rt,
                    // nothing is put back and readers find no entry.
                    cache.remove("liveCountResponse");
                    LiveCountResponse liveCountResponse = (LiveCountResponse) GsonUtils.toObject(data, LiveCountResponse.class);
                    if (liveCountResponse != null && liveCountResponse.rt != null ) {
                        cache.put("liveCountResponse", liveCountResponse);
                        Log.e("直播次数的数据", GsonUtils.toJson(liveCountResponse));
                    }else {
                        LogUtil.e("LiveListPresenter","直播（预播）次数位空");
                    }
                }else {
                    LogUtil.e("直播次数接口异常");
                }
                // The event is posted whether or not parsing succeeded, so listeners for code 2
                // are always told.
                postEventBus(2);
                break;
            case 3:
                if (what == 3) {
                    // All four hot-recommendation keys are cleared together. The full list and its
                    // three groups then never come from different responses.
                    cache.remove("hotRecommendBeanResponse");
                    cache.remove("hotRecommendBean");
                    cache.remove("hotRecommendBean1");
                    cache.remove("hotRecommendBean2");
                    HotBean hotRecommendBeanResponse = (HotBean) GsonUtils.toObject(data, HotBean.class);
                    LogUtil.e("LiveListPresenter","热门推荐接口返回的数据 = "+data);
                    // Each group bean starts empty, so one built from a short response holds only
                    // the items that fall in its range.
                    HotBean mHotBean=new HotBean();
                    mHotBean.hot.clear();
                    HotBean mHotBean1=new HotBean();
                    mHotBean1.hot.clear();
                    HotBean mHotBean2=new HotBean();
                    mHotBean2.hot.clear();
                    HotRecommendBean mHotRecommendBean;
                    if (hotRecommendBeanResponse != null && hotRecommendBeanResponse.rt != null && hotRecommendBeanResponse.rt.size() > 0) {
                        LogUtil.e("LiveListPresenter","热门推荐的数据大小 = "+hotRecommendBeanResponse.rt.size());
                        cache.put("hotRecommendBeanResponse", hotRecommendBeanResponse);

                        // 按每组 4 条拆分到三组
                        for(int i=0;i<hotRecommendBeanResponse.rt.size();i++){
                            // Index ranges choose the group: 0–3 go to the first, 4–7 to the
                            // second, 8–11 to the third. With 10 items, the third group gets
                            // indices 8 and 9. Items from index 12 on reach no group and are kept
                            // only in the full cached response.
                            if (hotRecommendBeanResponse.rt.size()>0&&i<4){
                                mHotRecommendBean=hotRecommendBeanResponse.rt.get(i);
                                mHotBean.hot.add(mHotRecommendBean);
                            }
                            if (hotRecommendBeanResponse.rt.size()>4&&i>=4&&i<8){
                                mHotRecommendBean=hotRecommendBeanResponse.rt.get(i);
                                mHotBean1.hot.add(mHotRecommendBean);
                            }
                            if (hotRecommendBeanResponse.rt.size()>8&&i>=8&&i<12){
                                mHotRecommendBean=hotRecommendBeanResponse.rt.get(i);
                                mHotBean2.hot.add(mHotRecommendBean);
                            }
                        }
                        // All three groups are cached even when some are empty. For example, 3
                        // items leave the second and third groups with nothing in their hot lists.
                        cache.put("hotRecommendBean",mHotBean);
                        cache.put("hotRecommendBean1",mHotBean1);
                        cache.put("hotRecommendBean2",mHotBean2);
                        LogUtil.e("热门推荐的数据", GsonUtils.toJson(hotRecommendBeanResponse));
                    } else {
                        LogUtil.e("热门推荐的数据else", GsonUtils.toJson(hotRecommendBeanResponse));
                    }
                }else {
                    LogUtil.e("热门推荐接口异常");
                }
                // Posted whatever the outcome, including a mismatched what.
                postEventBus(3);
                break;
            case 4:
                if (what == 4) {
                    cache.remove("treeSalonBeanResponse");
                    TreeSalonBeanResponse treeSalonBeanResponse = (TreeSalonBeanResponse) GsonUtils.toObject(data, TreeSalonBeanResponse.class);
                    // The tree salon list is cached only when non-empty. An empty list leaves the
                    // key removed.
                    if (treeSalonBeanResponse != null && treeSalonBeanResponse.rt != null && treeSalonBeanResponse.rt.size() > 0) {
                        cache.put("treeSalonBeanResponse", treeSalonBeanResponse);
                        LogUtil.e("树下子列表的数据", GsonUtils.toJson(treeSalonBeanResponse));
                    }

                }else {
                    LogUtil.e("树下子列表接口异常");
                }
                postEventBus(4);
                break;
            case 5:
                if (what == 5) {
                    // The replay list uses the key "backBeanResponse1". Readers must use this
                    // exact key.
                    cache.remove("backBeanResponse1");
                    BackBeanResponse backBeanResponse = (BackBeanResponse) GsonUtils.toObject(data, BackBeanResponse.class);
                    if (backBeanResponse != null && backBeanResponse.rt != null && backBeanResponse.rt.size() > 0) {
                        cache.put("backBeanResponse1", backBeanResponse);
                        LogUtil.e("精彩回放的数据", GsonUtils.toJson(backBeanResponse));
                    }
                }else {
                    LogUtil.e("精彩回放接口异常"+data);
                }
                postEventBus(5);
                break;
            case 7:

                if (what == 7) {
                    cache.remove("treeImageresponse");
                    TreeImageresponse treeImageresponse = (TreeImageresponse) GsonUtils.toObject(data, TreeImageresponse.class);
                    // Unlike the list cases, this needs only a non-null rt, with no size check.
                    if (treeImageresponse != null && treeImageresponse.rt != null) {
                        cache.put("treeImageresponse", treeImageresponse);
                        Log.e("树下图片的数据", GsonUtils.toJson(treeImageresponse));
                    }
                }else {
                    LogUtil.e("树下图片接口异常");
                }
                postEventBus(7);
                break;
            case 11:
                if (what == 11) {
                    cache.remove("bannnerBean");
                    BannnerBeanResponse bannnerBeanResponse = (BannnerBeanResponse) GsonUtils.toObject(data, BannnerBeanResponse.class);
                    // The banner is cached only when its list has at least one item. Otherwise a
                    // message is logged and the key stays removed.
                    if (bannnerBeanResponse != null && bannnerBeanResponse.rt != null&&bannnerBeanResponse.rt.size()>0) {
                        cache.put("bannnerBean",bannnerBeanResponse);
                    LogUtil.e("banner的数据", GsonUtils.toJson(bannnerBeanResponse));
                    }else {
                        LogUtil.e("直播banner数据为空");
                    }
                }else {
                    LogUtil.e("直播banner接口异常");
                }
                postEventBus(11);
                break;
            case 13:
                // Unlike the cases above, the event is posted only when what matches. On a
                // mismatch the raw data is logged and nothing is posted, so listeners for 13 hear
                // nothing.
                if (what == 13) {
                    cache.remove("StudentInfoResponse");
                    StudentInfoResponse sir = (StudentInfoResponse) GsonUtils.toObject(data, StudentInfoResponse.class);
                    if (sir != null && sir.rt != null) {
                        cache.put("StudentInfoResponse", sir);
                    }
                    postEventBus(13);
                }else {
                    LogUtil.e("见面课信息接口异常"+data);
                }
                break;
            case 17:
                // Cases 17, 18, 22, 24 and 26 repeat case 13's logic under the same
                // "StudentInfoResponse" key. The last response to arrive overwrites the others,
                // and only the posted code shows which request filled it.
                if (what == 17) {
                    cache.remove("StudentInfoResponse");
                    StudentInfoResponse sir = (StudentInfoResponse) GsonUtils.toObject(data, StudentInfoResponse.class);
                    if (sir != null && sir.rt != null) {
                        cache.put("StudentInfoResponse", sir);
                    }
                    postEventBus(17);
                }else{
                    LogUtil.e("见面课信息接口异常"+data);
                }
                break;
            case 18:
                if (what == 18) {
                    cache.remove("StudentInfoResponse");
                    // The entry is removed even if this parse fails. An empty or null result
                    // therefore clears data another request code may have just cached.
                    StudentInfoResponse sir = (StudentInfoResponse) GsonUtils.toObject(data, StudentInfoResponse.class);
                    if (sir != null && sir.rt != null) {
                        cache.put("StudentInfoResponse", sir);
                    }
                    postEventBus(18);
                }else {
                    LogUtil.e("见面课信息接口异常"+data);
                }
                break;
            case 22:
                if (what == 22) {
                    cache.remove("StudentInfoResponse");
                    StudentInfoResponse sir = (StudentInfoResponse) GsonUtils.toObject(data, StudentInfoResponse.class);
                    if (sir != null && sir.rt != null) {
                        cache.put("StudentInfoResponse", sir);
                    }
                    postEventBus(22);
                }else {
                    LogUtil.e("见面课信息接口异常"+data);
                }
                break;
            case 24:
                if (what == 24) {
                    // Same shared-key handling. After a failed parse, readers of this code's event
                    // find no StudentInfoResponse entry.
                    cache.remove("StudentInfoResponse");
                    StudentInfoResponse sir = (StudentInfoResponse) GsonUtils.toObject(data, StudentInfoResponse.class);
                    if (sir != null && sir.rt != null) {
                        cache.put("StudentInfoResponse", sir);
                    }
                    postEventBus(24);
                }else {
                    LogUtil.e("见面课信息接口异常"+data);
                }
                break;
            case 26:
                // Last of the shared-key cases. It follows the same rule that a mismatched what
                // posts no event.
                if (what == 26) {
                    cache.remove("StudentInfoResponse");
                    StudentInfoResponse sir = (StudentInfoResponse) GsonUtils.toObject(data, StudentInfoResponse.class);
                    if (sir != null && sir.rt != null) {
                        cache.put("StudentInfoResponse", sir);
                    }
                    postEventBus(26);
                }else {
                    LogUtil.e("见面课信息接口异常"+data);
                }

                break;
        }
    }

}
