package com.ralnoto.wisdomtreeforteacher.bean;

/**
 * 接口返回的公共字段（status、msg、currentTime），status 为 "200" 表示成功。
 * 与 liveChannels.listvideo.listvideos.BaseBean 是同一个角色，字段都在那里声明。
 */
public class BaseBean<T> extends com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.BaseBean<T> {
}
