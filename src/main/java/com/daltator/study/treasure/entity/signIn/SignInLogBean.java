/*
 * Holds one sign-in log row (coin, count, rank and a creation time), and each value is returned
 * exactly as it was set.
 */
package com.daltator.study.treasure.entity.signIn;

public class SignInLogBean {
    private int coin;
    private int count;
    private String createdTime;
    private int rank;

    public int getCoin() {
        return coin;
    }

    public int getCount() {
        return count;
    }

    /**
     * Unlike SignInInfoRst's time getter, this returns null when no time was set, so callers must
     * check before using the text.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public int getRank() {
        return rank;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
