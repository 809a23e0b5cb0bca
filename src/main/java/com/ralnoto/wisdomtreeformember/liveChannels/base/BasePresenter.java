package com.ralnoto.wisdomtreeformember.liveChannels.base;

import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播频道的 Presenter 基类：持有界面（attachView / deleteAttach），并用 EventBus 发出带请求码的事件
 */
public abstract class BasePresenter<V> {
    private V view;

    /**
     * 关联界面；CommonFragment 以自身调用，所以参数按 V 转换
     */
    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
    }

    public void deleteAttach() {
        view = null;
    }

    public V getView() {
        return view;
    }

    /**
     * 初始化（attachView 之后调用）
     */
    public abstract void initialize();

    /**
     * 请求数据
     */
    public abstract void getRequestData();

    /**
     * 发送事件，界面在 onEventMainThread 里按 code 处理
     */
    protected void postEventBus(int code) {
        EventBus.getDefault().post(new EventCenter(code));
    }
}
