/*
 * Holds the one stroke type, Path, whose number is 1.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.view;

/**
 * 白板画笔类型: the number a stroke's type travels under and is registered with in
 * SupportActionType.
 */
public enum ActionTypeEnum {
    Path(1);

    private final int value;

    ActionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
