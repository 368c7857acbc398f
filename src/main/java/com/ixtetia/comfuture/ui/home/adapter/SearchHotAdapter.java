/*
 * Renders a ranked list of hot search terms, each row showing a one-based rank badge and the
 * term's name. The first three ranks get red, orange and blue badge backgrounds and all later
 * ranks gray. A tap is reported to an optional onItem callback with the tapped term's name, looked
 * up through the position stored as the row's tag. setNewData swaps the list and redraws all rows;
 * SearchLabelAdapter nests this adapter and forwards its clicks.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.Holder> implements View.OnClickListener {

    private Context context;
    private List<HotSearchBean.DataBean.SearchBean> mHotLabelList;
    private SearchHotAdapter.onItem onItem;

    /**
     * Keeps the given list by reference and rebinds every row; a null list shows zero rows.
     */
    public void setNewData(List<HotSearchBean.DataBean.SearchBean> mHotLabelList) {
        this.mHotLabelList = mHotLabelList;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_hot_label;
        private TextView tv_hot_name;

        public Holder(View itemView) {
            super(itemView);
            tv_hot_label = itemView.findViewById(R.id.tv_hot_label);
            tv_hot_name = itemView.findViewById(R.id.tv_hot_name);
        }
    }

    public SearchHotAdapter(Context context,List<HotSearchBean.DataBean.SearchBean> mHotLabelList) {
        this.context = context;
        this.mHotLabelList = mHotLabelList;
    }


    @Override
    public SearchHotAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_search_list, viewGroup, false);
        final SearchHotAdapter.Holder holder = new SearchHotAdapter.Holder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchHotAdapter.Holder holder, final int i) {
        final HotSearchBean.DataBean.SearchBean bean = mHotLabelList.get(i);
        // i+1 is evaluated before the string concatenation, so position 0 shows "1" and position 4
        // shows "5".
        holder.tv_hot_label.setText(i+1+"");
        // Positions 0, 1 and 2 map to red, orange and blue; position 3 and every later one fall
        // through to gray.
        if (i == 0) {
            holder.tv_hot_label.setBackground(context.getResources().getDrawable(R.drawable.yj_hot_label_red));
        } else if (i == 1) {
            holder.tv_hot_label.setBackground(context.getResources().getDrawable(R.drawable.yj_hot_label_orange));
        } else if (i == 2) {
            holder.tv_hot_label.setBackground(context.getResources().getDrawable(R.drawable.yj_hot_label_blue));
        } else {
            holder.tv_hot_label.setBackground(context.getResources().getDrawable(R.drawable.yj_hot_label_gray));
        }
        holder.tv_hot_name.setText(bean.getSearchName());
        // Stores the current position so onClick can find the term this recycled view now shows.
        holder.itemView.setTag(i);
    }
    @Override
    public int getItemCount() {
        return mHotLabelList == null ? 0 : mHotLabelList.size();
    }


    @Override
    public void onClick(View v) {
        if (onItem != null) {
            // The name is read from the list current at click time; with no callback registered
            // the tap is ignored.
            onItem.setOnItem(v,mHotLabelList.get((int)v.getTag()).getSearchName());
        }
    }


    public void setOnItemClick(SearchHotAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setOnItem(View v, String label);
    }


}
