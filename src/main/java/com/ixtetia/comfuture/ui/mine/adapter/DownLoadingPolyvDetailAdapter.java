/*
 * Lists unfinished Polyv SDK downloads, stored as M3U8Task rows, and keeps each row in step with
 * its PolyvDownloader. Binding a row computes the percent from stored bytes, gets the downloader
 * from PolyvDownloaderManager by URL, sets the status text, and attaches progress, speed and start
 * listeners. These listeners hold the holder and RecyclerView weakly and touch views only while
 * the holder still shows the same downloader. Progress is written to PolyvDownloadSQLiteHelper and
 * posted as RefreshM3u8TaskEvent. On success the task moves from that helper to a per-user
 * GreenDao table and leaves the list. notifyAdapter sets lv_download, userId and the shared helper
 * and DAO that binding, the listeners and the bulk actions all read.
 */
package com.ixtetia.comfuture.ui.mine.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.example.polyv_vod_library.util.PolyvErrorMessageUtils;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.db.PolyvDownloadSQLiteHelper;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;
import com.ixtetia.comfuture.m3u8download.utils.MUtils;
import com.ixtetia.comfuture.ui.mine.entity.RefreshM3u8TaskEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：下载中适配器
 */
public class DownLoadingPolyvDetailAdapter extends RecyclerView.Adapter<DownLoadingPolyvDetailAdapter.Holder> {
    private List<M3U8Task> mList;
    /**
     * CHECK (0) is normal mode. Any other value passed to setEditMode shows checkboxes instead of
     * the icon.
     */
    private static final int CHECK = 0;
    private int mEditMode = CHECK;
    private onItem onItem;
    /**
     * Static so the static listener classes can use it; each new adapter overwrites it.
     */
    private static Context context;
    private static final String DOWNLOADED = "已下载";
    /**
     * Fixed status text shown on bind or start while a task is downloading. The speed listener
     * replaces it with the measured speed, and updateButtonStatus compares against this exact
     * text.
     */
    private static final String DOWNLOADING = "25B/S"; //下载中速度
    private static final String WAITED = "等待中...";
    private static final String PAUSEED = "已暂停";
    /**
     * Static, and reassigned on each notifyAdapter call to the GreenDao table for the current
     * userId.
     */
    private static M3U8TaskDao daoEd;
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private String userId;
    private RecyclerView lv_download;

    public DownLoadingPolyvDetailAdapter(Context context) {
        DownLoadingPolyvDetailAdapter.context = context;
    }

    /**
     * With isAdd false the caller's list itself becomes mList. With isAdd true the items are
     * appended to the current mList, which must already exist. The listeners keep the same list
     * object and remove finished tasks from it.
     */
    public void notifyAdapter(List<M3U8Task> list, boolean isAdd, RecyclerView lv_download, String userId) {
        if (!isAdd) {
            this.mList = list;
        } else {
            mList.addAll(list);
        }
        this.lv_download = lv_download;
        this.userId = userId;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        // The database name is built from the user id: for userId "42" it is "dbDownloaded42".
        daoEd = GreenDaoUtils.getInstance(context,"dbDownloaded"+userId);
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first use, so callers never get null.
     */
    public List<M3U8Task> getMyList() {
        if (null == mList) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the list reference; the caller must refresh the view.
     */
    public void setAdapter(List<M3U8Task> mList) {
        this.mList = mList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_polyv_downloading_info, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final M3U8Task m3U8Task = mList.get(position);
        int progress = 0;
        //获得下载的进度百分比
        if (m3U8Task.getTotal()!=0) {
            // getPercent holds downloaded bytes, not a percentage, as onDownload stores current
            // bytes into it. Example: 30 of 120 bytes gives 30*100/120 = 25. A total of 0 leaves
            // progress at 0.
            progress = (int)(m3U8Task.getPercent() * 100 / m3U8Task.getTotal());
        }
        // This downloader object becomes holder.downloader in setDownloadListener, and the
        // listeners compare against it to know whether the row still shows their task.
        final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(m3U8Task.getUrl(), 2, 0);
        //设置视频标题、视频下载进度条、已下载的视频大小、总视频大小
        holder.tv_title.setText(m3U8Task.getTitle());

        holder.pb_progress.setProgress(progress);
        holder.tv_totalSize.setText("/"+MUtils.formatFileSize(m3U8Task.getTotal()));
        holder.tv_downloadingSize.setText(MUtils.formatFileSize(m3U8Task.getPercent()));
        //判断进度设置下载状态
        if (progress !=100) {
            if (downloader.isDownloading()) {
                holder.tv_status.setText(DOWNLOADING);
            } else {
                // The waiting check uses the task's bitrate and file type as well as its URL.
                if (PolyvDownloaderManager.isWaitingDownload(m3U8Task.getUrl(), m3U8Task.getBitrate(),
                                                             m3U8Task.getFileType())) {
                    holder.tv_status.setText(WAITED);
                } else {
                    holder.tv_status.setText(PAUSEED);
                }
            }
        }
        //设置视频下载的监听
        holder.setDownloadListener(downloader, userId, m3U8Task, position, mList, holder.tv_totalSize);
        //如果正常模式则显示圆圈
        if (mEditMode == CHECK) {
            holder.cb_icon.setVisibility(View.VISIBLE);
            holder.cb_checkBox.setVisibility(View.GONE);
        } else {
            //如果是编辑模式:设置icon显示为不可见,显示checkBox
            holder.cb_icon.setVisibility(View.GONE);
            holder.cb_checkBox.setVisibility(View.VISIBLE);
            // The checkbox state comes only from the task's select flag, so a recycled row does
            // not show the previous task's tick.
            if (m3U8Task.isSelect()) {
                //如果已经选中,设置CheckBox显示为选中
                holder.cb_checkBox.setChecked(true);
            } else {
                //如果没有选中,正常显示
                holder.cb_checkBox.setChecked(false);
            }
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any list is set, so binding never runs on a null list.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }


    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox cb_checkBox;
        private TextView tv_title;
        private ProgressBar pb_progress;
        private TextView tv_status;
        private TextView tv_downloadingSize;
        private TextView tv_totalSize;
        private TextView cb_icon;
        private LinearLayout ll_item_list;
        private PolyvDownloader downloader;   //此行当前显示的任务的下载器

        public Holder(View itemView) {
            super(itemView);

            cb_checkBox = itemView.findViewById(R.id.cb_checkBox);
            tv_title = itemView.findViewById(R.id.tv_title);
            pb_progress = itemView.findViewById(R.id.pb_progress);
            tv_status = itemView.findViewById(R.id.tv_polyv_status);
            tv_downloadingSize = itemView.findViewById(R.id.tv_downloadingSize);
            tv_totalSize = itemView.findViewById(R.id.tv_totalSize);
            cb_icon = itemView.findViewById(R.id.cb_icon);

            ll_item_list = itemView.findViewById(R.id.ll_item_list);
            ll_item_list.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Passes the clicked view's tag as the position, plus the whole list and this row's
            // status view, to the callback registered with setOnItemClick.
            onItem.setOnItem((Integer) v.getTag(), mList, tv_status);
        }

        /**
         * Each call creates fresh listener objects that replace any earlier ones on this
         * downloader.
         */
        public void setDownloadListener(PolyvDownloader downloader, String userId, final M3U8Task downloadInfo,
                                        final int position, final List<M3U8Task> lists, final TextView tvTotalSize) {
            this.downloader = downloader;
            downloader.setPolyvDownloadSpeedListener(new MyDownloadSpeedListener(lv_download, this, downloader));
            downloader.setPolyvDownloadProressListener(
                    new MyDownloadListener(context, userId, lv_download, this, downloadInfo, position,
                                           lists, tvTotalSize, downloader));
            downloader.setPolyvDownloadStartListener(new MyDownloaderStartListener(lv_download, this, downloader));

        }
    }


    /**
     * 更新已下载的视频大小
     *
     * @param downloadInfo
     */
    private static void showPauseSpeeView(M3U8Task downloadInfo, TextView tv_size) {
        //获得下载的进度百分比
        int progress = 0;
        // The byte count is rebuilt from an integer percent, so it rounds down: 155 of 1000 bytes
        // gives progress 15 and shows 150. When the result is 0 the label is left as it is.
        long total = downloadInfo.getTotal();
        long percent = downloadInfo.getPercent();
        if (total != 0) {
            progress = (int) (percent * 100 / total);
        }
        long downloadedBytes = downloadInfo.getTotal() * progress / 100;
        if (downloadedBytes > 0) {
            tv_size.setText(MUtils.formatFileSize(downloadedBytes));
        }
    }


    /**
     * A static nested class, so it holds no adapter reference. It keeps the task and list strongly
     * and the views weakly, and it writes to the database even after its row is gone.
     */
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener {

        private WeakReference<Context> contextWeakReference;
        private WeakReference<Holder> viewHolder;
        private M3U8Task downloadInfo;
        private int position;
        private List<M3U8Task> lists;
        private TextView tvTotalSize;
        private long total;
        private WeakReference<RecyclerView> wr_lv_download;
        private String userId;
        private PolyvDownloader downloader;

        MyDownloadListener(Context context, String userId, RecyclerView lv_download, Holder viewHolder,
                                  M3U8Task downloadInfo, int position, List<M3U8Task> lists, TextView tvTotalSize,
                                  PolyvDownloader downloader) {
            contextWeakReference = new WeakReference<>(context);
            wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);

            this.downloadInfo = downloadInfo;
            this.position = position;
            this.lists = lists;
            this.tvTotalSize = tvTotalSize;
            this.userId = userId;
            this.downloader = downloader;
        }

        //行已被回收或已改显示别的任务时不更新
        private boolean canUpdateView() {
            return wr_lv_download.get() != null&&viewHolder.get() != null && viewHolder.get().downloader == downloader;
        }

        @Override
        public void onDownload(long current, long total) {
            Log.d("MyDownloadListener123", "下载中" + current + "====" + total);
            // Remembers the last total so onDownloadSuccess can store it.
            this.total = total;

            if (canUpdateView()) {
                // Runs before setPercent below, so the size label shows the previous callback's
                // byte count.
                showPauseSpeeView(downloadInfo, viewHolder.get().tv_downloadingSize);
            }

            downloadInfo.setPercent(current);
            downloadInfo.setTotal(total);
            // Saved on every callback, whether or not the row is still visible.
            downloadSQLiteHelper.update(downloadInfo, current, total);

            if (canUpdateView()) {
                // tvTotalSize was captured when the row was bound; the guard stops writes once the
                // holder shows another task.
                tvTotalSize.setText("/" + MUtils.formatFileSize(total));
            }
            int progress = 0;
            long pbTotal = 0;
            // Example: current 50 of total 200 gives progress 25 and pbTotal 50. When the row is
            // not visible, both stay 0 and the event reports 0 progress.
            if (current > 0 && canUpdateView()) {
                progress = (int) (current * 100 / total);
                if (progress > 0) {
                    viewHolder.get().pb_progress.setProgress(progress);
                }
                pbTotal = (progress * total / 100);
            }
            // Posted on every callback, whether or not a row is visible, so other screens can
            // follow progress.
            EventBus.getDefault()
                    .post(new RefreshM3u8TaskEvent(
                            new M3U8Task(downloadInfo.getTitle(), progress, "下载中",
                                         MUtils.formatFileSize(pbTotal) + "/" + MUtils.formatFileSize(total))));
        }

        @Override
        public void onDownloadSuccess() {
            Log.d("MyDownloadListener", "下载完成" + position);
            // A download that finishes without any progress callback has total 0. Setting it to 1
            // makes percent equal total, so 1*100/1 = 100 marks the task complete.
            if (total == 0) {
                total = 1;
            }
            downloadInfo.setPercent(total);
            downloadInfo.setTotal(total);

            downloadSQLiteHelper.update(downloadInfo, total
                    , total);
            if (canUpdateView()) {
                viewHolder.get().tv_status.setText(DOWNLOADED);
            }
            //按任务移除：绑定时的位置在列表变动后已不准
            if (lists.remove(downloadInfo) && wr_lv_download.get() != null) {
                wr_lv_download.get().getAdapter().notifyDataSetChanged();
            }
            //行不在了也要记为已下载
            downloadSQLiteHelper.delete(downloadInfo);
            // The record moves tables: it is removed from the downloading helper, then written to
            // the per-user downloaded table.
            daoEd.insertOrReplace(downloadInfo);
            EventBus.getDefault().post(new RefreshM3u8TaskEvent(downloadInfo));
        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
            Log.d("MyDownloadListener", "下载失败");
            // A failure changes only the visible row and the log; the stored progress is left as
            // it is.
            if (canUpdateView()) {
                viewHolder.get().tv_status.setText(PAUSEED);
                showPauseSpeeView(downloadInfo, viewHolder.get().tv_downloadingSize);
                // position is the bind-time index, shown 1-based in the log message.
                String num = "第" + (position + 1) + "个任务";
                String msg =
                        num + PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.getType());
                Log.d("MyDownloadListener", msg + ("(error code "
                        + errorReason.getType().getCode()
                        + ")"));
            }
        }
    }

    private static class MyDownloadSpeedListener implements IPolyvDownloaderSpeedListener {

        private WeakReference<Holder> viewHolder;
        private WeakReference<RecyclerView> wr_lv_download;
        private PolyvDownloader downloader;

        public MyDownloadSpeedListener(RecyclerView lv_download, DownLoadingPolyvDetailAdapter.Holder viewHolder, PolyvDownloader downloader) {
            wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
            this.downloader = downloader;
        }

        private boolean canUpdateView() {
            return wr_lv_download.get() != null&&viewHolder.get() != null && viewHolder.get().downloader == downloader;
        }

        @Override
        public void onSpeed(int speed) {
            //显示当前的下载速度
            if (canUpdateView() && downloader.isDownloading()) {
                viewHolder.get().tv_status.setText(MUtils.formatFileSize(speed) + "/S");
                // The log line formats the speed with the static adapter context.
                Log.d("MyDownloadSpeedListener", Formatter.formatShortFileSize(context, speed) + "/S");
            }
        }
    }

    private static class MyDownloaderStartListener implements IPolyvDownloaderStartListener {

        private WeakReference<RecyclerView> wr_lv_download;
        private WeakReference<Holder> viewHolder;
        private PolyvDownloader downloader;

        public MyDownloaderStartListener(RecyclerView lv_download, DownLoadingPolyvDetailAdapter.Holder viewHolder, PolyvDownloader downloader) {
            wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
            this.downloader = downloader;
        }

        private boolean canUpdateView() {
            return wr_lv_download.get() != null&&viewHolder.get() != null && viewHolder.get().downloader == downloader;
        }

        @Override
        public void onStart() {
            //下载开始时更新状态
            if (canUpdateView()) {
                Log.d("MyDownloaderStartListen", "开始下载了");
                // Shows the fixed downloading text until the first speed callback replaces it.
                viewHolder.get().tv_status.setText(DOWNLOADING);
            }
        }
    }

    /**
     * 全部下载
     */
    public void downloadAll() {
        List<String> stringList = new ArrayList<>();
        // Reads every task stored for userId, not only the rows on screen.
        List<M3U8Task> downloadSQLiteList = downloadSQLiteHelper.getAll(userId);
        for (int i = 0; i < downloadSQLiteList.size(); i++) {
            M3U8Task downloadInfo = downloadSQLiteList.get(i);
            int progress = 0;
            long total = downloadInfo.getTotal();
            long percent = downloadInfo.getPercent();
            if (total != 0) {
                progress = (int) (percent * 100 / total);
            }
            // Only tasks whose stored bytes work out to 100 percent get their key added; that key
            // list is what is handed to startUnfinished.
            if (progress == 100) {
                String key = PolyvDownloaderManager.getKey(downloadInfo.getUrl(), downloadInfo.getBitrate(),
                                                           downloadInfo.getFileType());
                stringList.add(key);
            }
        }
        // The visible rows are relabelled before the manager call.
        updateButtonStatus(false);
        PolyvDownloaderManager.startUnfinished(stringList, context);
    }

    /**
     * 全部暂停
     */
    public void pauseAll() {
        // Stops every downloader, then marks the visible rows that are not finished as paused.
        PolyvDownloaderManager.stopAll();
        updateButtonStatus(true);
    }


    /**
     * 删除全部任务
     */
    public void deleteAllTask() {
        //清除所有任务
        for (int i = 0; i < mList.size(); i++) {
            M3U8Task m3U8Task = mList.get(i);
            PolyvDownloader downloader = PolyvDownloaderManager.clearPolyvDownload(m3U8Task.getUrl(),
                                                                 m3U8Task.getBitrate(),
                                                                 m3U8Task.getFileType());
            //删除下载过的视频文件
            downloader.deleteVideo();
            downloadSQLiteHelper.delete(m3U8Task);
        }
        mList.clear();
        notifyDataSetChanged();
    }

    private void updateButtonStatus(boolean isPause) {
        // Walks only the attached child views. Off-screen rows get their status the next time they
        // are bound.
        for (int i = 0; i < lv_download.getChildCount(); i++) {
            View childAt = lv_download.getChildAt(i);
            TextView textView = childAt.findViewById(R.id.tv_polyv_status);
            // Rows showing the downloaded text are skipped. When resuming, a row already showing
            // the fixed downloading text keeps it, while a row showing a measured speed such as
            // "1.2MB/S" differs from it and is set to waiting.
            if (textView == null || textView.getText().equals(DOWNLOADED)) continue;
            if (isPause) {
                textView.setText(PAUSEED);
            } else {
                if (!textView.getText().equals(DOWNLOADING)) {
                    textView.setText(WAITED);
                }
            }
        }
    }

    /**
     * The click callback receives the row's tag as a position, the adapter's full list, and the
     * row's status view.
     */
    public interface onItem {
        void setOnItem(int position, List<M3U8Task> list, TextView tv_status);
    }
}
