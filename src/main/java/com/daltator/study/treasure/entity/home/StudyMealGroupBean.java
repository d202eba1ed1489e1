package com.daltator.study.treasure.entity.home;

import java.util.List;

/**
 * Groups a titled list of StudyMealBean entries together with an int target order type, filled
 * through setters and read through getters.
 */
public class StudyMealGroupBean {
    private List<StudyMealBean> productList;
    private int targetOrderType;
    private String title;

    public List<StudyMealBean> getProductList() {
        // Returns the stored list reference itself, which is null until setProductList is called;
        // only the title getter substitutes "".
        return productList;
    }

    public int getTargetOrderType() {
        return targetOrderType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setProductList(List<StudyMealBean> productList) {
        this.productList = productList;
    }

    public void setTargetOrderType(int targetOrderType) {
        this.targetOrderType = targetOrderType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
