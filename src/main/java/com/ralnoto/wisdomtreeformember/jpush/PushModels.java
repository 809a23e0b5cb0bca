/*
 * Plain serializable holder of one message: id, start and end times, the modules it belongs to and
 * its text, all strings with getters and setters.
 */
package com.ralnoto.wisdomtreeformember.jpush;

import java.io.Serializable;

/**
 * 一条全站消息（bizCode 1601），以 JSON 列表存在 UserShared 的 totalstation 中。
 * models 为消息所属的模块，endTime 过后消息被清除。
 */
public class PushModels implements Serializable {
    /**
     * A fixed version id keeps earlier serialized messages readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String beginTime;
    private String endTime;
    private String models;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
