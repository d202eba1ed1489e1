/*
 * Base holder for a single double accuracy, protected so subclasses can reach the field directly;
 * it is 0.0 until set.
 */
package com.daltator.study.treasure.entity.growTrail;

public class AccuracyStaBean {
    protected double accuracy;

    public double getAccuracy() {
        return this.accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}
