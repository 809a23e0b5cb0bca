package com.ralnoto.wisdomtreeformember.liveChannels.utils;

/**
 * 轮播图点击的接口
 */
public interface BannerClickListener {
    /**
     * Like the other callbacks, receives the position of the clicked banner item.
     */
    void click2cCourse(int position);
    /**
     * 跳转话题
     * @param position
     */
    void clickSalon(int position);

    /**
     * 跳转话直播
     * @param position
     */
    void clickLive(int position);

    /**
     * 跳转话回放
     * @param position
     */
    void clickReplay(int position);

    /**
     * 跳转活动
     * @param position
     */
    void clickActivity(int position);
}
