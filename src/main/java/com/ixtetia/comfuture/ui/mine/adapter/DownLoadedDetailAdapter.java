/*
 * Lists downloaded M3U8Task entries with their title and a formatted size. In the default CHECK
 * mode each row shows an icon; any other mode shows a checkbox that mirrors the task's select
 * flag. Each row's root view uses the adapter itself as click listener, which passes the row's
 * tagged position and the backing list to the registered callback. Data arrives through
 * setAdapter, which does not refresh, or notifyAdapter, which replaces or appends and then
 * refreshes.
 */
package com.ixtetia.comfuture.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

public class DownLoadedDetailAdapter extends RecyclerView.Adapter<DownLoadedDetailAdapter.Holder> implements View.OnClickListener{

    private List<M3U8Task> mList;
    /**
     * Mode 0 (CHECK) shows the plain icon. Any other value switches every row to a checkbox.
     */
    private int mEditMode = CHECK;
    private static final int CHECK = 0;
    private Context context;

    public DownLoadedDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so the caller must refresh the view.
     */
    public void setAdapter(List<M3U8Task> mList){
        this.mList = mList;
    }

    /**
     * When isAdd is true the new items are appended to the current list. This needs a non-null
     * list from an earlier call or from getMyList, or addAll throws.
     */
    public void notifyAdapter(List<M3U8Task> mList, boolean isAdd) {
        if (!isAdd) {
            this.mList = mList;
        } else {
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * Lazily creates an empty list, so callers always get a non-null list that the adapter then
     * shows.
     */
    public List<M3U8Task> getMyList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setEditMode(int mode){
        this.mEditMode = mode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloaded_info, viewGroup, false);
        Holder holder = new Holder(view);
        // The adapter listens on the row's root view, whose tag is set during bind and read in
        // onClick.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        M3U8Task task = mList.get(position);
        holder.tv_title.setText(task.getTitle());
        // "polyv" tasks take their byte count from getTotal. Other tasks parse the size string,
        // which throws NumberFormatException if it is not a number.
        if (task.getType().equals("polyv")) {
            String formatFileSize = MUtils.formatFileSize(task.getTotal());
            holder.tv_size.setText(formatFileSize);
        } else {
            String formatFileSize = MUtils.formatFileSize(Long.parseLong(task.getSize()));
            holder.tv_size.setText(formatFileSize);
        }

        switch (mEditMode) {
            case CHECK:
                holder.cb_icon.setVisibility(View.VISIBLE);
                holder.cb_checkBox.setVisibility(View.GONE);
                break;
            default:
                holder.cb_icon.setVisibility(View.GONE);
                holder.cb_checkBox.setVisibility(View.VISIBLE);
                // Both checked states are set because recycled checkboxes keep their last value.
                if (task.isSelect()) {
                    holder.cb_checkBox.setChecked(true);
                } else {
                    holder.cb_checkBox.setChecked(false);
                }
                break;
        }

        // The position tag is what onClick reads back to identify the row.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return mList == null? 0 :mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView cb_icon;
        private CheckBox cb_checkBox;
        private TextView tv_title;
        private TextView tv_size;
        public Holder(@NonNull View itemView) {
            super(itemView);
            cb_icon = itemView.findViewById(R.id.cb_icon);
            cb_checkBox = itemView.findViewById(R.id.cb_checkBox);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_size = itemView.findViewById(R.id.tv_size);
        }
    }

    public interface onItem {
        void setOnItem(int position, List<M3U8Task> list);
    }

    private onItem onItem;  //通过接口回调来实现RecyclerView的点击事件

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public void onClick(View v) {
        // Requires setOnItemClick first; a click with no callback registered throws
        // NullPointerException.
        onItem.setOnItem((int) v.getTag(), mList);
    }

}
