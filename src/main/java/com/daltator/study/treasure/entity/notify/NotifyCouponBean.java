/*
 * Pairs a notification title with a list of provided coupons. The title getter returns an empty
 * string for null, while getList returns the stored list, which may be null.
 */
package com.daltator.study.treasure.entity.notify;

import com.daltator.study.treasure.entity.coupon.ProvideCouponBean;

import java.util.List;

public class NotifyCouponBean {

    private List<ProvideCouponBean> list;
    private String title;

    public List<ProvideCouponBean> getList() {
        return list;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setList(List<ProvideCouponBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
