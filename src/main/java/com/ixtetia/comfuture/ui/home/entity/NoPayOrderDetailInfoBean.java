/*
 * Holds the unpaid order detail response: data carries the title, the cover and three amounts, all
 * read-only.
 */
package com.ixtetia.comfuture.ui.home.entity;

/**
 * 待支付订单详情 (nonPayOrderDetail)
 */
public class NoPayOrderDetailInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String courseCover;
        /**
         * All three amounts are text, so the price, coupon discount and payable sum need parsing
         * before any arithmetic.
         */
        private String price_amount;
        private String couponDiscount;
        private String pay_amount;

        public String getTitle() {
            return title;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getPrice_amount() {
            return price_amount;
        }

        public String getCouponDiscount() {
            return couponDiscount;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }
}
