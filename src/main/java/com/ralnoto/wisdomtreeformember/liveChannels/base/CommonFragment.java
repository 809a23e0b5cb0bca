/*
 * Provides an abstract fragment base that wires a presenter, optional EventBus registration and a
 * disk cache into the fragment lifecycle. onCreate builds the presenter with createPresent,
 * attaches this fragment and initializes it, then registers with EventBus if isBindEventBusHere
 * returns true. onDestroy detaches the presenter and unregisters under the same test. Subclass
 * hooks run in lifecycle order: initView from onCreateView, initViewsAndEvents from onViewCreated,
 * then initData from onActivityCreated. handleMessage forwards each message's fields to the
 * listener set through setOnResponse, and change reads one of three cached HotBean groups.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BannnerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotRecommendBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * T is bound to BasePresenter<V>, which is what lets mPresent take attachView, initialize and
 * deleteAttach.
 */
public abstract class CommonFragment<V, T extends BasePresenter<V>> extends BaseFragment {
    public int mBannerPosition = 0;
    public final int FAKE_BANNER_SIZE = 100000;
    public int DEFAULT_BANNER_SIZE = 3;
    public boolean mIsUserTouched = false;//手指是否触碰轮播图

    /**
     * 是否需要绑定EventBus
     */
    protected abstract boolean isBindEventBusHere();

    /**
     * 初始化View
     */
    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * 逻辑使用区域
     */
    protected abstract void initViewsAndEvents();

    /**
     * 逻辑数据区域
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Null until onCreate runs. It is detached in onDestroy but the field is not cleared.
     */
    protected T mPresent;

    /**
     * 需要订阅处理事件（如果不需要不用管）
     *
     * @param event
     */
    @Subscribe
    public abstract void onEventMainThread(EventCenter event);

    /**
     * The root view returned by initView and stored in onCreateView. genericFindViewById searches
     * it, so lookups work only after initView has returned.
     */
    protected View view;

    /**
     * 创建Presenter
     *
     * @return
     */
    protected abstract T createPresent();

    /**
     * Both hold getActivity() from onCreate and are null before that call.
     */
    public Context context;
    public Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        activity = getActivity();
        // Opens the cache once per creation. getCache reopens it if this field is null.
        cache = ACache.get(context, true);
        mPresent = createPresent();
        // The presenter is attached and initialized before any subclass view hook, since
        // onCreateView and the later callbacks run after onCreate.
        mPresent.attachView(this);//关联
        mPresent.initialize();
        // isBindEventBusHere is asked again in onDestroy, so it must return the same value both
        // times for register and unregister to pair up.
        if (isBindEventBusHere()) {//绑定EventBus
            EventBus.getDefault().register(this);
        }
        // Clearing first leaves exactly these four label pairs after each onCreate, dropping any
        // other entries added earlier.
        maps.clear();
        maps.put("洞见", "凝练思想");
        maps.put("踹课", "重回课堂");
        maps.put("读书", "悟良知");
        maps.put("倾听", "分享情怀");
    }

    @Override
    @Nullable
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass's view is stored before returning so genericFindViewById can reach it.
        view = initView(inflater, container);
        return view;
    }

    @Override
    @Nullable
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so subclasses can look up children here. initData follows
        // later, from onActivityCreated.
        initViewsAndEvents();
    }

    public ACache cache;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * The cast is unchecked and the target type comes from the assignment. TextView t =
     * genericFindViewById(id) compiles for any id, and a view of another type throws
     * ClassCastException at the assignment.
     */
    protected <T extends View> T genericFindViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 解析banner中的数据
     */
    public List<BannnerBean> bannerlists = new ArrayList<>();
    public List<BannnerBean> bannerlists1 = new ArrayList<BannnerBean>();
    public HashMap<String, String> maps = new HashMap<String, String>();

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
        // Relies on mPresent having been set in onCreate.
        mPresent.deleteAttach();
        if (isBindEventBusHere()) {//解绑EventBus
            EventBus.getDefault().unregister(this);//取消注册
        }
    }
    /**
     * 开启浅跳转
     *
     * @param clazz
     */
    protected void startActivity(Class<?> clazz) {
        // Each startActivity overload builds an explicit Intent for the given activity class, adds
        // at most one extra, and hands it to the fragment's startActivity(Intent).
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, String key, int value) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, String key, String value) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Passes arg1, the object's toString() (or "" when obj is null) and what to the listener.
        // setOnResponse must have run first, since onResponse is used without a null check. A null
        // message is only logged.
        if (msg != null) {
            int what = msg.what;
            int arg1 = msg.arg1;
            Object obj = msg.obj;
            if (obj != null) {
                String json = obj.toString();
                onResponse.success(arg1, json, what);
            } else {
                onResponse.success(arg1, "", what);
            }
        } else {
            LogUtil.e("CommonFragment", "Message为空");
        }
        // The superclass still receives every message, including null, and its result is returned.
        return super.handleMessage(msg);
    }

    private OnResponse onResponse;

    public void setOnResponse(OnResponse onResponse) {
        this.onResponse = onResponse;
    }

    /**
     * Opens the cache lazily when the field is null and returns the same instance on later calls.
     */
    public ACache getCache() {
        if (cache == null) {
            cache = ACache.get(context, true);
            return cache;
        } else {
            return cache;
        }
    }

    /**
     * Key 1, 2 or 3 selects the cache entry "hotRecommendBean", "hotRecommendBean1" or
     * "hotRecommendBean2". The stored HotBean's hot list is returned only when it is non-empty. A
     * missing entry, an empty list or any other key returns null, so change(2) with a cached
     * three-item group returns that list, and change(4) returns null.
     */
    public List<HotRecommendBean> change(int key) {
        List<HotRecommendBean> hot = null;
        if (key == 1) {
            HotBean hotRecommendBeanResponse = (HotBean) getCache().getAsObject("hotRecommendBean");
            if (hotRecommendBeanResponse != null) {
                if (hotRecommendBeanResponse.hot != null && hotRecommendBeanResponse.hot.size() > 0) {
                    LogUtil.e("第一组");
                    hot = hotRecommendBeanResponse.hot;
                }
            }
        } else if (key == 2) {
            HotBean hotRecommendBeanResponse = (HotBean) getCache().getAsObject("hotRecommendBean1");
            if (hotRecommendBeanResponse != null) {
                if (hotRecommendBeanResponse.hot != null && hotRecommendBeanResponse.hot.size() > 0) {
                    LogUtil.e("第二组");
                    hot = hotRecommendBeanResponse.hot;
                }
            }
        } else if (key == 3) {
            HotBean hotRecommendBeanResponse = (HotBean) getCache().getAsObject("hotRecommendBean2");
            if (hotRecommendBeanResponse != null) {
                if (hotRecommendBeanResponse.hot != null && hotRecommendBeanResponse.hot.size() > 0) {
                    LogUtil.e("第三组");
                    hot = hotRecommendBeanResponse.hot;
                }
            }
        }
        return hot;
    }
}
