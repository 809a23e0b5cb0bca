/*
 * Serializable entry of a replay video list: id, the second reached, cloud address, video key id
 * and duration.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.bean;

import java.io.Serializable;

/**
 * 回看视频列表
 */
public class BackVideo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int	id;//主键id

    /**
     * An Integer, so it can be null, unlike the int fields, which default to 0.
     */
    public Integer watchTime;//观看到多少秒

    public String storage;//	视频云端地址

    public String letvUnique;//视频授权密钥之视频ID

    public int duration;//视频时长
}
