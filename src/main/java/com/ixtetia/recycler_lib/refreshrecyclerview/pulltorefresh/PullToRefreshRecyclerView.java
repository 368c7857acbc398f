/*
 * Wraps the caller's adapter so rows run: optional refresh header, added header views, the
 * caller's items or the empty view, optional load-more footer. A drag down at the top grows the
 * refresh header and a scroll that settles near the end starts a load; each sets a busy flag that
 * stays set until the caller calls refreshComplete, loadMoreComplete or setNoMoreDate. The header
 * and footer are shared TextViews hidden by height 0, not removed, and each setter that changes
 * sections rebuilds the whole list.
 */
package com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可下拉刷新、上拉加载更多的RecyclerView。
 * 在setAdapter的适配器外包一层：顶部刷新头（setPullRefreshEnabled）、addHeaderView加的头部、
 * 数据为空时的setEmptyView、底部加载更多脚（setLoadMoreEnabled）。
 * 到顶后下拉超过60dp松手 -> onRecyclerViewRefresh；停止滚动时最后一项可见 -> onRecyclerViewLoadMore。
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    /**
     * Reserved view types near Integer.MIN_VALUE; header i uses TYPE_HEADER + i, so the caller's
     * adapter must not return types in these ranges.
     */
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 2;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 100;

    private final List<View> headerViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadMoreFooter;
    private View emptyView;
    private WrapAdapter wrapAdapter;
    private OnRefreshAndLoadMoreListener listener;
    private boolean pullRefreshEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    /**
     * Starts at -1 and is reset to -1 on release during pull handling; dispatchTouchEvent sets it
     * on ACTION_DOWN, so it is known even when a child takes the down event.
     */
    private float lastY = -1;
    /**
     * Current header height in px while dragging, half the finger travel.
     */
    private float pullDistance;
    private final int refreshHeight;

    public PullToRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 60dp in px, e.g. 180 at density 3: the pull must reach it to refresh, and the header
        // stays this tall while refreshing.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = newTipView(context);
        loadMoreFooter = newTipView(context);
        setTipHeight(refreshHeader, 0);
        setTipHeight(loadMoreFooter, 0);
    }

    private static TextView newTipView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(13);
        return textView;
    }

    private static void setTipHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregisters the old wrapper's observer so the previous adapter stops notifying it; null
        // removes the wrapper, which destroy relies on.
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /**
     * Header i gets view type TYPE_HEADER + i and is itself used as that row's view.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyWrapper();
    }

    /**
     * 数据为空时显示的布局
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        notifyWrapper();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        notifyWrapper();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        notifyWrapper();
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Also clears noMore, since a refreshed list may have more pages; the footer is then
     * recomputed, so it stays visible only if a load is still running.
     */
    public void refreshComplete() {
        refreshing = false;
        noMore = false;
        pullDistance = 0;
        setTipHeight(refreshHeader, 0);
        updateFooter();
    }

    public void loadMoreComplete() {
        loading = false;
        updateFooter();
    }

    /**
     * 设置没有更多数据（结束加载状态，底部显示“没有更多了”）
     */
    public void setNoMoreDate(boolean noMore) {
        // Ends a running load too, so it can replace loadMoreComplete on the last page.
        this.loading = false;
        this.noMore = noMore;
        updateFooter();
    }

    public void destroy() {
        listener = null;
        headerViews.clear();
        emptyView = null;
        // Runs last so the observer on the caller's adapter is unregistered.
        setAdapter(null);
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Text changes only for the two shown states; otherwise the footer keeps its old text and
     * drops to height 0, against 40dp when shown.
     */
    private void updateFooter() {
        if (loading) {
            loadMoreFooter.setText("正在加载...");
        } else if (noMore) {
            loadMoreFooter.setText("没有更多了");
        }
        setTipHeight(loadMoreFooter, loading || noMore ? (int) (40 * getResources().getDisplayMetrics().density) : 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Pull handling runs only when enabled, idle and with a listener; otherwise events go
        // straight to normal scrolling.
        if (pullRefreshEnabled && !refreshing && !loading && listener != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Halving the travel adds resistance: at density 3 the 180 px threshold needs
                    // 360 px of finger movement.
                    float dy = e.getRawY() - lastY;
                    lastY = e.getRawY();
                    // Moving up while the header is open shrinks it, clamped at 0; returning true
                    // stops RecyclerView from also scrolling for this event.
                    if (isOnTop() && (dy > 0 || pullDistance > 0)) {
                        pullDistance = Math.max(0, pullDistance + dy / 2);
                        refreshHeader.setText(pullDistance >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                        setTipHeight(refreshHeader, (int) pullDistance);
                        if (pullDistance > 0) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    // A release past the threshold pins the header at refreshHeight and calls the
                    // listener once; refreshing stays true until refreshComplete, which also
                    // blocks load-more. A shorter pull just collapses the header.
                    if (pullDistance >= refreshHeight) {
                        pullDistance = 0;
                        refreshing = true;
                        refreshHeader.setText("正在刷新...");
                        setTipHeight(refreshHeader, refreshHeight);
                        listener.onRecyclerViewRefresh();
                        return true;
                    } else if (pullDistance > 0) {
                        pullDistance = 0;
                        setTipHeight(refreshHeader, 0);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * 刷新头（第0项）在顶部可见
     */
    private boolean isOnTop() {
        View first = getChildAt(0);
        // Position 0 is the refresh header when enabled, which passes even at height 0 once the
        // list is scrolled to the top; no children at all also counts as top.
        return first == null || (getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop());
    }

    /**
     * 停止滚动且最后一项可见时加载更多
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Needs at least one real item, so the empty view never triggers a load; GridLayoutManager
        // passes the check as a subclass of LinearLayoutManager.
        if (state != SCROLL_STATE_IDLE || listener == null || !loadMoreEnabled || loading || refreshing || noMore
                || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // The last position is the footer when load-more is on, so count - 2 is the last body row:
        // with a refresh header, 10 items and the footer, count is 12 and loading starts once
        // position 10 shows.
        if (last >= wrapAdapter.getItemCount() - 2) {
            loading = true;
            updateFooter();
            listener.onRecyclerViewLoadMore();
        }
    }

    public interface OnRefreshAndLoadMoreListener {

        void onRecyclerViewRefresh();

        void onRecyclerViewLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;
        /**
         * Kept so setAdapter can unregister it from the inner adapter.
         */
        private AdapterDataObserver observer;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.inner = adapter;
            adapter.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    // In-place changes keep their count and are shifted by topCount(), e.g. inner
                    // item 3 below a refresh header and two headers is wrapped position 6.
                    notifyItemRangeChanged(positionStart + topCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + topCount(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Inserts, removals and moves rebuild everything, since they can switch the
                    // body between the empty view and real items.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int topCount() {
            return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
        }

        private int bodyCount() {
            int count = inner.getItemCount();
            // An empty inner adapter still takes one row when an empty view is set.
            return count == 0 && emptyView != null ? 1 : count;
        }

        @Override
        public int getItemCount() {
            return topCount() + bodyCount() + (loadMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Subtracts each section in order: with refresh on, one header, no items, an empty
            // view and load-more on, positions 0 to 3 give TYPE_REFRESH, TYPE_HEADER, TYPE_EMPTY
            // and TYPE_FOOTER.
            if (pullRefreshEnabled) {
                if (position == 0) {
                    return TYPE_REFRESH;
                }
                position--;
            }
            if (position < headerViews.size()) {
                return TYPE_HEADER + position;
            }
            position -= headerViews.size();
            if (position >= bodyCount()) {
                return TYPE_FOOTER;
            }
            if (inner.getItemCount() == 0) {
                return TYPE_EMPTY;
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Wrapper rows reuse the same shared View objects; layout params are replaced only
            // when they are not RecyclerView's own, giving the empty view full size and headers
            // wrap-content height.
            View view;
            if (viewType == TYPE_REFRESH) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = loadMoreFooter;
            } else if (viewType == TYPE_EMPTY) {
                view = emptyView;
                if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                view = headerViews.get(viewType - TYPE_HEADER);
                if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Only rows that map into the caller's items are bound, with the index shifted back;
            // the two-argument form comes here with an empty payload list.
            int index = position - topCount();
            if (index >= 0 && index < inner.getItemCount()) {
                inner.onBindViewHolder(holder, index, payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // On a grid every wrapper row spans the full width while caller items span 1,
            // replacing any lookup set before.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int index = position - topCount();
                        return index >= 0 && index < inner.getItemCount() ? 1 : manager.getSpanCount();
                    }
                });
            }
        }
    }
}
