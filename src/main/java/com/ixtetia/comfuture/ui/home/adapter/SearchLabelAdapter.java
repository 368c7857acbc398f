/*
 * Drives a search page with exactly two fixed rows: position 0 holds the search-history block and
 * position 1 the hot-search block. setHistoryData and setHotData each store a list and notify only
 * their own row with a string payload, and the payload-aware onBindViewHolder matches that string
 * to rebuild just that block. History labels are inflated into an AutoFlowLayout, while hot terms
 * go to a nested SearchHotAdapter built on the first bind that has data. Taps on a history label
 * or a hot term both end in the single onItem callback with the label text.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LabelBean;
import com.ixtetia.comfuture.ui.home.entity.LabelBeanDao;
import com.ixtetia.comfuture.view.AutoFlowLayout;
import com.ixtetia.comfuture.view.CommonDialog;

import java.util.List;

public class SearchLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SearchHotAdapter.onItem {

    private Context context;
    private List<LabelBean> mHistoryLabelList;
    private List<HotSearchBean.DataBean.SearchBean> mHotLabelList;

    private SearchLabelAdapter.onItem onItem;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * must stay distinct and match in both places.
     */
    private final int HOLDER_ONE = 1;
    private final int HOLDER_TWO = 2;
    /**
     * Store of saved history labels; here it is used only to delete all entries when the user
     * confirms clearing.
     */
    private LabelBeanDao dao;


    public SearchLabelAdapter(Context context,LabelBeanDao dao) {
        this.context = context;
        this.dao=dao;
    }

    public void setHistoryData(List<LabelBean> mHistoryLabelList) {
        this.mHistoryLabelList = mHistoryLabelList;
        // The payload must equal the string compared in the three-argument onBindViewHolder; a
        // different string would reach neither branch and the block would not be redrawn.
        notifyItemChanged(0,"刷新历史搜索记录");
    }

    /**
     * History block: its delete icon asks for confirmation before clearing, and tapping a label in
     * the flow layout reports that label.
     */
    public class HolderOne extends RecyclerView.ViewHolder
            implements View.OnClickListener, AutoFlowLayout.OnItemClickListener {

        private TextView tv_history_title;
        private ImageView iv_delete;
        private AutoFlowLayout afl_history_label;

        private RelativeLayout rl_history;

        public HolderOne(View itemView) {
            super(itemView);
            tv_history_title = itemView.findViewById(R.id.tv_history_title);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            afl_history_label = itemView.findViewById(R.id.afl_history_label);
            rl_history = itemView.findViewById(R.id.rl_history);
            // The holder itself is the listener, reaching the adapter's list, dao and callback
            // through the enclosing instance.
            iv_delete.setOnClickListener(this);
            afl_history_label.setOnItemClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Nothing is cleared unless the positive button is pressed; the negative button's
            // handler does nothing of its own.
            new CommonDialog(context).builder()
                    .setTitle("提示")
                    .setMessage("确认清空全部历史记录？")
                    .setCancelable(true)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /**清空所有的view,刷新UI*/
                            afl_history_label.clearViews();
                            mHistoryLabelList.clear();
                            dao.deleteAll();
                            notifyItemChanged(0, "刷新历史搜索记录");
                        }
                    }).show();


        }

        @Override
        public void onItemClick(int position, View view) {
            // The flow-layout position equals the list index because binding adds one label view
            // per entry in list order.
            if (onItem != null) {
                onItem.setOnItem(view,mHistoryLabelList.get(position).getLabelName());
            }
        }
    }

    /**
     * Hot-search block; the nested adapter is kept on the holder so later binds reuse it instead
     * of building another.
     */
    public class HolderTwo extends RecyclerView.ViewHolder
            implements AutoFlowLayout.OnItemClickListener {

        private TextView tv_hot_title;
        private RecyclerView rv_hot_search;
        private SearchHotAdapter searchHotAdapter;
        public HolderTwo(View itemView) {
            super(itemView);
            tv_hot_title = itemView.findViewById(R.id.tv_hot_title);
            rv_hot_search = itemView.findViewById(R.id.rv_hot_search);
        }

        @Override
        public void onItemClick(int position, View view) {
            if (onItem != null) {
                onItem.setOnItem(view,mHotLabelList.get(position).getSearchName());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case HOLDER_ONE:
                view = inflater.inflate(R.layout.item_search_label_one, viewGroup, false);
                viewHolder = new HolderOne(view);
                break;
            case HOLDER_TWO:
                view = inflater.inflate(R.layout.item_search_label_two, viewGroup, false);
                viewHolder = new HolderTwo(view);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // With no payload, as on first display, the full bind runs; otherwise only the block named
        // by the first payload is redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0).equals("刷新历史搜索记录")) {
                if (holder instanceof HolderOne) {
                    HolderOne holder1 = (HolderOne) holder;
                    // Clearing first keeps repeated refreshes from stacking duplicate labels.
                    holder1.afl_history_label.clearViews();
                    // A null list leaves the block as inflated; only an empty list hides the
                    // header and labels, and a non-empty one shows them again.
                    if (mHistoryLabelList == null) {

                    } else if (mHistoryLabelList.size() <= 0) {
                        holder1.rl_history.setVisibility(View.GONE);
                        holder1.afl_history_label.setVisibility(View.GONE);
                    } else {
                        holder1.rl_history.setVisibility(View.VISIBLE);
                        holder1.afl_history_label.setVisibility(View.VISIBLE);
                        holder1.tv_history_title.setText("搜索历史");
                        for (int i = 0; i < mHistoryLabelList.size(); i++) {
                            // One label view per history entry, added in list order so click
                            // positions line up with list indexes.
                            View view =  LayoutInflater.from(context).inflate(R.layout.item_label, null);
                            TextView tv_label_name = view.findViewById(R.id.tv_label_name);
                            tv_label_name.setText(mHistoryLabelList.get(i).getLabelName());
                            holder1.afl_history_label.addView(view);
                        }
                    }
                }
            } else if (payloads.get(0).equals("刷新热门搜索记录")) {
                if (holder instanceof HolderTwo) {
                    HolderTwo holder2 = (HolderTwo) holder;
                    // A null hot list changes nothing and an empty one only hides the title; the
                    // nested list keeps whatever it already showed.
                    if (mHotLabelList == null) {
                    } else if (mHotLabelList.size() <= 0) {
                        holder2.tv_hot_title.setVisibility(View.GONE);
                    } else {
                        holder2.tv_hot_title.setVisibility(View.VISIBLE);
                        holder2.tv_hot_title.setText("大家都在搜");
                        // The first bind with data builds the nested adapter around the current
                        // list with a vertical LinearLayoutManager; later binds pass it the new
                        // list. Registering this adapter as its listener routes hot-term taps
                        // through setOnItem below.
                        if (((HolderTwo) holder).searchHotAdapter == null) {
                            ((HolderTwo) holder).searchHotAdapter = new SearchHotAdapter(context,mHotLabelList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            ((HolderTwo) holder).rv_hot_search.setLayoutManager(linearLayoutManager);
                            ((HolderTwo) holder).rv_hot_search.setAdapter(((HolderTwo) holder).searchHotAdapter);
                            ((HolderTwo) holder).searchHotAdapter.setOnItemClick(this);
                        } else {
                            ((HolderTwo) holder).searchHotAdapter.setNewData(mHotLabelList);
                            ((HolderTwo) holder).searchHotAdapter.setOnItemClick(this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Full bind chosen by holder type rather than payload, doing the same work as the matching
        // payload branch; it runs when a row is bound with no payload.
        if (holder instanceof HolderOne) {
            HolderOne holder1 = (HolderOne) holder;
            holder1.afl_history_label.clearViews();
            if (mHistoryLabelList == null) {

            } else if (mHistoryLabelList.size() <= 0) {
                holder1.rl_history.setVisibility(View.GONE);
                holder1.afl_history_label.setVisibility(View.GONE);
            } else {
                holder1.rl_history.setVisibility(View.VISIBLE);
                holder1.afl_history_label.setVisibility(View.VISIBLE);
                holder1.tv_history_title.setText("搜索历史");
                for (int i = 0; i < mHistoryLabelList.size(); i++) {
                    View view =  LayoutInflater.from(context).inflate(R.layout.item_label, null);
                    TextView tv_label_name = view.findViewById(R.id.tv_label_name);
                    tv_label_name.setText(mHistoryLabelList.get(i).getLabelName());
                    holder1.afl_history_label.addView(view);
                }
            }
        } else if (holder instanceof HolderTwo) {
            HolderTwo holder2 = (HolderTwo) holder;
            if (mHotLabelList == null) {
            } else if (mHotLabelList.size() <= 0) {
                holder2.tv_hot_title.setVisibility(View.GONE);
            } else {
                holder2.tv_hot_title.setVisibility(View.VISIBLE);
                holder2.tv_hot_title.setText("大家都在搜");
                if (((HolderTwo) holder).searchHotAdapter == null) {
                    ((HolderTwo) holder).searchHotAdapter = new SearchHotAdapter(context,mHotLabelList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    ((HolderTwo) holder).rv_hot_search.setLayoutManager(linearLayoutManager);
                    ((HolderTwo) holder).rv_hot_search.setAdapter(((HolderTwo) holder).searchHotAdapter);
                    ((HolderTwo) holder).searchHotAdapter.setOnItemClick(this);
                } else {
                    ((HolderTwo) holder).searchHotAdapter.setNewData(mHotLabelList);
                    ((HolderTwo) holder).searchHotAdapter.setOnItemClick(this);
                }
            }

        }

    }

    /**
     * Both history-label and hot-term taps are forwarded to this callback; with none set they are
     * dropped.
     */
    public void setOnItemClick(SearchLabelAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setOnItem(View v,String label);
    }

    @Override
    public void setOnItem(View v, String label) {
        if (onItem != null) {
            onItem.setOnItem(v,label);
        }
    }

    public void setHotData(List<HotSearchBean.DataBean.SearchBean> mHotLabelList) {
        this.mHotLabelList = mHotLabelList;
        // Notifies position 1 only, with the payload string the hot-search branch checks for.
        notifyItemChanged(1,"刷新热门搜索记录");

    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows whatever the lists hold; empty data hides parts of a row
        // rather than removing it.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the history block and any other position, in practice only 1, is the
        // hot-search block.
        if (position == 0) {
            return HOLDER_ONE;
        } else {
            return HOLDER_TWO;
        }
    }
}
