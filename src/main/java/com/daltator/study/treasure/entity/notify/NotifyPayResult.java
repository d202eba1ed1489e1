/*
 * Payment notice read from JSON; status is 0 when absent and remark is empty rather than null.
 */
package com.daltator.study.treasure.entity.notify;

/**
 * 支付结果通知
 */
public class NotifyPayResult {
    private int status;
    private String remark;

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }
}
