/*
 * Carries a single message name string, set at construction and read back with getMessage.
 */
package com.lantalio.common.util.base;

/**
 * EventBus 消息：一个消息名，可带数据。
 */
public class MessageEvent<T> {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
