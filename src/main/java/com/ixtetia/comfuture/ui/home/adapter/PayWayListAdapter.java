/*
 * Shows a list of payment options, each row with an icon and a name, and marks one row as selected
 * through the selection indicator's selected state. The caller's list is kept by reference.
 * setSelection sets the marked index from outside and rebinds every row. Each row's position is
 * stored as its view tag while binding, and the one shared click listener reads the tag back and
 * passes the view and position to the registered callback, so a tap does not change the selection
 * itself.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.PayWayBean;

import java.util.List;

public class PayWayListAdapter extends RecyclerView.Adapter<PayWayListAdapter.Holder> implements View.OnClickListener {

    private onDialogItem onDialogItem;
    List<PayWayBean> mList;
    /**
     * Index of the marked row; it starts at 0, so the first row is marked until setSelection
     * changes it, and any value outside 0..size-1 marks no row.
     */
    private int selected;

    /**
     * Rebinds every row so the old mark is cleared as well as the new one set; moving from 0 to 2
     * updates both rows.
     */
    public void setSelection(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelection() {
        return selected;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_payIcon;
        private TextView tv_payName;
        private ImageView iv_paySelect;

        public Holder(View itemView) {
            super(itemView);
            iv_payIcon = itemView.findViewById(R.id.iv_payIcon);
            tv_payName = itemView.findViewById(R.id.tv_payName);
            iv_paySelect = itemView.findViewById(R.id.iv_paySelect);
        }
    }

    public PayWayListAdapter(List<PayWayBean> mList) {
        this.mList = mList;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sl_item_pay_way_list, viewGroup, false);
        final Holder holder = new Holder(view);
        // The adapter is the single listener for all rows; which row was tapped comes from the tag
        // written in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int i) {
        final PayWayBean bean = mList.get(i);
        holder.tv_payName.setText(bean.getPayName());
        holder.iv_payIcon.setImageResource(bean.getPayIcon());
        // Every row not equal to the selected index is reset to false, so a recycled view never
        // keeps a mark from the row it showed before.
        if (selected == i) {
            holder.iv_paySelect.setSelected(true);
        } else {
            holder.iv_paySelect.setSelected(false);
        }
        // The current position is rewritten on each bind, so a click on a recycled view reports
        // the row it now shows.
        holder.itemView.setTag(i);

    }
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public void setOnItemClick(PayWayListAdapter.onDialogItem onItem) {
        this.onDialogItem = onItem;
    }

    public interface onDialogItem {
        void setOnDialogItem(View v,int i);
    }

    @Override
    public void onClick(View v) {
        // Hands over the tapped view and its position; calling setSelection is left to the
        // listener.
        onDialogItem.setOnDialogItem(v,(int)v.getTag());

    }
}
