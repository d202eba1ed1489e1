/*
 * Singleton that notifies registered Observer<Integer> listeners with 0 when a call times out.
 * Registering through observeTimeout adds the listener and schedules a timeout on a main-looper
 * Handler. Unregistering removes the listener and cancels every pending timeout. A fired timeout
 * reaches every listener registered at that moment, not only the one whose registration scheduled
 * it.
 */
package com.daltator.study.treasure.module.coach.avChat;

import android.os.Handler;

import com.netease.nimlib.sdk.Observer;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类为单例模式，管理呼叫超时的观察者
 */
public class AVChatTimeoutObserver {

    // props
    private List<TimeoutObserver> timeoutObservers = new ArrayList<>();
    private List<Observer<Integer>> observers = new ArrayList<>(1);
    private Handler handler = new Handler(AVChatKit.getContext().getMainLooper());

    private static class InstanceHolder {
        public final static AVChatTimeoutObserver instance = new AVChatTimeoutObserver();
    }

    public static AVChatTimeoutObserver getInstance() {
        return AVChatTimeoutObserver.InstanceHolder.instance;
    }

    // ----- observer timeout callback
    private class TimeoutObserver implements Runnable {

        @Override
        public void run() {
            Logger.d("notify timeout ");
            notifyObservers(observers, 0);
        }
    }

    private AVChatTimeoutObserver() {
    }

    private <T> void notifyObservers(List<Observer<T>> observers, T message) {
        if (observers == null || observers.isEmpty()) {
            return;
        }

        // Iterating over a copy lets an observer unregister itself inside onEvent without changing
        // the list being looped over.
        List<Observer<T>> copies = new ArrayList<>(observers.size());
        copies.addAll(observers);

        for (Observer<T> observer : copies) {
            observer.onEvent(message);
        }
    }

    /**
     * A null list or a null observer is ignored. Registering the same observer twice adds it
     * twice, so it is notified twice per timeout, and one removal takes out only one entry.
     */
    private <T> void updateObservers(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observers == null) {
            return;
        }

        if (observer == null) {
            return;
        }

        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private void scheduleTimeout() {
        TimeoutObserver timeoutObserver = new TimeoutObserver();
        timeoutObservers.add(timeoutObserver);
        handler.postDelayed(timeoutObserver, 45000);
    }

    private void scheduleLongTimeout() {
        TimeoutObserver timeoutObserver = new TimeoutObserver();
        timeoutObservers.add(timeoutObserver);
        handler.postDelayed(timeoutObserver, 55000);
    }

    private void cancelTimeouts() {
        for (TimeoutObserver timeoutObserver : timeoutObservers) {
            handler.removeCallbacks(timeoutObserver);
        }

        // Runnables that have already fired stay in the list until this clear, so the list grows
        // with each registration until the next cancel.
        timeoutObservers.clear();
    }

    /**
     * isTimeOut selects 55000 ms instead of 45000 ms. Each registration schedules its own timeout,
     * so two registrations notify all listeners twice. Unregistering any single listener cancels
     * every pending timeout, including those scheduled for other listeners.
     */
    public void observeTimeout(Observer<Integer> observer, boolean register, boolean isTimeOut) {
        updateObservers(observers, observer, register);

        if (register) {
            if(isTimeOut){
                scheduleLongTimeout();
            }else {
                scheduleTimeout();
            }
        } else {
            cancelTimeouts();
        }
    }
}
