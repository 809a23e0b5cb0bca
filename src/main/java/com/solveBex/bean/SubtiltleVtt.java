/*
 * Mutable holder for one subtitle cue, built step by step by the parser: times first, then text
 * lines as they are read.
 */
package com.solveBex.bean;

/**
 * 字幕文件中的一条：起止时间（毫秒）和最多两行文字（如中文一行、英文一行）。
 */
public class SubtiltleVtt {
    /**
     * Milliseconds from the start of the media, as parseTime returns them.
     */
    private long beginTime;
    private long endTime;
    private String firstContent;
    /**
     * Null when the cue has a single text line; otherwise holds every line after the first, joined
     * with newlines.
     */
    private String secondContent;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public String getSecondContent() {
        return secondContent;
    }

    public void setSecondContent(String secondContent) {
        this.secondContent = secondContent;
    }
}
