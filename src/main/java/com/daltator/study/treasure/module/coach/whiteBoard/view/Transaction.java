/*
 * Carries one stroke step as four unchanging fields: the step code, the paint type and a point
 * given as board fractions.
 */
package com.daltator.study.treasure.module.coach.whiteBoard.view;

/**
 * 白板同步事务: one step of a stroke sent to or received from the other side. Points are
 * fractions (0..1) of the board's width and height, so boards of different sizes show the same
 * picture.
 */
public class Transaction {

    /** 落笔 */
    static final int STEP_START = 1;
    /** 移动 */
    static final int STEP_MOVE = 2;
    /** 抬笔 */
    static final int STEP_END = 3;
    /** 撤销上一笔 */
    static final int STEP_REVOKE = 4;
    /** 清空自己的笔迹 */
    static final int STEP_CLEAR_SELF = 5;

    final int step;
    /**
     * The paint type, looked up again in SupportActionType on the receiving side.
     */
    final int type;
    final float x;
    final float y;

    Transaction(int step, int type, float x, float y) {
        this.step = step;
        this.type = type;
        this.x = x;
        this.y = y;
    }

    /**
     * True only for step 5.
     */
    public boolean isClearSelf() {
        return step == STEP_CLEAR_SELF;
    }
}
