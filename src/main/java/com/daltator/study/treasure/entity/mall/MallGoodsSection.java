/*
 * Describes one titled section of goods: a title and int type fixed at construction, plus a list
 * of MallGoodsBean set later.
 */
package com.daltator.study.treasure.entity.mall;

import java.util.List;

public class MallGoodsSection {
    private List<MallGoodsBean> goodsList;
    private String title;
    private int type;

    /**
     * No no-argument constructor exists, so every section is built with a title and type;
     * goodsList stays null until setGoodsList runs.
     */
    public MallGoodsSection(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public List<MallGoodsBean> getGoodsList() {
        return goodsList;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public void setGoodsList(List<MallGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
