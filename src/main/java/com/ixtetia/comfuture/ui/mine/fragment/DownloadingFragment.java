/*
 * Shows the current user's unfinished M3U8 video downloads and lets the user start, pause, select
 * and delete them. Tasks live in a per-user greenDAO table ("dbDownloading" plus the user id);
 * finished tasks are copied into a second per-user table ("dbDownloaded" plus the user id).
 * initView registers the download listener and opens both tables, and initData then loads the
 * unfinished table into the adapter, so initView has to run first. Downloader callbacks write
 * progress into the unfinished table and refresh the list on the main thread; a finished task is
 * removed from that table, copied to the finished table and announced with an EventBus event. An
 * edit mode shares a selection counter with the select-all and delete handlers.
 */
package com.ixtetia.comfuture.ui.mine.fragment;

import android.os.Handler;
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

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;
import com.ixtetia.comfuture.m3u8download.listener.M3U8Downloader;
import com.ixtetia.comfuture.m3u8download.listener.M3U8DownloaderConfig;
import com.ixtetia.comfuture.m3u8download.listener.OnDeleteTaskListener;
import com.ixtetia.comfuture.m3u8download.listener.OnM3U8DownloadListener;
import com.ixtetia.comfuture.ui.mine.activity.CacheActivity;
import com.ixtetia.comfuture.ui.mine.adapter.DownLoadingDetailAdapter;
import com.ixtetia.comfuture.ui.mine.entity.RefreshM3u8TaskEvent;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.StorageUtils;
import com.ixtetia.comfuture.utils.tool.ThreadSwitch;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonDialog;
import com.ixtetia.comfuture.view.TrafficRemindDialog;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's onItem callback, so row taps arrive in setOnItem together with the
 * current list size.
 */
public class DownloadingFragment extends BaseFragment implements DownLoadingDetailAdapter.onItem {
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    @BindView(R.id.btn_all_clear)
    Button btnAllClear;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_all_pause)
    TextView tvAllPause;
    @BindView(R.id.tv_all_start)
    TextView tvAllStart;
    @BindView(R.id.tv_down_num)
    TextView tvDownNum;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * The empty-state views are inflated in initData and handed to the recycler view, which shows
     * them when the adapter has no rows.
     */
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    private View emptyLayout;
    /**
     * Created in initData; updateEditMode, selectAllMain and the listener callbacks all read it,
     * so none of them may run before initData.
     */
    private DownLoadingDetailAdapter downLoadingDetailAdapter;
    /**
     * DAO for the unfinished-task table. It is null until initView runs, which is why
     * setUserVisibleHint and allStartM3u8Task check it first.
     */
    private M3U8TaskDao daoIng;
    /**
     * DAO for the finished-task table; onDownloadSuccess is the only place that writes to it.
     */
    private M3U8TaskDao daoEd;
    /**
     * Either CHECK (tapping a row starts or resumes it) or EDIT (tapping a row toggles its
     * selection). updateEditMode flips between the two.
     */
    private int mEditMode = CHECK;
    private static final int CHECK = 0;
    private static final int EDIT = 1;
    private boolean isSelectAll = false;
    /**
     * Number of rows currently marked selected. setOnItem, selectAllMain and updateEditMode keep
     * it in step with the rows' select flags, and deleteVideo refuses to run while it is 0.
     */
    private int index;
    /**
     * True exactly while mEditMode is EDIT; setOnItem only toggles selection when it is set.
     */
    private boolean editStatus = false;
    /**
     * Snapshot of the unfinished table that is given to the adapter and to the downloader's cancel
     * calls. It is reloaded in initData, after clear-all and after each successful download.
     */
    private List<M3U8Task> mM3U8TaskList = new ArrayList<>();
    /**
     * Cache directory path plus "/" plus the user id, so each user's downloaded files sit in their
     * own folder, matching the per-user table names.
     */
    private String dirPath;

    /**
     * download() runs before the DAOs are opened; the listener it registers does not touch daoIng
     * until a callback arrives.
     */
    @Override
    protected void initView(View inflate) {

        //定义的是全局监听，只要数据增量都会这个方法返回对象，进行处理
        download();
        //统计进入页面
        MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_enter");
        // The table name is joined with the user id, so switching accounts opens a different table
        // instead of sharing rows.
        daoIng = GreenDaoUtils.getInstance(getContext(), "dbDownloading" + LoginUtil.getUserId(getActivity()));
        daoEd = GreenDaoUtils.getInstance(getContext(), "dbDownloaded" + LoginUtil.getUserId(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(linearLayoutManager);
        // Passing -2 only sets which of "all start" or "all pause" is visible, based on whether
        // the downloader reports a running task; it starts or stops nothing.
        isHaveDownloadingTask(-2);
    }

    /**
     * Relies on daoIng, which initView opened.
     */
    @Override
    protected void initData() {
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.yj_empty_show_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        downLoadingDetailAdapter = new DownLoadingDetailAdapter(getContext());
        rvList.setAdapter(downLoadingDetailAdapter);
        rvList.setEmptyView(emptyLayout);
        downLoadingDetailAdapter.setOnItemClick(this);

        // The adapter is only filled when loadAll returns a list; otherwise it keeps the empty
        // view.
        mM3U8TaskList = daoIng.loadAll();
        if (mM3U8TaskList != null) {
            downLoadingDetailAdapter.notifyAdapter(mM3U8TaskList, false);
        }
    }


    //=======================页面按钮点击处理========================//
    @OnClick({R.id.tv_all_select, R.id.tv_edit, R.id.btn_all_clear, R.id.tv_all_start,
            R.id.tv_all_pause, R.id.btn_delete, R.id.iv_turn})
    public void onViewClicked(View view) {
        // "All start" and "all pause" ignore a repeat tap within 800 ms, so a double tap cannot
        // queue every task twice or undo itself straight away.
        switch (view.getId()) {
            case R.id.tv_all_select:
                //全选
                selectAllMain();
                break;
            case R.id.btn_delete:
                //点击删除按钮
                deleteVideo();
                break;
            case R.id.tv_all_start:

                MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_quanbukaishi_onclick");
                //点击全部开始
                if (NoFastClickUtils.isFastClick(800)) {
                    return;
                }
                // With no connection nothing is started, and the buttons are left as they are.
                if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
                    ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
                    return;
                }
                //------------验证 运营商与WiFi-----------//
                if (!NetworkStateUtil.isWifiConnected(getActivity())
                        && NetworkStateUtil.isMobileConnected(getActivity())) {
                    // On mobile data without Wi-Fi, starting is allowed only after the user has
                    // enabled mobile-data caching; otherwise the reminder dialog is shown and the
                    // tap ends here.
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        showTrafficRemindDialog();
                        return;
                    } else {

                        ToastsUtils.centerToast(getActivity(), "正在使用移动网络缓存视频");
                    }
                }

                // Re-issues a download for every stored task and shows the pause button.
                isHaveDownloadingTask(0);
                break;
            case R.id.tv_all_pause:
                //点击全部暂停
                if (NoFastClickUtils.isFastClick(800)) {
                    return;
                }
                // Cancels every task in mM3U8TaskList and shows the start button again.
                isHaveDownloadingTask(-1);
                break;
            case R.id.tv_edit:
                //点击编辑按钮
                MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_bianji_onclick");
                updateEditMode();

                break;
            case R.id.btn_all_clear:
                //清空下载
                MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_qingkongxiazai_onclick");
                new CommonDialog(getActivity()).builder()
                        .setTitle("清空下载")
                        .setMessage("清空后，需要重新下载哦")
                        .setCancelable(true)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消无需任何处理
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //清空下载
                                M3U8Downloader.getInstance().cancelAndDelete(mM3U8TaskList, onDeleteTaskListener);
                                // The table is emptied straight after the downloader is asked to
                                // cancel and delete, and is then reloaded to see whether any rows
                                // survived.
                                daoIng.deleteAll();
                                mM3U8TaskList = daoIng.loadAll();
                                if (mM3U8TaskList.size() > 0) {//说明删除失败
                                    downLoadingDetailAdapter.setAdapter(mM3U8TaskList);
                                    downLoadingDetailAdapter.notifyDataSetChanged();
                                } else {//说明删除成功，进入无下载页面
                                    ((CacheActivity) getActivity()).toDownLoadingFragment(0);
                                }
                            }
                        }).show();

                break;
            // Trace: mEditMode is set to EDIT and updateEditMode then flips it to CHECK, so this
            // tap leaves the list in check mode with every selection cleared.
            case R.id.iv_turn:
                //点击进入选择
                ((CacheActivity) getActivity()).toDownLoadingFragment(0);
                mEditMode = EDIT;
                updateEditMode();
                break;
        }
    }

    /**
     * size is the row count supplied by the adapter, and it is compared against index to detect
     * select-all.
     */
    @Override
    public void setOnItem(int status, M3U8Task downInfo, int size) {

        MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_shipinliebiao_onclick");
        if (NoFastClickUtils.isFastClick()) {
            return;
        }

        //非编辑模式
        if (mEditMode == CHECK) {
            // In check mode a tap only acts when the downloader reports that this task's M3U8 does
            // not already exist; otherwise nothing happens.
            if (!M3U8Downloader.getInstance().checkM3U8IsExist(downInfo.getUrl(), downInfo.getVideoId())) {

                if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
                    // Losing the network cancels every task in the list, not just the tapped one.
                    M3U8Downloader.getInstance().cancel(mM3U8TaskList);
                    ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
                    return;
                }
                //------------验证 运营商与WiFi-----------//
                if (!NetworkStateUtil.isWifiConnected(getActivity())
                        && NetworkStateUtil.isMobileConnected(getActivity())) {
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        showTrafficRemindDialog();
                        return;
                    } else {
                        // The mobile-data toast is shown only when resuming a paused task.
                        if (downInfo.getState() == M3U8Downloader.PAUSE) {
                            ToastsUtils.centerToast(getActivity(), "正在使用移动网络缓存视频");
                        }
                    }
                }
                // The task's stored progress and state are passed along, so the downloader
                // receives the row exactly as it is listed.
                downloadVideo(downInfo.getType(), downInfo.getCourseId(), downInfo.getVideoId(), downInfo.getImageUrl(), downInfo.getName(), downInfo.getUrl(), downInfo.getTitle(), downInfo.getSize(), downInfo.getProgress(), downInfo.getState());
                // Button visibility is checked 500 ms later instead of at once, after the download
                // call has had time to change what getDownloadingTask returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isHaveDownloadingTask(-2);
                    }
                }, 500);
            }
        } else {
            // Selecting increments index and deselecting decrements it.
            if (editStatus) {
                if (!downInfo.isSelect()) {
                    index++;
                    downInfo.setSelect(true);
                    btnDelete.setEnabled(true);

                    // Example: with size 3 and index 2, selecting the third row makes index 3,
                    // which equals size, so the label switches to "取消全选".
                    if (index == size) {
                        isSelectAll = true;
                        tvAllSelect.setText("取消全选");
                    }
                } else {

                    // Any deselection clears the select-all state, even if other rows are still
                    // selected.
                    downInfo.setSelect(false);
                    index--;
                    isSelectAll = false;
                    tvAllSelect.setText("全选");
                }

                downLoadingDetailAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Unpacks nothing itself; it forwards all fields to the downloader singleton in the same
     * order.
     */
    private void downloadVideo(String type, String courseId, String videoId, String imageUrl, String name, String url, String title, String size, float progress, int status) {
        M3U8Downloader.getInstance().download(type, courseId, videoId, imageUrl, name, url, title, size, progress, status);
    }


    /**
     * 全选的实现
     */
    private void selectAllMain() {
        // The same flag decides whether this tap selects every row or clears every row.
        if (downLoadingDetailAdapter == null) return;
        if (!isSelectAll) {
            for (int i = 0, z = downLoadingDetailAdapter.getMyList().size(); i < z; i++) {
                downLoadingDetailAdapter.getMyList().get(i).setSelect(true);
            }
            // After selecting everything, index equals the list size, keeping the counter
            // consistent with what setOnItem compares against.
            index = downLoadingDetailAdapter.getMyList().size();

            btnDelete.setEnabled(true);
            tvAllSelect.setText("取消全选");
            isSelectAll = true;

        } else {
            for (int i = 0, z = downLoadingDetailAdapter.getMyList().size(); i < z; i++) {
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
     * 使用4G提示的dialog
     */
    private void showTrafficRemindDialog() {
        // Cannot be cancelled by tapping outside; only the two buttons close it.
        new TrafficRemindDialog(getActivity()).builder()
                .setTitle("流量提示")
                .setMessage("当前为流量缓存，请开启“允许4G/5G等流量缓存”，开启后，弹窗不再提醒哦！")
                .setHint("如要关闭流量缓存视频，请去个人中心-设置中关闭。")
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消无需任何处理
                    }
                })
                .setPositiveButton("确定开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the mobile-data caching permission. The pending download is not
                        // started here, so the user has to tap again.
                        LoginUtil.setCan4GCache(getActivity(), true);
                    }
                })
                .show();

    }

    /**
     * 底部"删除"按钮的处理
     */
    private void deleteVideo() {
        //点击删除
        if (index == 0) {
            //说明未选中任何条目
            btnDelete.setEnabled(false);
            ToastsUtils.centerToast(getContext(), "您未选中任何条目");
            return;
        }

        // Reaching this dialog requires index above 0, so at least one row is counted as selected.
        new CommonDialog(getActivity()).builder()
                .setTitle("提示")
                .setMessage("确定删除所选内容吗？")
                .setCancelable(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消无需任何处理
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The select-all state is detected from the label text, so the label and
                        // isSelectAll must stay in sync.
                        if (tvAllSelect.getText().equals("取消全选")) {
                            //说明是全选状态
                            M3U8Downloader.getInstance().cancelAndDelete(daoIng.loadAll(), onDeleteTaskListener);
                            daoIng.deleteAll();
                            ((CacheActivity) getActivity()).toDownLoadingFragment(0);
                        } else {
                            // Walks the list from its end, so removing a row never shifts the
                            // position of a row not yet visited. Example: with 3 rows it checks
                            // positions 2, 1 and 0 in that order.
                            for (int i = downLoadingDetailAdapter.getMyList().size(); i > 0; i--) {
                                M3U8Task iteml = downLoadingDetailAdapter.getMyList().get(i - 1);
                                if (iteml.isSelect()) {
                                    downLoadingDetailAdapter.getMyList().remove(iteml);
                                    // The row is found by videoId with unique(), which expects at
                                    // most one row per videoId in this table.
                                    daoIng.delete(daoIng.queryBuilder().where(M3U8TaskDao.Properties.VideoId.eq(iteml.getVideoId())).unique());

                                    // Files are removed by url and videoId for each selected row,
                                    // one at a time.
                                    M3U8Downloader.getInstance().cancelAndDelete(iteml.getUrl(), iteml.getVideoId(), onDeleteTaskListener);
                                }
                            }
                            index = 0;
                            downLoadingDetailAdapter.notifyDataSetChanged();
                            // Counts the table, not the adapter list, to decide whether nothing is
                            // left to download.
                            if (daoIng.loadAll().size() <= 0) {
                                //说明删除完了,进入无下载页面
                                ((CacheActivity) getActivity()).toDownLoadingFragment(0);
                            }
                        }
                    }
                }).show();

    }

    /**
     * 更新编辑状态，即切换界面
     */
    private void updateEditMode() {
        // Each call flips the mode, so a caller that wants a particular mode must set the opposite
        // value first, as the iv_turn case does.
        mEditMode = (mEditMode == CHECK ? EDIT : CHECK);
        if (mEditMode == EDIT) {//走编辑模式，头部显示"取消"，底部显示llbottomtwo
            tvEdit.setText("取消");
            llBottomTwo.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.GONE);
            editStatus = true;

        } else {
            tvEdit.setText("编辑");
            llBottomTwo.setVisibility(View.GONE);
            llBottomOne.setVisibility(View.VISIBLE);
            editStatus = false;
            //取消所有选中状态
            for (int i = 0, z = downLoadingDetailAdapter.getMyList().size(); i < z; i++) {
                downLoadingDetailAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            isSelectAll = false;
            tvAllSelect.setText("全选");
        }
        downLoadingDetailAdapter.setEditMode(mEditMode);
    }

    /**
     * 初始化下载器
     */
    private void download() {
        // The path is built from the app's cache directory, so downloads are kept apart per user.
        dirPath = StorageUtils.getCacheDirectory(getContext()).getPath() + "/" + LoginUtil.getUserId(getActivity());
        M3U8DownloaderConfig.build(getContext())
                .setSaveDir(dirPath)//下载保存地址
                .setDebugMode(true);//开启debug调试
        // Callbacks from the downloader singleton arrive in onM3U8DownloadListener below.
        M3U8Downloader.getInstance().setOnM3U8DownloadListener(onM3U8DownloadListener);
    }


    /**
     * These interfaces may be called in the child thread,
     * so if you may update the UI and perform other time-consuming operations,
     * please switch to the main thread
     * 回调数据更新ui
     */
    private OnM3U8DownloadListener onM3U8DownloadListener = new OnM3U8DownloadListener() {
        @Override
        public void onDownloadPending(M3U8Task task) {
            super.onDownloadPending(task);
            /**
             * 等待下载
             */
            notifyChanged(task);
        }

        @Override
        public void onDownloadPrepare(final M3U8Task task) {
            super.onDownloadPrepare(task);
            /**
             * 准备下载
             */
            notifyChanged(task);
        }

        @Override
        public void onDownloadItem(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
            super.onDownloadItem(task, itemFileSize, totalTs, curTs);
            /**
             * 某一个ts下载成功
             */

        }

        @Override
        public void onDownloadProgress(final M3U8Task task) {
            super.onDownloadProgress(task);
            /**
             * 下载进度
             */
            notifyChanged(task);
        }

        @Override
        public void onDownloadPause(M3U8Task task) {
            super.onDownloadPause(task);
            notifyChanged(task);

            /**
             * 暂停下载
             */
        }

        @Override
        public void onDownloadSuccess(final M3U8Task task) {
            super.onDownloadSuccess(task);
            // Deletes the finished row by videoId, reloads the snapshot and rebinds the adapter,
            // then calls notifyChanged. Because the row is already gone, notifyChanged skips its
            // table update and only refreshes the list.
            if (null != task) {    //删掉正在下载完成的任务
                daoIng.queryBuilder().where(M3U8TaskDao.Properties.VideoId.eq(task.getVideoId())).buildDelete().executeDeleteWithoutDetachingEntities();
                mM3U8TaskList = daoIng.loadAll();
                downLoadingDetailAdapter.setAdapter(mM3U8TaskList);
                downLoadingDetailAdapter.notifyDataSetChanged();
                notifyChanged(task);
            }
            //添加下载完成的任务
            daoEd.insertOrReplace(task);
            // Tells other screens that a task has finished, with the finished task attached.
            EventBus.getDefault().post(new RefreshM3u8TaskEvent(task));
            /**
             * 下载成功
             */
        }

        @Override
        public void onDownloadError(final M3U8Task task, Throwable errorMsg) {
            super.onDownloadError(task, errorMsg);
            notifyChanged(task);

        }
    };

    /**
     * 列表数据修改
     *
     * @param task
     */
    private void notifyChanged(final M3U8Task task) {
        // Looks up the stored row for the incoming task by videoId. Finding nothing means it has
        // already finished and been removed.
        M3U8Task m3U8Task = daoIng.queryBuilder().where(M3U8TaskDao.Properties.VideoId.eq(task.getVideoId())).unique();
        //查询的出来说明未下完---拿新进来的task的数据更新
        if (null != m3U8Task) {
            // Copies only progress, state, speed and size from the callback task and keeps the
            // other stored fields.
            m3U8Task.setProgress(task.getProgress());
            m3U8Task.setState(task.getState());
            m3U8Task.setSpeed(task.getSpeed());
            m3U8Task.setSize(task.getSize());
            daoIng.update(m3U8Task);

        }
        // The adapter is touched only on the main thread; the table update above stays on the
        // calling thread.
        ThreadSwitch.switch2MainThread(new ThreadSwitch.SwitchListener() {
            @Override
            public void run() {
                downLoadingDetailAdapter.notifyChanged(mM3U8TaskList, task);
            }
        });
    }

    /**
     * Passed to every cancelAndDelete call; only onStart does anything, which is to write a log
     * line.
     */
    private OnDeleteTaskListener onDeleteTaskListener = new OnDeleteTaskListener() {
        @Override
        public void onStart() {
            Log.d("DownloadingFragment", "成功删除");
        }

        @Override
        public void onError(Throwable errorMsg) {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFail() {

        }
    };

    /**
     * 再继续下载中断的任务
     */
    private void allStartM3u8Task() {

        // Reads tasks from the table rather than from mM3U8TaskList, so rows added since the last
        // snapshot are included.
        if (null != daoIng) {
            List<M3U8Task> listM3U8Task = daoIng.loadAll();
            for (M3U8Task task : listM3U8Task) {
                downloadVideo(task.getType(), task.getCourseId(), task.getVideoId(), task.getImageUrl(), task.getName(), task.getUrl(), task.getTitle(), task.getSize(), task.getProgress(), task.getState());
            }
        }
    }

    /**
     * 根据下载状态切换"全部开始"/"全部暂停"按钮
     *
     * @param statue -2 刷新按钮状态，-1 全部暂停，0 全部开始
     */
    private void isHaveDownloadingTask(int statue) {
        // -2 is a refresh only. -1 and 0 act and then set the buttons without asking the
        // downloader for its running task.
        if (statue == -2) {
            if (M3U8Downloader.getInstance().getDownloadingTask() != null) {
                //有正在下载的任务
                tvAllPause.setVisibility(View.VISIBLE);
                tvAllStart.setVisibility(View.GONE);
            } else {
                //没有正在下载的任务
                tvAllPause.setVisibility(View.GONE);
                tvAllStart.setVisibility(View.VISIBLE);
            }
        }
        // Pausing cancels every task in the snapshot list.
        if (statue == -1) {
            //用户点击了全部暂停
            M3U8Downloader.getInstance().cancel(mM3U8TaskList);
            tvAllPause.setVisibility(View.GONE);
            tvAllStart.setVisibility(View.VISIBLE);
        } else if (statue == 0) {
            //用户点击了全部开始
            allStartM3u8Task();
            tvAllPause.setVisibility(View.VISIBLE);
            tvAllStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before initView has opened the table, hence the null check. Buttons are
        // refreshed only when at least one task is stored.
        if (daoIng != null) {
            List<M3U8Task> listM3U8Task = daoIng.loadAll();
            if (listM3U8Task.size() > 0) {
                isHaveDownloadingTask(-2);
            }
        }
    }

    /**
     * 无网络或不允许流量缓存时停止下载
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("DownloadingFragment", "onResume");
        // Downloads are cancelled when there is no network, or when only mobile data is available
        // and mobile-data caching has not been allowed; on Wi-Fi nothing changes.
        if (NetworkStateUtil.isNetWorkConnected(getActivity())) {
            //------------验证 运营商与WiFi-----------//
            if (!NetworkStateUtil.isWifiConnected(getContext())
                    && NetworkStateUtil.isMobileConnected(getActivity())) {
                if (LoginUtil.getCan4GCache(getActivity())) {
                    //允许4g/5G等流量缓存开启的情况下，继续下载
                } else {
                    M3U8Downloader.getInstance().cancel(mM3U8TaskList);
                }
            }
        } else {
            M3U8Downloader.getInstance().cancel(mM3U8TaskList);
        }
    }

    @Override
    public int getFragmentLayout() {
        // Layout that holds all the views bound by the BindView fields above.
        return R.layout.activity_downloading;
    }
}
