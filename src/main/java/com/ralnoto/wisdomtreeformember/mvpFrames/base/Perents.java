package com.ralnoto.wisdomtreeformember.mvpFrames.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Each new instance gets its own empty CompositeSubscription in a public field for grouping
 * subscriptions.
 */
public class Perents {
    public CompositeSubscription mSubscriptions;
    public Perents(){
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }

    }
}
