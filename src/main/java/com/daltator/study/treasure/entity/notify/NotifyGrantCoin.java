/*
 * Holds a granted coin amount and its remark. getRemark returns an empty string when no remark was
 * set.
 */
package com.daltator.study.treasure.entity.notify;

public class NotifyGrantCoin {

    private int coin;
    private String remark;

    public int getCoin() {
        return coin;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
