/*
 * A started service only: onBind returns null, so clients cannot bind to it; it has no logic of
 * its own.
 */
package com.ralnoto.wisdomtreeformember.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的推送服务：交给 PushManager.initialize 的宿主服务，消息由 MemberInService 处理
 */
public class MemberPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
