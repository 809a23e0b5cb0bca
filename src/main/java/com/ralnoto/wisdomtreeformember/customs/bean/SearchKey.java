/*
 * Mutable pair of a saved search keyword and the id of the user it was saved for, with plain
 * getters and setters.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

/**
 * One saved keyword of the school home search history.
 */
public class SearchKey {
    private String historyKey;
    private String userId;

    public String getHistoryKey() {
        return historyKey;
    }

    public void setHistoryKey(String historyKey) {
        this.historyKey = historyKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
