package com.ralnoto.wisdomtreeformember.mvpFrames.base;

/**
 * 功能实现
 */
public interface BaseFuncIml {
    /**
     * 初始化
     */
    void initView();
    /**
     * 请求数据 可以是缓存中的数据也可以是网路数据
     */
    void initLoad();

    /**
     * 加载网络数据
     */
    void initData();

    /**
     * 监听器
     */
    void initListener();

}
