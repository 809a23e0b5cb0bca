/*
 * Process-wide event hub held by the enum's single constant: each event name maps to its own
 * lazily created subject, on() subscribes an action to it on the main thread, and clear()
 * unsubscribes everything registered so far.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.rx;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 事件中心（单例）：按事件名订阅，订阅统一由 clear() 取消。
 */
public enum RxCenter {
    INSTANCE;

    private final Map<String, Subject<Object, Object>> mSubjects = new HashMap<>();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Synchronized so two threads asking for a new name at once share one subject; subjects are
     * never removed.
     */
    private synchronized Subject<Object, Object> subject(String eventName) {
        Subject<Object, Object> subject = mSubjects.get(eventName);
        if (subject == null) {
            // The PublishSubject delivers only events emitted after a subscriber joins, and the
            // serialized wrapper makes concurrent emissions safe.
            subject = new SerializedSubject<>(PublishSubject.create());
            mSubjects.put(eventName, subject);
        }
        return subject;
    }

    /**
     * 订阅 eventName 事件，回调在主线程执行
     */
    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = (Observable<T>) subject(eventName);
        Subscription subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("RxCenter", "event error", throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 取消全部订阅（之后仍可重新订阅）
     */
    public void clear() {
        // Subjects stay in the map, so later on() calls reuse the same ones.
        mSubscriptions.clear();
    }
}
