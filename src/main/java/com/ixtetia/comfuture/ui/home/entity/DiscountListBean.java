/*
 * Read-only coupon list response: a status code, a message and a list of DataBean items. Each item
 * holds a coupon code, the target course title, a status string and a nested BatchBean with the
 * rate, created and deadline times and an is_multiply flag, all exposed as strings.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 优惠券列表 (discountCouponList)
 */
public class DiscountListBean {
    /**
     * The response's status code is an int, unlike DataBean.code, which is the coupon's own string
     * code.
     */
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * May be null when the response carries no data field, because nothing here initializes it.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String targetCourseTitle;
        private String coupon_status;
        private BatchBean batch;

        public String getCode() {
            return code;
        }

        public String getTargetCourseTitle() {
            return targetCourseTitle;
        }

        public String getCoupon_status() {
            return coupon_status;
        }

        public BatchBean getBatch() {
            return batch;
        }

        /**
         * Every batch value, including rate and dates, is a string, so callers must parse it
         * before doing arithmetic or comparisons.
         */
        public static class BatchBean {
            private String rate;
            private String createdTime;
            private String deadline;
            private String is_multiply;

            public String getRate() {
                return rate;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public String getDeadline() {
                return deadline;
            }

            public String getIs_multiply() {
                return is_multiply;
            }
        }
    }
}
