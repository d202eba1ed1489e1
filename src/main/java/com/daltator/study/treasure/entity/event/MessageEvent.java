/*
 * Immutable event with an int type code and an optional payload; the one-argument constructor
 * leaves the payload null, so subscribers check the type before casting.
 */
package com.daltator.study.treasure.entity.event;

/**
 * EventBus 事件: a type code and an optional payload that subscribers cast by type.
 */
public class MessageEvent {
    private final int type;
    private final Object data;

    public MessageEvent(int type) {
        this(type, null);
    }

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
