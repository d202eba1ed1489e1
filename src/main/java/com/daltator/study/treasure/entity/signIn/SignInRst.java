/*
 * Carries the coin, count, rank and creation time of a sign-in.
 */
package com.daltator.study.treasure.entity.signIn;

/**
 * 签到结果; callers only check that a result arrived.
 */
public class SignInRst {
    private int coin;
    private int count;
    private int rank;
    private String createdTime;
}
