/*
 * Holds the network settings in static fields. Builder collects the values, and build copies every
 * field into the statics at once, so a field not set on the builder resets to its builder default:
 * 10 for timeout and null for the others. build should run before AbleClient creates any client,
 * because timeouts are read only at creation.
 */
package com.lantalio.net.netr;

import android.content.Context;

/**
 * 网络模块的全局配置：超时（秒）与 API 网关的 key、secret、stage。
 * 由 Application 启动时用 Builder 设置一次，AbleClient 和请求签名读取这里的值。
 */
public class AbleNetOptions {

    public static Context context;
    /** 超时，秒 */
    public static int timeout = 10;
    public static String aliKey;
    public static String aliSecret;
    public static String aliStage;

    private AbleNetOptions() {
    }

    public static class Builder {
        private Context context;
        private int timeout = 10;
        private String aliKey;
        private String aliSecret;
        private String aliStage;

        public Builder(Context context) {
            // Keeps the application context, so the static field does not hold an Activity alive.
            this.context = context.getApplicationContext();
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder aliKey(String aliKey) {
            this.aliKey = aliKey;
            return this;
        }

        public Builder aliSecret(String aliSecret) {
            this.aliSecret = aliSecret;
            return this;
        }

        public Builder aliStage(String aliStage) {
            this.aliStage = aliStage;
            return this;
        }

        public AbleNetOptions build() {
            AbleNetOptions.context = context;
            AbleNetOptions.timeout = timeout;
            AbleNetOptions.aliKey = aliKey;
            AbleNetOptions.aliSecret = aliSecret;
            AbleNetOptions.aliStage = aliStage;
            // The returned instance carries no state; all effects are on the static fields.
            return new AbleNetOptions();
        }
    }
}
