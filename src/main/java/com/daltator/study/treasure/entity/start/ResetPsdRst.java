package com.daltator.study.treasure.entity.start;

/**
 * 重置密码结果: resetting the password also logs in, so the reply carries the same token pair.
 */
public class ResetPsdRst extends PsdLoginRst {
}
