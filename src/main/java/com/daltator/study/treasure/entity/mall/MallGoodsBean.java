/*
 * The constructor sets only name, img and price, so a bean built that way reports an empty id and
 * image URL and a limitDay of 0. Every string getter returns an empty string in place of null,
 * whichever way the bean was made.
 */
package com.daltator.study.treasure.entity.mall;

/**
 * 商城商品 (头饰). Beans from the server carry imageUrl; the local shop grid builds them with a
 * drawable id in img instead.
 */
public class MallGoodsBean {
    private String id;
    private String name;
    private int price;
    private String imageUrl;
    private int limitDay;
    private int img;

    public MallGoodsBean(String name, int img, int price) {
        this.name = name;
        this.img = img;
        this.price = price;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public int getImg() {
        return img;
    }
}
