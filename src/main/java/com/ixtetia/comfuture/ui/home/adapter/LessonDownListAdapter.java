/*
 * Adapter for a lesson download picker: each lesson becomes either a selectable row with a
 * checkbox and title (HOLDER_ONE) or a plain row with nothing bound (HOLDER_TWO). getItemViewType
 * makes that choice from the lesson's publish, play and media fields and from three sets of video
 * ids that setNewList or refreshData supply. Selection is stored on each LessonListBean.
 * setIsAllSelect sets or clears it for every row, and getSelectList collects the selected beans.
 * Row clicks are passed to an onDialogItem listener with the position read from the view tag.
 * setNewList must be called before getSelectList or setIsAllSelect, because both read mList
 * directly.
 */
package com.ixtetia.comfuture.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LessonDownListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<LessonListBean> mList;
    //视图类型：可下载 / 已下载或不可下载
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;
    /**
     * Only the value "全选" selects rows in setIsAllSelect; any other string, including this
     * default, clears every selection.
     */
    private String isAllSelect = "取消";

    List<LessonListBean> mSelectList;
    Context context;
    private Set<String> daoEdVideoIdList;
    private Set<String> daoIngVideoIdList;
    private Set<String> polyvVideoIdList;

    public LessonDownListAdapter(Context context) {
        this.context = context;
    }

    public void setNewList(List<LessonListBean> mList, Set<String> daoEdVideoIdList,
                           Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.mList = mList;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        // Resetting to "取消" clears any selection left over from a previous list.
        setIsAllSelect("取消");
    }

    public void refreshData(Set<String> daoEdVideoIdList,
                            Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        // View types depend on these sets, so replacing them can turn a selectable row into a
        // plain one. The reset clears selections and calls notifyDataSetChanged to rebind with the
        // new types.
        setIsAllSelect("取消");
    }

    /**
     * Returns the selected beans in list order and clears their flags as it goes, so a second call
     * straight after returns an empty list.
     */
    public List<LessonListBean> getSelectList() {
        mSelectList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                mSelectList.add(mList.get(i));
                mList.get(i).setSelect(false);
            }
        }
        return mSelectList;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case HOLDER_ONE:
                view = inflater.inflate(R.layout.dialog_item_one_download, parent, false);
                return new HolderOne(view);
            case HOLDER_TWO:
                view = inflater.inflate(R.layout.dialog_item_two_download, parent, false);
                return new HolderTwo(view);
        }
        // getItemViewType only returns HOLDER_ONE or HOLDER_TWO, so this adapter never reaches
        // this line.
        return null;
    }

    public void setIsAllSelect(String isAllSelect) {
        this.isAllSelect = isAllSelect;
        //全选只选可下载的课时；绑定时只显示选中状态，回收重绑不改变用户的选择
        for (int i = 0; i < getItemCount(); i++) {
            mList.get(i).setSelect(isAllSelect.equals("全选") && getItemViewType(i) == HOLDER_ONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        LessonListBean bean = mList.get(position);
        // A non-empty payload means a partial rebind. Only the checkbox changes, so the row is not
        // fully redrawn on a click. Payloads with any other value change nothing here except the
        // tag.
        if (!payloads.isEmpty()) {
            //只刷新点击的那条数据的选中状态
            if (payloads.get(0).equals("刷新点击的那条数据")) {
                if (holder instanceof HolderOne) {
                    if (bean.isSelect()) {
                        ((HolderOne) holder).btn_dl_select.setChecked(true);
                    } else {
                        ((HolderOne) holder).btn_dl_select.setChecked(false);
                    }
                }
            }
        } else {
            this.onBindViewHolder(holder, position);
        }
        // The tag is refreshed on every bind path so a click reports the row's current position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        LessonListBean bean = mList.get(position);
        if (holder instanceof HolderOne) {
            HolderOne holderOne = (HolderOne) holder;
            holderOne.tv_dl_title.setText(bean.getSubTitle());
            // The checkbox only mirrors the bean. Recycling a view never changes what the user
            // chose.
            holderOne.btn_dl_select.setChecked(bean.isSelect());
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private onDialogItem onDialogItem;

    public void setOnItemClick(onDialogItem onDialogItem) {
        this.onDialogItem = onDialogItem;
    }

    public interface onDialogItem {
        void setOnDialogItem(View view, int position);
    }


    @Override
    public int getItemViewType(int position) {
        LessonListBean bean = mList.get(position);
        //判断是否发布
        if (bean.getPublishStatus().equals("published")) {
            //判断是直播课还是录播课
            if (bean.getPlayType().equals("live")) {
                if (bean.getReplayStatus().equals("generated")) {
                    switch (bean.getMediaSource()) {
                        case "qcloud":
                            // qcloud checks only the downloading and downloaded sets. polyv also
                            // checks polyvVideoIdList. Example: a generated polyv replay whose id
                            // is in polyvVideoIdList becomes HOLDER_TWO.
                            if (!(daoIngVideoIdList.contains(bean.getVideoId()) || daoEdVideoIdList.contains(bean.getVideoId()))) {
                                return HOLDER_ONE;
                            }
                            break;
                        case "polyv":
                            if (!(daoIngVideoIdList.contains(bean.getVideoId()) || daoEdVideoIdList.contains(bean.getVideoId())
                                    || polyvVideoIdList.contains(bean.getVideoId()))) {
                                return HOLDER_ONE;
                            }
                            break;
                    }
                }
            } else if (bean.getPlayType().equals("video")) {
                switch (bean.getMediaSource()) {
                    case "qcloud":
                        // A recorded qcloud lesson without a media URI can't be downloaded. A URI
                        // that does not end in .m3u8, for example one ending in .mp4, also ends as
                        // HOLDER_TWO.
                        if (bean.getMediaUri() == null) {
                            return HOLDER_TWO;
                        } else if (bean.getMediaUri().endsWith(".m3u8")) {
                            if (!(daoIngVideoIdList.contains(bean.getVideoId()) || daoEdVideoIdList.contains(bean.getVideoId()))) {
                                return HOLDER_ONE;
                            }
                        }
                        break;
                    case "polyv":
                        if (!(daoIngVideoIdList.contains(bean.getVideoId()) || daoEdVideoIdList.contains(bean.getVideoId())
                                || polyvVideoIdList.contains(bean.getVideoId()))) {
                            return HOLDER_ONE;
                        }
                        break;
                }
            }
        }
        return HOLDER_TWO;
    }

    //定义可下载视图类型
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CheckBox btn_dl_select;
        private TextView tv_dl_title;
        private LinearLayout ll_download_item;

        public HolderOne(View itemView) {
            super(itemView);
            btn_dl_select = itemView.findViewById(R.id.btn_dl_select);
            tv_dl_title = itemView.findViewById(R.id.tv_dl_title);
            ll_download_item = itemView.findViewById(R.id.ll_download_item);
            ll_download_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onDialogItem != null) {
                // Passes the clicked view and the Integer stored in its tag. The listener is
                // expected to toggle the bean and send the payload refresh.
                onDialogItem.setOnDialogItem(v, (int) v.getTag());
            }
        }
    }

    //定义已下载或不可下载视图类型
    public class HolderTwo extends RecyclerView.ViewHolder {

        /**
         * Holds no views. onBindViewHolder only sets its tag.
         */
        public HolderTwo(View itemView) {
            super(itemView);
        }
    }
}
