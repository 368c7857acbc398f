/*
 * Carries one live-stream product: its two prices, cover and linked course id, all fixed at
 * construction.
 */
package com.ixtetia.comfuture.ui.home.entity;

/**
 * 直播商品
 */
public class LiveGoodsBean {
    private String productId;
    /**
     * The underscored names carry into the getters, such as getGoods_name().
     */
    private String goods_name;
    private String price;
    private String realPrice;
    private String goods_cover;
    private String courseId;

    /**
     * Six positional strings in a fixed order; swapping price and realPrice, or any other pair,
     * still compiles but stores the wrong values.
     */
    public LiveGoodsBean(String productId, String goods_name, String price, String realPrice, String goods_cover, String courseId) {
        this.productId = productId;
        this.goods_name = goods_name;
        this.price = price;
        this.realPrice = realPrice;
        this.goods_cover = goods_cover;
        this.courseId = courseId;
    }

    public String getProductId() {
        return productId;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getGoods_cover() {
        return goods_cover;
    }

    public String getCourseId() {
        return courseId;
    }
}
