/*
 * Callback receiving an event name and its payload from ListenerManager.
 */
package com.daltator.study.treasure.module.easeMob.helper;

public interface IListener {

    void onEvent(String eventName, Object data);

}
