/*
 * Shows a list of course orders in a RecyclerView and picks one of four row layouts for each order
 * from whether its course still exists and from its status string. getItemViewType maps each order
 * to a holder constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the row from the order at that position. All of these, and the click
 * handlers, read the shared orders list, which setNewList replaces and loadMore appends to.
 * Clickable views store their bound position as a view tag, so a click can fetch the order and
 * pass it, with the clicked view, to the registered onItem callback.
 */
package com.ixtetia.comfuture.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. The two
     * must stay in step, because any other value makes onCreateViewHolder return null.
     */
    private final int HOLDER_ONE = 1;
    private final int HOLDER_TWO = 2;
    private final int HOLDER_THREE = 3;
    private final int HOLDER_FOUR = 4;
    /**
     * Backing list for every position-based lookup. setNewList stores the caller's list object
     * itself, so later loadMore calls add into that same object.
     */
    private List<MyOrderBean.DataBean.OrdersBean> orders;
    /**
     * Click callback. Holders check it for null on each click, so rows can be bound with no
     * listener set.
     */
    private onItem onItem;

    /**
     * Count of orders currently held, read straight from the list.
     */
    public int getListSize() {
        return orders.size();
    }

    //追加数据并通知adapter刷新
    public void loadMore(List<MyOrderBean.DataBean.OrdersBean> list) {
        // Appends in the given order after the existing rows, so earlier positions, and the tags
        // already set for them, keep pointing at the same orders.
        for (int i = 0; i < list.size(); i++) {
            orders.add(list.get(i));
        }
        // A full refresh rebinds every visible row, which also rewrites each row's position tag.
        notifyDataSetChanged();
    }

    //接受新数据
    public void setNewList(List<MyOrderBean.DataBean.OrdersBean> list) {
        // Replacing the reference drops the old rows. getItemCount then reports the new list's
        // size, or zero if null is passed.
        orders = list;//新数据赋值给旧数据
        notifyDataSetChanged();//通知adapter更新数据
    }

    //创建布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HOLDER_ONE:
                //未付款订单
                view = inflater.inflate(R.layout.item_nonpay_list, parent, false);
                // Holder constructors look up their views by id and attach click listeners, so
                // each layout must contain every id its holder reads.
                return new HolderOne(view);
            case HOLDER_TWO:
                //已付款订单
                view = inflater.inflate(R.layout.item_pay_list, parent, false);
                return new HolderTwo(view);
            case HOLDER_THREE:
                //已关闭和已退款订单
                view = inflater.inflate(R.layout.item_close_pay_list, parent, false);
                return new HolderThree(view);
            case HOLDER_FOUR:
                //课程不存在或订单状态无法识别时
                view = inflater.inflate(R.layout.item_sold_out_pay_list, parent, false);
                return new HolderFour(view);
            default:
                return null;
        }
    }

    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The order is taken from the current list by position. The holder's runtime class, chosen
        // by getItemViewType for this same position, decides which fields are filled.
        MyOrderBean.DataBean.OrdersBean ordersBean = orders.get(position);
        if (holder instanceof HolderOne) {
            HolderOne holderOne = (HolderOne) holder;
            //订单编号
            holderOne.tv_order_code.setText("订单编号：" + ordersBean.getSn());
            //角标相关（和标题需合二为一），判断标签是否为空，为空就将显示标签的控件（标签和角标）隐藏
            if (ordersBean.getTag().equals("")) {
                holderOne.tv_label.setVisibility(View.GONE);
                holderOne.iv_corner.setVisibility(View.GONE);
                holderOne.tv_title.setText(ordersBean.getTitle());
            } else {
                holderOne.tv_label.setVisibility(View.VISIBLE);
                holderOne.iv_corner.setVisibility(View.VISIBLE);
                // The label text is set before the title is built, since the title helper is
                // handed the label view. With no tag, the plain title is used instead.
                holderOne.tv_label.setText(ordersBean.getTag());
                //标题
                holderOne.tv_title.setText(TimeStampUtils.getSpannableString(holderOne.tv_label, ordersBean.getTitle()));
            }
            // Treats the string "0" as absent for both start time and lesson count, which gives
            // four cases. If both are absent, the line is hidden. If only the count is present,
            // e.g. "12", the line reads "12课时". If only the start time is present, it shows the
            // formatted time after the start label. If both are present, it shows the time, two
            // spaces, then the count. Visibility is set in every branch because a recycled holder
            // may still be GONE from an earlier row.
            if (ordersBean.getStartTime().equals("0") && ordersBean.getExpectedNum().equals("0")) {
                holderOne.tv_time_and_lessons.setVisibility(View.GONE);
            } else if (ordersBean.getStartTime().equals("0") && !ordersBean.getExpectedNum().equals("0")) {
                holderOne.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderOne.tv_time_and_lessons.setText(ordersBean.getExpectedNum() + "课时");
            } else if (!ordersBean.getStartTime().equals("0") && ordersBean.getExpectedNum().equals("0")) {
                holderOne.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderOne.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(ordersBean.getStartTime()));
            } else {
                holderOne.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderOne.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(ordersBean.getStartTime()) + "  " + ordersBean.getExpectedNum() + "课时");
            }
            //给取消订单按钮和去支付的按钮设置Tag为position，点击时据此取出对应的数据（ordersBean）
            holderOne.btn_cancel_order.setTag(position);
            // Each tag holds the bound position, which onClick casts back to int to fetch the
            // order from the list. The cancel, pay and row views of this holder share that one
            // position.
            holderOne.btn_pay.setTag(position);
            //item设置tag
            holderOne.ll_nonpay_order_item.setTag(position);
        } else if (holder instanceof HolderTwo) {
            // Paid rows repeat the order code, tag and time logic above. Only the start-learning
            // button and the row carry click tags.
            HolderTwo holderTwo = (HolderTwo) holder;
            //订单编号
            holderTwo.tv_order_code.setText("订单编号：" + ordersBean.getSn());
            //角标相关（和标题需合二为一），判断标签是否为空，为空就将显示标签的控件（标签和角标）隐藏
            if (ordersBean.getTag().equals("")) {
                holderTwo.tv_label.setVisibility(View.GONE);
                holderTwo.iv_corner.setVisibility(View.GONE);
                holderTwo.tv_title.setText(ordersBean.getTitle());
            } else {
                holderTwo.tv_label.setVisibility(View.VISIBLE);
                holderTwo.iv_corner.setVisibility(View.VISIBLE);
                holderTwo.tv_label.setText(ordersBean.getTag());
                //标题
                holderTwo.tv_title.setText(TimeStampUtils.getSpannableString(holderTwo.tv_label, ordersBean.getTitle()));
            }
            if (ordersBean.getStartTime().equals("0") && ordersBean.getExpectedNum().equals("0")) {
                holderTwo.tv_time_and_lessons.setVisibility(View.GONE);
            } else if (ordersBean.getStartTime().equals("0") && !ordersBean.getExpectedNum().equals("0")) {
                holderTwo.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderTwo.tv_time_and_lessons.setText(ordersBean.getExpectedNum() + "课时");
            } else if (!ordersBean.getStartTime().equals("0") && ordersBean.getExpectedNum().equals("0")) {
                holderTwo.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderTwo.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(ordersBean.getStartTime()));
            } else {
                holderTwo.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderTwo.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(ordersBean.getStartTime()) + "  " + ordersBean.getExpectedNum() + "课时");
            }
            //给开始学习按钮设置Tag为position，点击时据此取出对应的数据（ordersBean）
            holderTwo.btn_start_learn.setTag(position);
            //item
            holderTwo.ll_pay_order_item.setTag(position);
        } else if (holder instanceof HolderThree) {
            // Closed and refunded rows show the same details plus a status text, and only the row
            // itself is clickable.
            HolderThree holderThree = (HolderThree) holder;
            //订单编号
            holderThree.tv_order_code.setText("订单编号：" + ordersBean.getSn());
            //角标相关（和标题需合二为一），判断标签是否为空，为空就将显示标签的控件（标签和角标）隐藏
            if (ordersBean.getTag().equals("")) {
                holderThree.tv_label.setVisibility(View.GONE);
                holderThree.iv_corner.setVisibility(View.GONE);
                holderThree.tv_title.setText(ordersBean.getTitle());
            } else {
                holderThree.tv_label.setVisibility(View.VISIBLE);
                holderThree.iv_corner.setVisibility(View.VISIBLE);
                holderThree.tv_label.setText(ordersBean.getTag());
                //标题
                holderThree.tv_title.setText(TimeStampUtils.getSpannableString(holderThree.tv_label, ordersBean.getTitle()));
            }
            if (ordersBean.getStartTime().equals("0") && ordersBean.getExpectedNum().equals("0")) {
                holderThree.tv_time_and_lessons.setVisibility(View.GONE);
            } else if (ordersBean.getStartTime().equals("0") && !ordersBean.getExpectedNum().equals("0")) {
                holderThree.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderThree.tv_time_and_lessons.setText(ordersBean.getExpectedNum() + "课时");
            } else if (!ordersBean.getStartTime().equals("0") && ordersBean.getExpectedNum().equals("0")) {
                holderThree.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderThree.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(ordersBean.getStartTime()));
            } else {
                holderThree.tv_time_and_lessons.setVisibility(View.VISIBLE);
                holderThree.tv_time_and_lessons.setText("开课时间：" + TimeStampUtils.YearMonDayHourMinSecond(ordersBean.getStartTime()) + "  " + ordersBean.getExpectedNum() + "课时");
            }
            // getItemViewType sends cancelled, closed, fail and refunded here. Only refunded gets
            // its own text; the other three all read as closed.
            if (ordersBean.getStatus().equals("refunded")) {
                //已退款显示已退款，否则一切情况显示已关闭
                holderThree.tv_order_status.setText("已退款");
            } else {
                holderThree.tv_order_status.setText("已关闭");
            }
            //item
            holderThree.ll_close_order_item.setTag(position);
        } else if (holder instanceof HolderFour) {
            // Fallback rows show only the order code and a fixed closed status. No tag is set
            // because this holder has no click handling.
            HolderFour holderFour = (HolderFour) holder;
            //订单编号
            holderFour.tv_order_code.setText("订单编号：" + ordersBean.getSn());
            //订单状态
            holderFour.tv_order_status.setText("已关闭");
        }
    }

    //接口回调
    public interface onItem {
        /**
         * Receives the clicked view, so one callback can tell cancel, pay, start-learning and row
         * clicks apart, for example by the view's id.
         */
        void setOnItem(View view, MyOrderBean.DataBean.OrdersBean ordersBean);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty RecyclerView, so the adapter can be attached before the
        // first setNewList.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        MyOrderBean.DataBean.OrdersBean ordersBean = orders.get(position);
        String status = ordersBean.getStatus();
        // Course existence is checked first. An order whose course is missing gets HOLDER_FOUR
        // whatever its status, e.g. status "paid" with no course still shows the fallback row.
        if (ordersBean.isIsCourseExits()) {
            //课程存在时才按订单状态区分
            if (status.equals("created")) {
                return HOLDER_ONE;
            } else if (status.equals("paid") || status.equals("finished") || status.equals("success")) {
                return HOLDER_TWO;
            } else if (status.equals("cancelled") || status.equals("closed") || status.equals("fail") || status.equals("refunded")) {
                return HOLDER_THREE;
            }
            // Any status outside the listed strings falls through to the fallback row. This
            // includes a different letter case, since equals is case-sensitive.
            return HOLDER_FOUR;
        } else {
            //课程不存在，显示已关闭
            return HOLDER_FOUR;
        }
    }


    //接口
    public void setOnItemClick(MyOrderAdapter.onItem onItem) {
        // Can be set or replaced at any time, because holders read the field on each click rather
        // than capturing it at creation.
        this.onItem = onItem;
    }

    /**
     * 未付款订单
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * View references are looked up once per holder and reused for every order later bound to
         * it.
         */
        private TextView tv_order_code, tv_label, tv_title, tv_time_and_lessons, btn_cancel_order, btn_pay;
        private ImageView iv_corner;
        private RelativeLayout ll_nonpay_order_item;

        public HolderOne(View itemView) {
            super(itemView);
            //订单编号
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            //角标
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            //标题
            tv_title = itemView.findViewById(R.id.tv_title);
            //开课时间或课程整体时长
            tv_time_and_lessons = itemView.findViewById(R.id.tv_time_and_lessons);
            //取消订单
            btn_cancel_order = itemView.findViewById(R.id.btn_cancel_order);
            //去支付
            btn_pay = itemView.findViewById(R.id.btn_pay);
            //item
            ll_nonpay_order_item = itemView.findViewById(R.id.ll_nonpay_order_item);

            // The holder is the listener for all three views, so onClick tells them apart only by
            // the view passed in.
            btn_cancel_order.setOnClickListener(this);
            btn_pay.setOnClickListener(this);
            ll_nonpay_order_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null) {
                // The tag set during binding gives the index. The order is read from the list at
                // click time, so it is whatever the list holds at that index then.
                onItem.setOnItem(v, orders.get((int) v.getTag()));
            }
        }
    }

    /**
     * 已付款订单
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_order_code, tv_label, tv_title, tv_time_and_lessons, btn_start_learn;
        private ImageView iv_corner;
        private RelativeLayout ll_pay_order_item;

        public HolderTwo(View itemView) {
            super(itemView);
            //订单编号
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            //角标
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            //标题
            tv_title = itemView.findViewById(R.id.tv_title);
            //开课时间或课程整体时长
            tv_time_and_lessons = itemView.findViewById(R.id.tv_time_and_lessons);
            //开始学习
            btn_start_learn = itemView.findViewById(R.id.btn_start_learn);
            //item
            ll_pay_order_item = itemView.findViewById(R.id.ll_pay_order_item);

            // Only these two views are clickable in a paid row; the label, title and time views
            // are not.
            btn_start_learn.setOnClickListener(this);
            ll_pay_order_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null) {
                onItem.setOnItem(v, orders.get((int) v.getTag()));
            }
        }
    }

    /**
     * 已关闭和已退款订单
     */
    public class HolderThree extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_order_code, tv_label, tv_title, tv_order_status, tv_time_and_lessons;
        private ImageView iv_corner;
        private RelativeLayout ll_close_order_item;

        public HolderThree(View itemView) {
            super(itemView);
            //订单编号
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            //角标
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            //标题
            tv_title = itemView.findViewById(R.id.tv_title);
            //订单状态
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            //开课时间或者是课程时长
            tv_time_and_lessons = itemView.findViewById(R.id.tv_time_and_lessons);
            //item
            ll_close_order_item = itemView.findViewById(R.id.ll_close_order_item);

            // Only the row container listens, so a closed order can be opened but has no action
            // buttons.
            ll_close_order_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null) {
                onItem.setOnItem(v, orders.get((int) v.getTag()));
            }
        }
    }

    /**
     * 课程不存在或订单状态无法识别，显示为已关闭
     */
    public class HolderFour extends RecyclerView.ViewHolder {
        /**
         * This holder has no click listener and no title or time views, so its layout only needs
         * these two ids.
         */
        private TextView tv_order_code, tv_order_status;

        public HolderFour(View itemView) {
            super(itemView);
            //订单编号
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            //订单状态
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
        }
    }
}
