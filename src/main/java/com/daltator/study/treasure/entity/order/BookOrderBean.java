package com.daltator.study.treasure.entity.order;

import java.util.List;

/**
 * Order record with plain fields and accessors. Only createdTime is null-guarded on read; every
 * other String getter and getOrderItems can return null, so callers must check them.
 */
public class BookOrderBean {
    private String createdTime;
    private String id;
    private List<BookOrderItemBean> orderItems;
    private String orderRemark;
    private int orderType;
    /**
     * Amounts are held as double, so sums or equality checks on payAmount and totalAmount can pick
     * up rounding error.
     */
    private double payAmount;
    private int payChannel;
    private int payMethod;
    private String payTime;
    private String subject;
    private String timeExpire;
    private double totalAmount;
    private String tradeNo;
    private int tradeStatus;

    public String getCreatedTime() {
        // A missing creation time reads as an empty string, so callers can format or compare it
        // without a null check; setting null is still allowed.
        return createdTime == null ? "" : createdTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself and not a copy, so changes made by the caller show up in this
     * order.
     */
    public List<BookOrderItemBean> getOrderItems() {
        return orderItems;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSubject() {
        return subject;
    }

    public String getTimeExpire() {
        return timeExpire;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderItems(List<BookOrderItemBean> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimeExpire(String timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
