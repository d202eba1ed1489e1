/*
 * Shared, lazily created registry that passes each named event to every registered IListener in
 * registration order.
 */
package com.daltator.study.treasure.module.easeMob.helper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    public static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    /**
     * The copy-on-write list lets listeners register or unregister during notifyListeners; each
     * loop iterates the snapshot taken when it starts.
     */
    private List<IListener> listeners = new CopyOnWriteArrayList<>();


    public void registerListener(IListener listener) {
        // Duplicates are allowed, so a listener added twice is notified twice, and each remove
        // call drops only one occurrence.
        listeners.add(listener);
    }

    public void unRegisterListener(IListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(String eventName, Object data) {
        for (IListener listener : listeners) {
            listener.onEvent(eventName, data);
        }
    }

}
