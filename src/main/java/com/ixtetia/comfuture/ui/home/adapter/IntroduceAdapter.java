/*
 * Shows two HTML summaries in a fixed two-row RecyclerView. Row 0 renders the first string given
 * to setList and row 1 renders the second, each through an HtmlTextView with an
 * HtmlHttpImageGetter. Link taps in either row are passed on, as their href, to the listener
 * registered with setOnItemClick.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.view.htmltextview.HtmlHttpImageGetter;
import com.ixtetia.comfuture.view.htmltextview.HtmlTextView;
import com.ixtetia.comfuture.view.htmltextview.OnClickATagListener;

public class IntroduceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both summaries stay null until setList. A null or empty summary is skipped during binding,
     * so that row keeps whatever its view already shows.
     */
    private String summary1, summary2;
    private Context context;
    /**
     * Must be set before any link is tapped, because both holders call it without a null check.
     */
    private onItem onItem;
    private final int TYPE_1 = 1, TYPE_2 = 2;

    public IntroduceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both summaries and rebinds the two rows.
     */
    public void setList(String homeData, String courseDetailData) {
        summary1 = homeData;
        summary2 = courseDetailData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_1:
                View view1 = layoutInflater.inflate(R.layout.item_lesson_introduce_one, parent, false);
                return new HolderOne(view1);
            case TYPE_2:
                View view2 = layoutInflater.inflate(R.layout.item_lesson_introduce_two, parent, false);
                return new HolderTwo(view2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderOne) {
            // Renders the first summary as HTML; images in it are fetched by HtmlHttpImageGetter
            // into the same view.
            if (summary1 != null && !summary1.equals("")) {
                //本节概述
                ((HolderOne) holder).tv_summary.setHtml(summary1, new HtmlHttpImageGetter(((HolderOne) holder).tv_summary, null, true ));
            }
        } else if (holder instanceof HolderTwo) {
            // Renders the second summary the same way, in the second layout.
            if (summary2 != null && !summary2.equals("")) {
                //本阶段课程概述
                ((HolderTwo) holder).tv_summary.setHtml(summary2, new HtmlHttpImageGetter(((HolderTwo) holder).tv_summary, null, true));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to TYPE_1 and position 1 to TYPE_2. Any other position falls back to
        // TYPE_1, though getItemCount never reaches one.
        if (position == 0) {
            return TYPE_1;
        } else if (position == 1) {
            return TYPE_2;
        }
        return TYPE_1;
    }

    @Override
    public int getItemCount() {
        // There are always two rows, even before setList, so both rows bind with nothing to show
        // until data arrives.
        return 2;
    }

    public void setOnItemClick(onItem item) {
        onItem = item;
    }

    public interface onItem {
        void setOnItem(String url);
    }

    public class HolderOne extends RecyclerView.ViewHolder implements OnClickATagListener {
        private HtmlTextView tv_summary;

        public HolderOne(View view) {
            super(view);
            tv_summary = view.findViewById(R.id.tv_summary);
            tv_summary.setOnClickATagListener(this);
        }

        @Override
        public boolean onClick(View widget, String spannedText, String href) {
            // Forwards the tapped link's href to the registered listener. Returning true reports
            // the tap as handled.
            onItem.setOnItem(href);
            return true;
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder implements OnClickATagListener {
        private HtmlTextView tv_summary;

        public HolderTwo(View view) {
            super(view);
            tv_summary = view.findViewById(R.id.tv_summary);
            tv_summary.setOnClickATagListener(this);
        }

        @Override
        public boolean onClick(View widget, String spannedText, String href) {
            // Same forwarding as HolderOne, for links in the second summary.
            onItem.setOnItem(href);
            return true;
        }
    }
}
