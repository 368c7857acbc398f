/*
 * Lists M3U8Task entries that are still downloading. Each row shows a title, a state label, a
 * progress bar and a loaded/total size text, plus the same icon-or-checkbox edit mode toggle.
 * setStateText first asks the downloader singleton whether the file already exists, and only
 * otherwise maps the task state to a label. setProgressText derives loaded bytes from the task's
 * size string times its progress fraction. Row clicks pass the tapped task's state, the task and
 * the list size to the callback, and notifyChanged swaps a matching task into a given list and
 * redraws.
 */
package com.ixtetia.comfuture.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.listener.M3U8Downloader;
import com.ixtetia.comfuture.m3u8download.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 正在下载页面 RecyclerView 适配器
 */

public class DownLoadingDetailAdapter extends RecyclerView.Adapter<DownLoadingDetailAdapter.Holder> implements View.OnClickListener {

    private List<M3U8Task> mList;
    /**
     * Mode 0 (CHECK) shows the plain icon. Any other value shows a checkbox tied to the task's
     * select flag.
     */
    private int mEditMode = CHECK;
    private static final int CHECK = 0;
    private Context context;

    public DownLoadingDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appending requires the current list to be non-null, otherwise addAll throws.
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
     * Returns a non-null list, creating an empty one that the adapter then holds.
     */
    public List<M3U8Task> getMyList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setEditMode(int mode) {
        this.mEditMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Assigns the list without refreshing, so the caller must call a notify method afterwards.
     */
    public void setAdapter(List<M3U8Task> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloading_info, viewGroup, false);
        Holder holder = new Holder(view);
        // The adapter is the click listener for the whole row, and it reads the position tag set
        // during bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        M3U8Task task = mList.get(position);

        // State is set before progress, but the two helpers are independent and write to different
        // views.
        holder.tv_title.setText(task.getTitle());
        //设置状态
        setStateText(holder.tv_status, task);
        //设置进度
        setProgressText(holder.pb_progress, holder.tv_size, task);

        switch (mEditMode) {
            case CHECK:
                holder.cb_icon.setVisibility(View.VISIBLE);
                holder.cb_checkBox.setVisibility(View.GONE);
                break;
            default:
                holder.cb_icon.setVisibility(View.GONE);
                holder.cb_checkBox.setVisibility(View.VISIBLE);
                // Set both ways because recycled checkboxes keep their previous state.
                if (task.isSelect()) {
                    holder.cb_checkBox.setChecked(true);
                } else {
                    holder.cb_checkBox.setChecked(false);
                }
                break;
        }

        // onClick turns this tag back into an index into mList.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView cb_icon;
        private CheckBox cb_checkBox;
        private TextView tv_title;
        private ProgressBar pb_progress;
        private TextView tv_status;
        private TextView tv_size;

        public Holder(@NonNull View itemView) {
            super(itemView);
            cb_checkBox = itemView.findViewById(R.id.cb_checkBox);
            tv_title = itemView.findViewById(R.id.tv_title);
            pb_progress = itemView.findViewById(R.id.pb_progress);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_size = itemView.findViewById(R.id.tv_size);
            cb_icon = itemView.findViewById(R.id.cb_icon);

        }
    }

    /**
     * Callback that receives the tapped task's state, the task itself and the total row count.
     */
    public interface onItem {
        void setOnItem(int state, M3U8Task task, int size);
    }

    private onItem onItem;  //通过接口回调来实现RecyclerView的点击事件

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public void onClick(View v) {
        // Requires setOnItemClick first, or a click throws NullPointerException. The task is
        // looked up by the tagged position at click time.
        onItem.setOnItem(mList.get((int) v.getTag()).getState(), mList.get((int) v.getTag()), mList.size());
    }

    /**
     * 设置进度条和大小文本
     *
     * @param progressTv 进度条
     * @param sizeTv     大小文本 tv
     * @param task       当前下载 task
     */
    private void setProgressText(ProgressBar progressTv, TextView sizeTv, M3U8Task task) {
        //加载的大小
        long loaded = (long) (Long.parseLong(task.getSize()) * task.getProgress());
        //1.等待中 = -1;准备中 = 1;下载中 = 2;下载完成 = 3;停止中 = 4;已暂停 = 5;存储空间不足 = 6;
        int state = task.getState();
        // Loaded bytes are the size times the progress fraction, truncated to a long. For example,
        // size "1048576" at progress 0.5 gives 524288, and the bar is set to 50. A non-numeric
        // size string throws NumberFormatException.
        switch (state) {
            case M3U8Downloader.DOWNLOADING:
                //下载中，显示当前下载的进度
                progressTv.setProgress((int) (task.getProgress() * 100));
                sizeTv.setText(MUtils.formatFileSize(loaded) + "/" + MUtils.formatFileSize(Long.parseLong(task.getSize())));
                break;
            // If the bar is below 100 or the text does not already equal the total size, the bar
            // is forced to 100.
            case M3U8Downloader.SUCCESS:
                //下载完成，进度不满时主动设置到100
                if (!(progressTv.getProgress() >= 100 && sizeTv.getText().toString().equals(MUtils.formatFileSize(Long.parseLong(task.getSize()))))) {
                    progressTv.setProgress(100);
                    sizeTv.setText(MUtils.formatFileSize(Long.parseLong(task.getSize())));
                }
                // Runs in every SUCCESS case, so the text always ends as loaded/total. The forced
                // 100 on the bar is what remains from the check above.
                sizeTv.setText(MUtils.formatFileSize(loaded) + "/" + MUtils.formatFileSize(Long.parseLong(task.getSize())));
                break;
            // Error and pause show the same progress bar and size text as an active download.
            case M3U8Downloader.ERROR:
            case M3U8Downloader.PAUSE:
                progressTv.setProgress((int) (task.getProgress() * 100));
                sizeTv.setText(MUtils.formatFileSize(loaded) + "/" + MUtils.formatFileSize(Long.parseLong(task.getSize())));
                break;
            // Any other state, such as pending or preparing, still shows the current fraction and
            // loaded/total.
            default:
                progressTv.setProgress((int) (task.getProgress() * 100));
                sizeTv.setText(MUtils.formatFileSize(loaded) + "/" + MUtils.formatFileSize(Long.parseLong(task.getSize())));
                break;

        }
    }

    /**
     * @param stateTv 状态文本 tv
     * @param task    当前下载 task
     */
    private void setStateText(TextView stateTv, M3U8Task task) {
        // An existing file on disk takes precedence, so the row shows the downloaded label
        // whatever the task state is.
        if (M3U8Downloader.getInstance().checkM3U8IsExist(task.getUrl(), task.getVideoId())) {
            stateTv.setText("已下载");
        } else {
            //1.等待中 = -1;准备中 = 1;下载中 = 2;下载完成 = 3;停止中 = 4;已暂停 = 5;存储空间不足 = 6;
            int state = task.getState();
            switch (state) {
                case M3U8Downloader.PENDING:
                    stateTv.setText("等待中...");
                    break;
                case M3U8Downloader.PREPARE:
                    stateTv.setText("准备中");
                    break;
                case M3U8Downloader.DOWNLOADING:
                    // While downloading, the label shows the task's formatted speed instead of
                    // fixed text.
                    stateTv.setText(task.getFormatSpeed());  //  下载速度
                    break;
                case M3U8Downloader.SUCCESS:
                    stateTv.setText("下载完成");
                    break;
                // An error is shown with the same paused label as PAUSE.
                case M3U8Downloader.ERROR:
                    stateTv.setText("已暂停");
                    break;
                case M3U8Downloader.PAUSE:
                    stateTv.setText("已暂停");
                    break;
                case M3U8Downloader.ENOSPC:
                    stateTv.setText("存储空间不足");
                    break;
                // Unrecognised states are shown as waiting, like PENDING.
                default:
                    stateTv.setText("等待中...");
                    break;

            }
        }
    }

    /**
     * Every element that equals the task is replaced by the given instance, and each match
     * triggers a full redraw. The list is the one passed in, which may be a different list from
     * the one the adapter shows.
     */
    public void notifyChanged(List<M3U8Task> list, M3U8Task task) {
        for (int position = 0; position < list.size(); position++) {
            if (list.get(position).equals(task)) {
                list.set(position, task);
                notifyDataSetChanged();
            }
        }
    }

}
