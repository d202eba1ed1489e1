/*
 * Holds one remark, read back as an empty string when missing.
 */
package com.daltator.study.treasure.entity.notify;

/**
 * 课前准备通知
 */
public class NotifySchedulePrepareBean {
    private String remark;

    public String getRemark() {
        return remark == null ? "" : remark;
    }
}
