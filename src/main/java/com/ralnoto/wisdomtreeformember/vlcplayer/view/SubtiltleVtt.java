package com.ralnoto.wisdomtreeformember.vlcplayer.view;

/**
 * 一条字幕：开始、结束时间（毫秒）和最多两行内容，与播放器模块的 com.solveBex.bean.SubtiltleVtt 相同
 */
public class SubtiltleVtt extends com.solveBex.bean.SubtiltleVtt {
}
