/*
 * Sets up the default EventBus with the generated subscriber index. Register and unregister are
 * wrapped so that repeated calls do nothing.
 */
package com.daltator.study.treasure.helper;

import com.daltator.study.treasure.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件总线: installs the generated subscriber index as the default bus.
 */
public final class EventBusManager {

    public static void init() {
        try {
            // init must run before anything calls EventBus.getDefault(), or the default bus gets
            // built without the index.
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // The default bus exists already (the application was created again in this
            // process); it keeps the index it was built with.
        }
    }

    public static void register(Object subscriber) {
        // EventBus throws when an object registers twice; the check makes repeated calls do
        // nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // An object that was never registered is skipped instead of being passed to EventBus.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * The subscriber method listed for this class in MyEventBusIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusManager event) {
    }
}
