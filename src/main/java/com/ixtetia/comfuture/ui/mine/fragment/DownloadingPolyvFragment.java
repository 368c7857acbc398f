/*
 * Lists the logged-in user's video download tasks from PolyvDownloadSQLiteHelper. The user can
 * start or pause one task or all of them through the Polyv SDK downloader, and can delete tasks in
 * an edit mode. initView sets up the list and the start/pause button pair; initData loads the
 * tasks into the adapter and starts a once-per-second network check. Several paths share one rule:
 * with no network, or on mobile data while LoginUtil.getCan4GCache is false, everything is paused.
 * Selection state is spread over mEditMode, editStatus, isSelectAll and index, and these must stay
 * in step with each task's select flag.
 */
package com.ixtetia.comfuture.ui.mine.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.db.PolyvDownloadSQLiteHelper;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.ui.mine.activity.CacheActivity;
import com.ixtetia.comfuture.ui.mine.adapter.DownLoadingPolyvDetailAdapter;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonDialog;
import com.ixtetia.comfuture.view.TrafficRemindDialog;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 正在下载列表
 */

public class DownloadingPolyvFragment extends BaseFragment implements DownLoadingPolyvDetailAdapter.onItem {

    /**
     * These labels are compared with a row's status TextView to decide whether a tap pauses or
     * resumes. DOWNLOADING and WAITED differ only by the trailing dots, so they are separate
     * states.
     */
    private static final String PAUSEED = "已暂停";
    private static final String DOWNLOADING = "等待中";
    private static final String WAITED = "等待中...";

    @BindView(R.id.tv_all_start)
    TextView tvAllStart;
    @BindView(R.id.tv_all_pause)
    TextView tvAllPause;
    @BindView(R.id.tv_down_num)
    TextView tvDownNum;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_all_clear)
    Button btnAllClear;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;


    /**
     * CHECK means a row tap toggles its download. EDIT means a row tap toggles its selection. The
     * value is also passed to the adapter through setEditMode.
     */
    private static final int CHECK = 0;
    private static final int EDIT = 1;

    private int mEditMode = CHECK;
    private boolean isSelectAll = false;
    /**
     * This mirrors mEditMode == EDIT. It is set only in updateEditMode, and setOnItem uses it to
     * decide whether taps select rows.
     */
    private boolean editStatus = false;
    /**
     * Number of rows currently selected. deleteVideo treats 0 as nothing selected, and setOnItem
     * treats a count equal to the list size as all selected.
     */
    private int index;

    private List<M3U8Task> mM3U8TaskList = new ArrayList<>();

    /**
     * This field is static, so it is shared by every instance of the fragment. It is assigned in
     * initView.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    /**
     * This view is shown by rvList in place of the rows when the adapter has no items.
     */
    private View emptyLayout; //空页面
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;

    private DownLoadingPolyvDetailAdapter downLoadingDetailAdapter;

    @Override
    protected void initView(View view) {

        MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_enter");
        // This must be assigned before isHaveDownloadingTask(-2) below, because that call queries
        // the helper through getPolyvDownloading.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(manager);
        // -2 only chooses which of the all-start and all-pause buttons to show, based on whether
        // any task is downloading now. It starts or stops nothing.
        isHaveDownloadingTask(-2);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.activity_downloading;
    }

    @Override
    protected void initData() {
        // The layout is inflated with no parent. It is handed to rvList as its empty view rather
        // than added to the layout directly.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.yj_empty_show_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.empty_icon);
        tv_emptyContent.setText("暂无离线缓存数据~");
        downLoadingDetailAdapter = new DownLoadingPolyvDetailAdapter(getContext());
        rvList.setAdapter(downLoadingDetailAdapter);
        rvList.setEmptyView(emptyLayout);
        downLoadingDetailAdapter.setOnItemClick(this);
        List<M3U8Task> downloadInfos = PolyvDownloadSQLiteHelper.getInstance(getContext()).getAll(LoginUtil.getUserId(getActivity()));
        mM3U8TaskList = getTask(downloadInfos);
        // getTask returns null only when the helper returned null. In that case the adapter is not
        // given a list.
        if (mM3U8TaskList != null) {
            downLoadingDetailAdapter.notifyAdapter(mM3U8TaskList, false, rvList,LoginUtil.getUserId(getActivity()));
        }
        // This starts the network check. The runnable reposts itself every 1000 ms until onDestroy
        // removes it.
        handler.post(runnable);
    }

    //复制一份任务列表
    private List<M3U8Task> getTask(List<M3U8Task> downloadInfos) {
        // A null input gives a null result, which initData checks for.
        if (downloadInfos == null) {
            return null;
        }
        // The new list holds the same task objects in the same order. Adding to or removing from
        // it leaves downloadInfos unchanged, but a change to a task, such as its select flag,
        // shows through both lists.
        List<M3U8Task> list = new ArrayList<>();
        Iterator<M3U8Task> iterator = downloadInfos.iterator();

        while (iterator.hasNext()) {
            M3U8Task task = iterator.next();

            list.add(task);
        }
        return list;
    }

    @OnClick({R.id.tv_all_start, R.id.btn_delete, R.id.tv_edit, R.id.iv_turn, R.id.tv_all_pause, R.id.tv_all_select, R.id.btn_all_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit: //编辑
                MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_bianji_onclick");
                updateEditMode();
                break;
            case R.id.btn_delete: //删除
                deleteVideo();
                break;
            case R.id.iv_turn: //回退
                ((CacheActivity) getActivity()).toDownLoadingFragment(0);
                // Setting EDIT first makes updateEditMode flip the mode to CHECK. So leaving this
                // screen always exits edit mode and clears any selection.
                mEditMode = EDIT;
                updateEditMode();
                break;
            case R.id.tv_all_start: //全部开始
                MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_quanbukaishi_onclick");
                // When isFastClick(800) returns true, the click ends with no action.
                if (NoFastClickUtils.isFastClick(800))
                    return;
                if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
                    ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
                    return;
                }
                // On mobile data, start-all goes ahead only if 4G caching is allowed; otherwise
                // the traffic dialog opens and nothing starts. A connection that is neither Wi-Fi
                // nor mobile falls through to isHaveDownloadingTask(0).
                if (!NetworkStateUtil.isWifiConnected(getActivity())) {
                    if (NetworkStateUtil.isMobileConnected(getActivity())) {
                        if (LoginUtil.getCan4GCache(getActivity())) {
                            ToastsUtils.centerToast(getActivity(), "正在使用移动网络缓存视频");
                        } else {
                            showTrafficRemindDialog();
                            return;
                        }
                    }
                }
                // isHaveDownloadingTask(0) checks the network again before it calls the adapter's
                // downloadAll.
                isHaveDownloadingTask(0);
                break;
            case R.id.tv_all_pause: //全部暂停
                if (NoFastClickUtils.isFastClick(800))
                    return;
                // isHaveDownloadingTask(-1) pauses every task, then posts a pause event built from
                // the first stored task.
                isHaveDownloadingTask(-1);
                break;
            case R.id.tv_all_select: //全选
                selectAllMain();
                break;
            case R.id.btn_all_clear: //清空
                MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_qingkongxiazai_onclick");
                CommonDialog commonDialog = new CommonDialog(getActivity());
                // The negative button carries the confirm label and runs the clear. The positive
                // button's listener does nothing.
                commonDialog.builder().setTitle("清空下载")
                        .setMessage("清空后，需要重新下载哦")
                        .setCancelable(true)
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // This deletes every task through the adapter, then switches
                                // CacheActivity to its tab 0.
                                downLoadingDetailAdapter.deleteAllTask();
                                ((CacheActivity) getActivity()).toDownLoadingFragment(0);
                            }
                        })
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * This is the adapter's callback for a tap on row position. In CHECK mode it toggles that
     * task's download. In edit mode it toggles the row's selection. Taps flagged by isFastClick
     * are ignored.
     */
    @Override
    public void setOnItem(int position, List<M3U8Task> m3U8TaskList, TextView textView) {
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        if (mEditMode == CHECK) {
            // The task's URL is passed as the vid that looks up its downloader.
            downloadVideo(m3U8TaskList.get(position), m3U8TaskList.get(position).getUrl(), textView);
            // The button refresh runs 500 ms later instead of at once, so the start or stop has
            // time to show in isDownloading.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //根据实际情况判断是否有正在下载的视频
                    isHaveDownloadingTask(-2);
                }
            }, 500);

        } else if (editStatus) {
            // Toggling a row adjusts index by one. For example, selecting the third row of three
            // makes index 3, which equals the size, so the row counts as all selected.
            M3U8Task m3U8Task = m3U8TaskList.get(position);
            if (!m3U8Task.isSelect()) {
                index++;
                m3U8Task.setSelect(true);
                btnDelete.setEnabled(true);
                if (index == m3U8TaskList.size()) {
                    isSelectAll = true;
                    tvAllSelect.setText("取消全选");
                }
            } else {
                // Deselecting any row clears the all-selected state. btnDelete stays enabled here;
                // deleteVideo checks for index == 0 itself and disables the button then.
                m3U8Task.setSelect(false);
                index--;
                isSelectAll = false;
                tvAllSelect.setText("全选");
            }
            downLoadingDetailAdapter.notifyDataSetChanged();
        }
    }

    //切换下载或暂停
    private void downloadVideo(M3U8Task m3U8Task, String vid, TextView textView) {
        // With no connection, or on mobile data without 4G permission, nothing is toggled. The
        // "using mobile data" toast appears only when a paused task is being resumed.
        if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
            ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
            return;
        }
        if (!NetworkStateUtil.isWifiConnected(getActivity())) {
            if (NetworkStateUtil.isMobileConnected(getActivity())) {
                if (!LoginUtil.getCan4GCache(getActivity())) {
                    showTrafficRemindDialog();
                    return;
                }
                if (textView.getText().equals(PAUSEED)) {
                    ToastsUtils.centerToast(getActivity(), "正在使用移动网络缓存视频");
                }
            }
        }

        // The downloader is looked up with the fixed arguments 2 and 0. getPolyvDownloading uses
        // the same pair, so both methods reach the same downloader for a task.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, 2,0);
        //如果一开始是正在下载，或者正在等待，那么点击之后就变为“已暂停”状态
        if (textView.getText().equals(DOWNLOADING) || textView.getText().equals(WAITED) || textView.getText().toString().endsWith("/S")) {
            textView.setText(PAUSEED);
            downloader.stop();
            long current = 0;
            int per = 0;
            // getPercent is treated as an amount in the same unit as getTotal. per is the whole
            // percent, and current is rounded down to it. For example, 333 of 1000 gives per 33
            // and current 330. When getPercent is 0, both values stay 0 and no division happens.
            if(m3U8Task.getPercent() > 0L)
            {
                per = (int) (m3U8Task.getPercent() * 100 / m3U8Task.getTotal());
                current = (per * m3U8Task.getTotal()) / 100;
            }
            // The posted event carries the title, the whole percent, a paused label, and the
            // current and total sizes formatted by Formatter and joined with "/".
            EventBus.getDefault().post(new M3U8Task(m3U8Task.getTitle(), per, "暂停",
                    Formatter.formatFileSize(getActivity(), current) + "/" + Formatter.formatFileSize(getActivity(), m3U8Task.getTotal())));

        } else if (textView.getText().equals(PAUSEED)) { //如果一开始是已暂停状态，那么点击之后就变为“等待中”，并开始下载
            // The label is set to DOWNLOADING before start. If the download did not begin and the
            // SDK reports the vid as queued, the label becomes WAITED.
            textView.setText(DOWNLOADING);
            downloader.start(getActivity());
            if (!downloader.isDownloading() && PolyvDownloaderManager.isWaitingDownload(vid, 2,0)) {
                textView.setText(WAITED);
            }
        }
    }

    /**
     * The dialog cannot be dismissed without a button. Only the positive button changes anything,
     * by storing permission for mobile-data caching. No download is retried, so the user must tap
     * start again.
     */
    private void showTrafficRemindDialog() {
        TrafficRemindDialog commonDialog = new TrafficRemindDialog(getActivity());
        commonDialog.builder().setTitle("流量提示")
                .setMessage("当前为流量缓存，请开启“允许4G/5G等流量缓存”，开启后，弹窗不再提醒哦！")
                .setHint("如要关闭流量缓存视频，请去个人中心-设置中关闭。")
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginUtil.setCan4GCache(getActivity(), true);
                    }
                }).show();
    }

    /**
     * This toggles the select flag of every adapter item. index is set to the list size or to 0,
     * so deleteVideo and setOnItem keep counting from the right value.
     */
    private void selectAllMain() {
        if (downLoadingDetailAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            for (int i = 0, len = downLoadingDetailAdapter.getMyList().size(); i < len; i++) {
                downLoadingDetailAdapter.getMyList().get(i).setSelect(true);
            }
            index = downLoadingDetailAdapter.getMyList().size();
            btnDelete.setEnabled(true);
            tvAllSelect.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0, len = downLoadingDetailAdapter.getMyList().size(); i < len; i++) {
                downLoadingDetailAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            btnDelete.setEnabled(false);
            tvAllSelect.setText("全选");
            isSelectAll = false;
        }
        downLoadingDetailAdapter.notifyDataSetChanged();
    }

    /**
     * With nothing selected, it disables the button and shows a toast. Otherwise it asks for
     * confirmation before deleting.
     */
    private void deleteVideo() {
        if (index == 0) {
            btnDelete.setEnabled(false);
            ToastsUtils.centerToast(getContext(), "您未选中任何条目");
        } else {
            CommonDialog commonDialog = new CommonDialog(getActivity());
            commonDialog.builder().setTitle("提示")
                    .setMessage("确定删除所选内容吗？")
                    .setCancelable(true)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The all-selected case is detected from the button's text, not from
                            // isSelectAll. In that case every task is deleted and the view returns
                            // to tab 0.
                            if (tvAllSelect.getText().equals("取消全选")) {
                                downLoadingDetailAdapter.deleteAllTask(); //全选
                                ((CacheActivity) getActivity()).toDownLoadingFragment(0);
                            } else {
                                int len = downLoadingDetailAdapter.getMyList().size();
                                // The list is walked backwards so that removing an entry does not
                                // shift positions still to be visited. With 3 items, i runs 3, 2,
                                // 1 and reads indices 2, 1, 0.
                                for (int i = len; i > 0; i--) {
                                    M3U8Task m3U8Task = downLoadingDetailAdapter.getMyList().get(i - 1);
                                    if (m3U8Task.isSelect()) {
                                        // Each selected task is removed from the adapter's list,
                                        // its SDK download is cleared and deleteVideo is called on
                                        // it, and its database row is deleted.
                                        downLoadingDetailAdapter.getMyList().remove(m3U8Task);
                                        PolyvDownloaderManager.clearPolyvDownload(m3U8Task.getUrl(), m3U8Task.getBitrate(),
                                                m3U8Task.getFileType()).deleteVideo();
                                        downloadSQLiteHelper.delete(m3U8Task);
                                    }
                                }
                                index = 0;
                                downLoadingDetailAdapter.notifyDataSetChanged();
                                // The database is read again after deleting. If the user has no
                                // tasks left, the view switches to tab 0.
                                List<M3U8Task> list = downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity()));
                                if (list.size() <= 0) {
                                    ((CacheActivity) getActivity()).toDownLoadingFragment(0);
                                }
                            }

                        }
                    }).show();

        }
    }

    /**
     * The mode flips on every call. The bottom bars and the edit button label follow the new mode.
     */
    private void updateEditMode() {
        mEditMode = (mEditMode == CHECK) ? EDIT : CHECK; //三目运算符，互为切换
        if (mEditMode == EDIT) {
            tvEdit.setText("取消");
            llBottomTwo.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.GONE);
            editStatus = true;
        } else {
            tvEdit.setText("编辑");
            llBottomTwo.setVisibility(View.GONE);
            llBottomOne.setVisibility(View.VISIBLE);
            editStatus = false;
            // Leaving edit mode clears every select flag, along with index and the all-selected
            // state, so a later edit session starts with nothing selected.
            for (int i = 0, len = downLoadingDetailAdapter.getMyList().size(); i < len; i++) {
                downLoadingDetailAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            isSelectAll = false;
            tvAllSelect.setText("全选");
        }
        downLoadingDetailAdapter.setEditMode(mEditMode);
    }

    /**
     * statue picks the action: -2 only refreshes the buttons, -1 pauses all and posts a pause
     * event, and 0 starts all subject to the network. Any other value does nothing.
     */
    private void isHaveDownloadingTask(int statue) {
        if (statue == -2) {
            if (getPolyvDownloading() != null) {
                tvAllPause.setVisibility(View.VISIBLE);
                tvAllStart.setVisibility(View.GONE);
            } else {
                tvAllPause.setVisibility(View.GONE);
                tvAllStart.setVisibility(View.VISIBLE);
            }
        }
        if (statue == -1) {
            pauseAll();

            // The event describes only the first task in the user's stored list. The per and
            // current values use the same arithmetic as in downloadVideo.
            if (downloadSQLiteHelper != null && downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() > 0) {
                M3U8Task m3U8Task = downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).get(0);
                long current = 0;
                int per = 0;
                if(m3U8Task.getPercent() > 0L)
                {
                    per = (int) (m3U8Task.getPercent() * 100 / m3U8Task.getTotal());
                    current = (per * m3U8Task.getTotal()) / 100;
                }
                EventBus.getDefault().post(new M3U8Task(m3U8Task.getTitle(), per, "暂停",
                        Formatter.formatFileSize(getActivity(), current) + "/" + Formatter.formatFileSize(getActivity(), m3U8Task.getTotal())));

            }

        } else if (statue == 0) {
            // With no network, everything is paused and a toast is shown. A connection that is
            // neither Wi-Fi nor mobile changes nothing. On mobile data without permission,
            // everything is paused and the traffic dialog opens.
            if (NetworkStateUtil.isNetWorkConnected(getActivity())) {
                if (NetworkStateUtil.isWifiConnected(getActivity())) {
                    downLoadingDetailAdapter.downloadAll();
                    tvAllPause.setVisibility(View.VISIBLE);
                    tvAllStart.setVisibility(View.GONE);
                } else if (NetworkStateUtil.isMobileConnected(getActivity())) {
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        pauseAll();
                        showTrafficRemindDialog();
                    } else {

                        downLoadingDetailAdapter.downloadAll();
                        tvAllPause.setVisibility(View.VISIBLE);
                        tvAllStart.setVisibility(View.GONE);
                    }
                }

            } else {
                pauseAll();
                ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
            }
        }
    }


    //获取正在下载的视频
    private M3U8Task getPolyvDownloading() {
        // getAll is called again for each loop test and each item. The method returns the first
        // task whose downloader reports isDownloading, or null; callers only check for null.
        for (int i = 0; i < downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size(); i++) {
            M3U8Task m3U8Task = downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).get(i);
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(m3U8Task.getUrl(), 2,0);
            if (downloader.isDownloading()) {
                return m3U8Task;
            }
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("呵呵呵呵12额2", "setUserVisibleHint");
        if (downLoadingDetailAdapter == null) {
            return;
        }

        if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {

            pauseAll();

        } else {
            if (!NetworkStateUtil.isWifiConnected(getActivity())) {
                if (NetworkStateUtil.isMobileConnected(getActivity())) {
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        pauseAll();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("DownloadingFragment", "onResume");

        if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {

            pauseAll();

        } else {
            if (!NetworkStateUtil.isWifiConnected(getActivity())) {
                if (NetworkStateUtil.isMobileConnected(getActivity())) {
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        pauseAll();
                    }
                }
            }
        }


    }

    /**
     * The handler is tied to the Looper of the thread that constructs the fragment. It is used
     * only to schedule runnable, and handleMessage adds nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Each run checks the network and then reposts itself 1000 ms later, so the loop continues
     * until its callbacks are removed.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.d("DownloadingPoly111", "123141231");
            judgeConnectNet();
            handler.postDelayed(runnable, 1000); // 每秒重复检查一次网络
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending callback ends the loop. Without this, judgeConnectNet would keep
        // running after the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * This pauses every task through the adapter and shows the start-all button. It requires the
     * adapter created in initData.
     */
    private void pauseAll() { //全部暂停
        downLoadingDetailAdapter.pauseAll();
        tvAllPause.setVisibility(View.GONE);
        tvAllStart.setVisibility(View.VISIBLE);
    }

    //判断网络状况
    private void judgeConnectNet() {
        // This pauses everything when offline, or on mobile data while 4G caching is off. On Wi-Fi
        // or permitted mobile data it leaves downloads as they are and resumes nothing.
        if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {

            pauseAll();

        } else {
            if (!NetworkStateUtil.isWifiConnected(getActivity())) {
                if (NetworkStateUtil.isMobileConnected(getActivity())) {
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        pauseAll();
                    }
                }
            }
        }
    }
}
