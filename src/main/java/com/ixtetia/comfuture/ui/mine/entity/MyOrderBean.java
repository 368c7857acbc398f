/*
 * Models the myOrder response: data wraps one list of orders and an int total. These are the same
 * two values IContract.IView.myOrder takes. Only OrdersBean implements Serializable, so a single
 * order can go into a Bundle or Intent extra as Serializable, while the outer wrappers cannot.
 */
package com.ixtetia.comfuture.ui.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单 (myOrder)
 */
public class MyOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrdersBean> orders;
        /**
         * An int, so a total that was never set reads as 0 instead of null.
         */
        private int total;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public int getTotal() {
            return total;
        }

        /**
         * There is no explicit serialVersionUID, so the JVM works one out from the class shape.
         * Adding, removing or retyping fields changes it, and previously serialized copies then
         * fail to deserialize.
         */
        public static class OrdersBean implements Serializable {
            private String id;
            private String sn;
            private String target_id;
            private String title;
            private String tag;
            private String cover;
            private String startTime;
            private String expectedNum;
            private String status;
            private String created_time;
            /**
             * price_amount, couponDiscount and pay_amount are strings, and nothing here parses
             * them into numbers.
             */
            private String price_amount;
            private String couponDiscount;
            private String pay_amount;
            /**
             * A primitive boolean, so it defaults to false. Its getter is isIsCourseExits.
             */
            private boolean isCourseExits;

            public String getId() {
                return id;
            }

            public String getSn() {
                return sn;
            }

            public String getTarget_id() {
                return target_id;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public String getCover() {
                return cover;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getExpectedNum() {
                return expectedNum;
            }

            public String getStatus() {
                return status;
            }

            public String getCreated_time() {
                return created_time;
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

            public boolean isIsCourseExits() {
                return isCourseExits;
            }
        }
    }
}
