/*
 * Holds a compact user status snapshot: a coin count, a daily limit, a seconds total, a user type
 * and three flags. Each field is private, with plain getters and setters that store values
 * unchanged.
 */
package com.daltator.study.treasure.entity.personal;

import com.google.gson.annotations.SerializedName;

public class UserStatus {
	private boolean auditing;
	/**
	 * "break" is a reserved word in Java, so the field is named breakX. Gson's SerializedName
	 * binds it to the JSON key "break" when reading and when writing.
	 */
	@SerializedName("break")
	private boolean breakX;
	private boolean canSwitchSubject;
	private int coin;
	private int dailyTimesLimit;
	private int totalSecond;
	private int userType;

	public int getCoin() {
		return coin;
	}

	public int getDailyTimesLimit() {
		return dailyTimesLimit;
	}

	public int getTotalSecond() {
		return totalSecond;
	}

	public int getUserType() {
		return userType;
	}

	public boolean isAuditing() {
		return auditing;
	}

	public boolean isBreakX() {
		return breakX;
	}

	public boolean isCanSwitchSubject() {
		return canSwitchSubject;
	}

	public void setAuditing(boolean auditing) {
		this.auditing = auditing;
	}

	public void setBreakX(boolean breakX) {
		this.breakX = breakX;
	}

	public void setCanSwitchSubject(boolean canSwitchSubject) {
		this.canSwitchSubject = canSwitchSubject;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setDailyTimesLimit(int dailyTimesLimit) {
		this.dailyTimesLimit = dailyTimesLimit;
	}

	public void setTotalSecond(int totalSecond) {
		this.totalSecond = totalSecond;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
