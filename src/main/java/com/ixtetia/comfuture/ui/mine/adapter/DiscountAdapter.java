/*
 * Shows coupon beans in a RecyclerView with two row layouts, chosen per row from the coupon's
 * status. getItemViewType sends "unused" coupons to the selectable HolderOne layout and every
 * other status to the greyed HolderTwo layout, and onCreateViewHolder inflates the matching one.
 * The full bind fills price, name, time range, the stackable label and the status icon. The
 * payload bind only refreshes the selection corner and highlight on HolderOne rows. Clicks on a
 * HolderOne row's ll_item pass the clicked view and its tag to the registered onItem callback.
 */
package com.ixtetia.comfuture.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;

import java.util.List;

/**
 * @Description: 优惠券适配器
 */

public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to load the overlay background drawables during binding.
     */
    private Context context;
    /**
     * Null until setNewData is called; getItemCount treats null as empty, but the bind and
     * view-type methods index it directly.
     */
    List<CouponCodeBean> data;

    /**
     * View type for coupons whose status is exactly "unused".
     */
    public static final int HOLDER_ONE = 1;
    /**
     * View type for every other coupon status, drawn with the greyed layout.
     */
    public static final int HOLDER_TWO = 2;

    //构造方法传递过来上下文
    public DiscountAdapter(Context context) {
        this.context = context;
    }


    /**
     * Keeps the caller's list reference and redraws every row, so later changes to that list show
     * up on the next bind.
     */
    public void setNewData(List<CouponCodeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final LayoutInflater mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // A viewType other than HOLDER_ONE or HOLDER_TWO returns null, but getItemViewType only
        // ever returns these two.
        switch (viewType) {
            case HOLDER_ONE:
                View usableItem = mLayoutInflater.inflate(R.layout.item_discount_list_one, viewGroup, false);
                viewHolder = new HolderOne(usableItem);
                break;

            case HOLDER_TWO:
                View unusableItem = mLayoutInflater.inflate(R.layout.item_discount_list_two, viewGroup, false);
                viewHolder = new HolderTwo(unusableItem);
                break;
        }
        return viewHolder;
    }

    /**
     * A non-empty payload means only the selection changed, so just the corner icon and highlight
     * are updated without resetting text. Rows bound as HolderTwo ignore payload updates.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CouponCodeBean bean = data.get(position);
            if (holder instanceof HolderOne) {
                if (bean.isSelect()) {
                    ((HolderOne) holder).iv_corner.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).ll_item.setSelected(true);
                }else {
                    ((HolderOne) holder).iv_corner.setVisibility(View.GONE);
                    ((HolderOne) holder).ll_item.setSelected(false);
                }
                // Re-stores the position because a reused holder may now sit at a different index.
                holder.itemView.setTag(position);
            }
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final CouponCodeBean bean = data.get(position);

        // The price shows the rate cut before its first dot, so "20.00" becomes "20". A rate with
        // no dot makes indexOf return -1, and substring then throws.
        if (holder instanceof HolderOne) {
            ((HolderOne) holder).tv_price.setText(bean.getRate().substring(0, bean.getRate().indexOf(".")));
            ((HolderOne) holder).tv_title.setText(bean.getName());
            ((HolderOne) holder).tv_time.setText(
                    TimeStampUtils.MonDayHourMin(bean.getCreatedTime()) + "-" +
                            TimeStampUtils.MonDayHourMin(bean.getDeadline()));

            // "0" means not stackable and "1" means stackable. Any other value leaves the overlay
            // showing whatever the recycled view last had.
            if (bean.getIs_multiply().equals("0")) {
                ((HolderOne) holder).tv_overlay.setText("不可叠加使用");
                ((HolderOne) holder).tv_overlay.setBackground(context.getResources().getDrawable(R.drawable.yj_bg_use_lightblue));
            } else if (bean.getIs_multiply().equals("1")) {
                ((HolderOne) holder).tv_overlay.setText("可叠加使用");
                ((HolderOne) holder).tv_overlay.setBackground(context.getResources().getDrawable(R.drawable.yj_bg_use_darkred));
            }
            // Within this branch, any status other than "unused" or "used" gets the expired icon.
            if (!bean.getCoupon_status().equals("unused")) {
                if (bean.getCoupon_status().equals("used")) {
                    //若已使用
                    ((HolderOne) holder).iv_useStatus.setImageResource(R.mipmap.use);
                } else {
                    //若已过期
                    ((HolderOne) holder).iv_useStatus.setImageResource(R.mipmap.expired);
                }
            }


            // Both states are set explicitly because holders are recycled. Without the else
            // branch, a deselected row could keep a stale highlight.
            if (bean.isSelect()) {
                ((HolderOne) holder).iv_corner.setVisibility(View.VISIBLE);
                ((HolderOne) holder).ll_item.setSelected(true);
            }else {
                ((HolderOne) holder).iv_corner.setVisibility(View.GONE);
                ((HolderOne) holder).ll_item.setSelected(false);
            }
            // Saves the position on the row view for later click handling.
            holder.itemView.setTag(position);

        } else if (holder instanceof HolderTwo) {
            ((HolderTwo) holder).tv_price.setText(bean.getRate().substring(0, bean.getRate().indexOf(".")));
            ((HolderTwo) holder).tv_title.setText(bean.getName());
            ((HolderTwo) holder).tv_time.setText(
                    TimeStampUtils.MonDayHourMin(bean.getCreatedTime()) + "-" +
                            TimeStampUtils.MonDayHourMin(bean.getDeadline()));

            // Greyed variants of the stackable label. Text colour is set explicitly here: grey for
            // not stackable, white for stackable.
            if (bean.getIs_multiply().equals("0")) {
                ((HolderTwo) holder).tv_overlay.setText("不可叠加使用");
                ((HolderTwo) holder).tv_overlay.setBackground(context.getResources().getDrawable(R.drawable.yj_bg_use_lightgray));
                ((HolderTwo) holder).tv_overlay.setTextColor(Color.parseColor("#888888"));
            } else if (bean.getIs_multiply().equals("1")) {
                ((HolderTwo) holder).tv_overlay.setText("可叠加使用");
                ((HolderTwo) holder).tv_overlay.setBackground(context.getResources().getDrawable(R.drawable.yj_bg_use_darkgrey));
                ((HolderTwo) holder).tv_overlay.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Unlike the HolderOne branch, only the exact status "expired" gets the expired icon.
            // Any other non-unused status leaves the icon as it was.
            if (!bean.getCoupon_status().equals("unused")) {
                if (bean.getCoupon_status().equals("used")) {
                    //若已使用
                    ((HolderTwo) holder).iv_useStatus.setImageResource(R.mipmap.use);
                } else if (bean.getCoupon_status().equals("expired")) {
                    //若已过期
                    ((HolderTwo) holder).iv_useStatus.setImageResource(R.mipmap.expired);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return data == null ? 0 : data.size();
    }

    /**
     * 根据优惠券状态选择 viewholder 类型
     */
    @Override
    public int getItemViewType(int position) {
        // Decides the layout from the coupon status alone. A null status throws here, because
        // equals is called on it.
        CouponCodeBean bean = data.get(position);
        //可使用的优惠券
        if (bean.getCoupon_status().equals("unused")) {
            return HOLDER_ONE;
        } else {
            //不可使用的优惠券
            return HOLDER_TWO;
        }
    }

    /**
     * Holder for usable coupons. It adds a corner marker and a clickable container that reflect
     * the bean's select flag.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_price, tv_overlay, tv_title, tv_time;
        private ImageView iv_useStatus, iv_corner;
        private LinearLayout ll_item;

        public HolderOne(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_overlay = itemView.findViewById(R.id.tv_overlay);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_useStatus = itemView.findViewById(R.id.iv_useStatus);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_corner = itemView.findViewById(R.id.iv_corner);
            // Only the ll_item container is clickable, not the whole item view.
            ll_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no callback registered, clicks are ignored.
            if (onItem != null) {
                // Unboxes the clicked view's tag, so that view must carry an Integer tag.
                onItem.setOnItem(v, (Integer) v.getTag());
            }
        }
    }

    /**
     * Callback that receives the clicked view and the position read from its tag.
     */
    public interface onItem{
        void setOnItem(View view, int position);
    }

    private onItem onItem;

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Holder for unusable coupons. It has no click handling and no selection marker.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {

        private TextView tv_price, tv_overlay, tv_title, tv_time;
        private ImageView iv_useStatus;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_overlay = itemView.findViewById(R.id.tv_overlay);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_useStatus = itemView.findViewById(R.id.iv_useStatus);
        }
    }
}
