/*
 * Holds a granted experience amount and its remark. getRemark returns an empty string when no
 * remark was set.
 */
package com.daltator.study.treasure.entity.notify;

public class NotifyGrantExp {

    private int exp;
    private String remark;

    public int getExp() {
        return exp;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
