/*
 * Base for the course presenters: subclasses send requests through handler, read replies in
 * handleMessage, then call this handleMessage to show toasts for the shared error codes from
 * MyBaseUtil, and publish outcomes as EventCenter events on the default EventBus.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public abstract class CourseBasePresenter implements Handler.Callback {
    public Handler handler;
    public HashMap<String, String> hashMap;
    /**
     * new Handler(this) binds to the calling thread's Looper, so call this on a thread that has
     * one, normally the main thread, before any request.
     */
    public void initHandler() {
        handler = new Handler(this);
        hashMap = new HashMap<>();
    }

    public abstract void initialize();

    public abstract void getRequestData();

    public void postEventBus(int code) {
        EventBus.getDefault().post(new EventCenter<String>(code));
    }

    public void postEventBus(int code, Object object) {
        EventBus.getDefault().post(new EventCenter<Object>(code, object));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message code, giving subclasses a hook; the default treats negative codes
        // as errors.
        onError(msg.what);
        try {
            switch (msg.what) {
                case MyBaseUtil.jsonException:
                    Toast.makeText(x.app(), "数据解析异常！", Toast.LENGTH_SHORT).show();
                    break;
                case MyBaseUtil.noNet:
                    Toast.makeText(x.app(), "当前没有网络！", Toast.LENGTH_SHORT).show();
                    break;
                case MyBaseUtil.not200:
                    if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                        // A server message containing this text goes to the onException hook
                        // instead of being shown as a toast.
                        if (msg.obj.toString().contains("未知异常")) {
                            onException(msg.what);
                        } else {
                            Toast.makeText(x.app(), "" + msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case MyBaseUtil.timeout:
                    Toast.makeText(x.app(), "网络超时！", Toast.LENGTH_SHORT).show();
                    break;
                case MyBaseUtil.connectException:
                    Toast.makeText(x.app(), "请求失败，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    protected boolean onError(int what) {
        return what < 0;
    }

    protected boolean onException(int what) {
        return false;
    }
}
