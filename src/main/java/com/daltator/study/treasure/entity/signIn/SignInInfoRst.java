/*
 * Holds sign-in status values: a checked-in flag, coin, count, rank and the last check-in time.
 * Each is stored by a setter and read back by a getter, and the time text is never returned as
 * null.
 */
package com.daltator.study.treasure.entity.signIn;

public class SignInInfoRst {
    private boolean isCheckIn;
    private int coin;
    private int count;
    private int rank;
    private String lastCheckInTime;

    public int getCoin() {
        return coin;
    }

    public int getCount() {
        return count;
    }

    /**
     * A missing time reads as an empty string, so setLastCheckInTime(null) followed by
     * getLastCheckInTime() yields "" rather than null.
     */
    public String getLastCheckInTime() {
        return lastCheckInTime==null?"":lastCheckInTime;
    }

    public int getRank() {
        return rank;
    }

    public boolean isCheckIn() {
        return isCheckIn;
    }

    /**
     * The setter and isCheckIn() drop the field's "is" prefix, so a JavaBeans-style property tool
     * sees a property named checkIn.
     */
    public void setCheckIn(boolean checkIn) {
        isCheckIn = checkIn;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastCheckInTime(String lastCheckInTime) {
        this.lastCheckInTime = lastCheckInTime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
