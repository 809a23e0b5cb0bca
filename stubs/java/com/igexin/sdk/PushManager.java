// Stand-in for the Getui push SDK (com.igexin.sdk): no push server. Registering the app's
// GTIntentService subclass gives it a client id (onReceiveClientId, on the main thread), and
// deliver(payload) hands a pass-through message to it (onReceiveMessageData), as a push from the
// server would arrive.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private Class<?> intentServiceClass;
    private GTIntentService intentService;
    private String clientId;
    private Tag[] tags;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        appContext = context.getApplicationContext();
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
        appContext = context.getApplicationContext();
        intentServiceClass = serviceClass;
        intentService = null;
        if (clientId != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    GTIntentService s = service();
                    s.onReceiveServicePid(appContext, Process.myPid());
                    s.onReceiveClientId(appContext, clientId);
                    s.onReceiveOnlineState(appContext, true);
                }
            });
        }
    }

    /** The client id after initialize, else null. */
    public String getClientid(Context context) {
        return clientId;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags;
        return 0;
    }

    /** Hands a pass-through message with this payload to the registered service, as the SDK does. */
    public static void deliver(byte[] payload) {
        INSTANCE.service().onReceiveMessageData(INSTANCE.appContext,
                new GTTransmitMessage(UUID.randomUUID().toString(), payload));
    }

    private GTIntentService service() {
        if (intentServiceClass == null) {
            throw new IllegalStateException("no push intent service registered");
        }
        if (intentService == null) {
            try {
                GTIntentService s = (GTIntentService) intentServiceClass.newInstance();
                s.attach(appContext);
                s.onCreate();
                intentService = s;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return intentService;
    }
}
