/*
 * Keeps one process-wide registry from paint type to Action class and builds strokes by
 * reflection. Both local touches and received transactions go through newAction, so a type must be
 * registered on both sides to show up on both.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.view;

import android.util.SparseArray;

import com.daltator.study.treasure.module.coach.whiteBoard.action.Action;

/**
 * 支持的画笔类型: maps a paint type (ActionTypeEnum value) to the Action class that draws it. A
 * registered class needs a public (Float, Float, Integer, Integer) constructor: start x, start y,
 * colour, stroke width.
 */
public class SupportActionType {

    private static final SupportActionType instance = new SupportActionType();

    /**
     * Keyed by paint type; adding a type again replaces its class.
     */
    private final SparseArray<Class<? extends Action>> subClasses = new SparseArray<>();

    public static SupportActionType getInstance() {
        return instance;
    }

    public void addSubClass(int type, Class<? extends Action> clazz) {
        subClasses.put(type, clazz);
    }

    /**
     * A new action of the given type starting at (x, y), or null when the type is not registered.
     */
    public Action newAction(int type, float x, float y, int color, int size) {
        Class<? extends Action> clazz = subClasses.get(type);
        if (clazz == null) {
            return null;
        }
        try {
            // The boxed parameter types must match exactly. A constructor taking primitive float
            // and int is not found, and newAction then returns null.
            return clazz.getConstructor(Float.class, Float.class, Integer.class, Integer.class)
                    .newInstance(x, y, color, size);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
