/*
 * Shows suggestion strings for a search query, with the part that matches the query drawn in blue
 * by StringUtil.matcherSearchText. setNewData stores the suggestions together with the query and
 * redraws every row, so the highlighting always uses the query that came with the list. A tap
 * sends the tapped suggestion text to an optional onItem callback, found through the position kept
 * in the row's tag.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.utils.tool.StringUtil;

import java.util.List;

public class SearchLikeAdapter extends RecyclerView.Adapter<SearchLikeAdapter.Holder> implements View.OnClickListener {

    private Context context;
    private List<String> mLikeLabelList;
    private onItem onItem;
    /**
     * Query from the last setNewData; it stays null until the first call.
     */
    private String searchContent;

    public void setNewData(List<String> mLikeLabelList,String searchContent) {
        this.searchContent=searchContent;
        this.mLikeLabelList = mLikeLabelList;
        // The list is kept by reference; a null list shows zero rows.
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder{
        private TextView tv_like_name;

        public Holder(View itemView) {
            super(itemView);
            tv_like_name=itemView.findViewById(R.id.tv_like_name);
        }
    }

    public SearchLikeAdapter(Context context) {
        this.context=context;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_like_search_list, viewGroup, false);
        Holder holder=new Holder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        String likeLabel=mLikeLabelList.get(i);

        // The matcher receives the parsed color, the full suggestion and the query, and returns
        // the styled text set on the row.
        SpannableString spannableString= StringUtil.matcherSearchText(Color.parseColor("#3385FF"), likeLabel, searchContent);
        holder.tv_like_name.setText(spannableString);
        // Stores the position so onClick reads the suggestion this recycled view now shows.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return mLikeLabelList==null?0:mLikeLabelList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItem != null) {
            // With no callback registered the tap is ignored.
            onItem.setOnItem(v,mLikeLabelList.get((int)v.getTag()));
        }
    }


    public void setOnItemClick(SearchLikeAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setOnItem(View v, String label);
    }


}
