/*
 * Shows the user's offline cache screen: a card for the current M3U8 download, a card for the
 * Polyv download queue, and a list of finished downloads grouped by course that can be edited and
 * deleted. Finished and pending M3U8 tasks come from two GreenDao databases kept per user, and
 * Polyv tasks come from PolyvDownloadSQLiteHelper. resetDaoList chooses which sections are visible
 * and rebuilds the course list. A Handler runnable refreshes the in-progress card every two
 * seconds, and RefreshM3u8TaskEvent posts on EventBus also update it. Edit mode, the selection
 * count and the select-all flag are shared fields that updateEditMode, setOnItem, selectAllMain
 * and deleteVideo keep in step.
 */
package com.ixtetia.comfuture.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.db.PolyvDownloadSQLiteHelper;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;
import com.ixtetia.comfuture.m3u8download.listener.M3U8Downloader;
import com.ixtetia.comfuture.m3u8download.listener.M3U8DownloaderConfig;
import com.ixtetia.comfuture.m3u8download.listener.OnDeleteTaskListener;
import com.ixtetia.comfuture.m3u8download.utils.MUtils;
import com.ixtetia.comfuture.ui.mine.activity.CacheActivity;
import com.ixtetia.comfuture.ui.mine.activity.DownloadedDetailActivity;
import com.ixtetia.comfuture.ui.mine.adapter.DownloadedAdapter;
import com.ixtetia.comfuture.ui.mine.entity.DownloadedBean;
import com.ixtetia.comfuture.ui.mine.entity.RefreshM3u8TaskEvent;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.MemoryUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 已下载
 */
public class DownloadedFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, DownloadedAdapter.onItem {

    /**
     * Starts in CHECK so taps open a course. updateEditMode flips it between CHECK and EDIT, and
     * editStatus follows it.
     */
    private int mEditMode = CHECK;   //0默认，1编辑
    /**
     * True once every course row is selected. It decides whether the select-all button selects or
     * clears.
     */
    private boolean isSelectAll = false;
    private boolean editStatus = false;
    private final static int CHECK = 0;
    private final static int EDIT = 1;
    /**
     * Number of course rows currently selected. setOnItem moves it one at a time, selectAllMain
     * sets it to 0 or the list size, and deleteVideo refuses to run while it is 0.
     */
    private int index;

    private PolyvDownloader polyvDownloader;

    /**
     * daoEd holds finished tasks and daoIng holds pending tasks. Both are null until initView
     * opens them, so callbacks that can run earlier check them first.
     */
    private M3U8TaskDao daoEd = null, daoIng = null;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    private List<M3U8Task> daoList = new ArrayList<>();
    /**
     * One DownloadedBean per course, fed to the adapter. showDownloadedData only appends, so every
     * caller of resetDaoList clears it first to avoid duplicate rows.
     */
    private List<DownloadedBean> list = new ArrayList<>();

    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.ll_downloading)
    LinearLayout llDownloading;
    @BindView(R.id.tv_polyv_title)
    TextView tvPolyvTitle;
    @BindView(R.id.tv_polyv_status)
    TextView tvPolyvStatus;
    @BindView(R.id.tv_polyv_size)
    TextView tvPolyvSize;
    @BindView(R.id.pb_polyv_progress)
    ProgressBar pbPolyvProgress;
    @BindView(R.id.ll_polyv_downloading)
    LinearLayout llPolyvDownloading;
    @BindView(R.id.ll_downloading_top)
    LinearLayout llDownloadingTop;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.tv_down_num)
    TextView tvDownNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_downloading_model)
    LinearLayout llDownloadingModel;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_downloaded_model)
    LinearLayout llDownloadedModel;
    @BindView(R.id.tv_download_top)
    TextView tvDownloadTop;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private DownloadedAdapter downloadedAdapter;

    @Override
    protected void initView(View inflate) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case the view is built again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Each database name has the logged-in user id appended, so every account gets its own
        // downloaded and downloading stores.
        daoEd = GreenDaoUtils.getInstance(getContext(), "dbDownloaded" + LoginUtil.getUserId(getActivity()));
        daoIng = GreenDaoUtils.getInstance(getContext(), "dbDownloading" + LoginUtil.getUserId(getActivity()));
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getActivity());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(manager);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setOnLoadmoreListener(this);
        M3U8DownloaderConfig
                .build(getContext())
                .setDebugMode(true);
        // Starts the two-second polling loop in runnable. onDestroy removes the callback so it
        // stops once the fragment is gone.
        handler.post(runnable);
    }

    //event刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshM3u8TaskEvent refreshM3u8Task) {
        // A task with a name means the set of downloads changed, so the whole screen is rebuilt. A
        // task without a name carries only Polyv progress text for the Polyv card.
        M3U8Task m3U8Task = refreshM3u8Task.getM3U8Task();
        if (m3U8Task.getName() != null) {
            if (daoEd != null || downloadSQLiteHelper != null) {
                // Both lists are cleared before resetDaoList, because showDownloadedData appends
                // to list.
                list.clear();
                daoList.clear();
                tvDownloadTop.setVisibility(View.VISIBLE);
                resetDaoList();
            }
        } else {
            // Copies the Polyv fields from the event straight into the Polyv card with no further
            // calculation.
            tvPolyvTitle.setText(m3U8Task.getPolyvTitle());
            pbPolyvProgress.setProgress(m3U8Task.getPolyvProgress());
            tvPolyvStatus.setText(m3U8Task.getPolyvStatus());
            tvPolyvSize.setText(m3U8Task.getPolyvSize());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling runnable so it no longer touches views after destruction.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        //内存的展示部分
        tvSpace.setText("手机存储" + MemoryUtil.getInternalMemorySize(getContext()) + "/可用空间" + MemoryUtil.getAvailableInternalMemorySize(getContext()));
        //展示已下载的课程列表
        downloadedAdapter = new DownloadedAdapter(getContext(), LoginUtil.getUserId(getActivity()));
        rvList.setAdapter(downloadedAdapter);
        //接口
        downloadedAdapter.setOnItemClick(this);
        // Clears the lists before the first build for the same reason as the other callers of
        // resetDaoList.
        list.clear();
        daoList.clear();
        resetDaoList();
        // Fills both in-progress cards once right away, so they are not empty before the first
        // poll or event.
        getQcloudCurrentTaskInfo();
        getPolyvCurrentTaskInfo();
    }

    private void downLoadItemStatus(M3U8Task m3U8Task) {
        // Size must be a decimal string, because Long.parseLong throws on anything else. Progress
        // is a fraction: a size of 1000000 with progress 0.25 gives 250000 bytes done and a bar
        // value of 25.
        long size = Long.parseLong(m3U8Task.getSize());
        long total = (long) (size * m3U8Task.getProgress());
        switch (m3U8Task.getState()) {
            // State 0 is shown the same as error and pause, as "暂停". A state not listed here
            // leaves the card unchanged.
            case 0:
            case M3U8Downloader.ERROR:
            case M3U8Downloader.PAUSE:
                tvStatus.setText("暂停");
                pbProgress.setProgress((int) (m3U8Task.getProgress() * 100));
                tvSize.setText(MUtils.formatFileSize(total) + "/" + MUtils.formatFileSize(Long.parseLong(m3U8Task.getSize())));
                break;
            case M3U8Downloader.DOWNLOADING:  //正在下载
                tvStatus.setText("下载中");
                pbProgress.setProgress((int) (m3U8Task.getProgress() * 100));
                tvSize.setText(MUtils.formatFileSize(total) + "/" + MUtils.formatFileSize(Long.parseLong(m3U8Task.getSize())));
                break;
            case M3U8Downloader.SUCCESS:   //下载完成
                tvStatus.setText("下载完成");
                pbProgress.setProgress((int) (m3U8Task.getProgress() * 100));
                tvSize.setText(MUtils.formatFileSize(total) + "/" + MUtils.formatFileSize(Long.parseLong(m3U8Task.getSize())));
                break;
        }
    }

    private void resetDaoList() {
        // "Pending" means at least one row in daoIng or at least one Polyv row for this user.
        // Either one shows the downloading section above the finished list.
        if (daoIng.loadAll().size() > 0 || downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() > 0) { //有下载任务
            //显示正在下载列表
            llDownloadingModel.setVisibility(View.VISIBLE);
            llDownloadingTop.setVisibility(View.VISIBLE);
            llData.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // These three checks pick which cards to show: the M3U8 card only, the Polyv card
            // only, or both. They match the four combinations of the two counts, and the none-none
            // case is handled in the else branch.
            if (daoIng.loadAll().size() > 0 && downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() <= 0) {
                llDownloading.setVisibility(View.VISIBLE);
                llPolyvDownloading.setVisibility(View.GONE);
            }
            if (daoIng.loadAll().size() <= 0 && downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() > 0) {
                llDownloading.setVisibility(View.GONE);
                llPolyvDownloading.setVisibility(View.VISIBLE);
            }
            if (daoIng.loadAll().size() > 0 && downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() > 0) {
                llDownloading.setVisibility(View.VISIBLE);
                llPolyvDownloading.setVisibility(View.VISIBLE);
            }
            // With pending work but nothing finished, the edit button and the finished section are
            // hidden, while the data area stays visible for the downloading cards.
            if (daoEd.loadAll().size() > 0) {
                //有下载完成的任务
                llDownloadedModel.setVisibility(View.VISIBLE);
                showDownloadedData();
            } else if (daoEd.loadAll().size() <= 0) {
                //有下载没有完成的任务
                tvEdit.setVisibility(View.GONE);
                llDownloadedModel.setVisibility(View.GONE);
            }
        } else {
            //没有下载中的任务
            llDownloadingModel.setVisibility(View.GONE);
            if (daoEd.loadAll().size() > 0) {
                //有下载完成的任务
                llEmpty.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
                llDownloadedModel.setVisibility(View.VISIBLE);
                showDownloadedData();
            } else if (daoEd.loadAll().size() <= 0) {
                //没有下载完成的任务
                tvEdit.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
                llDownloadedModel.setVisibility(View.GONE);
            }
        }
    }


    private void showDownloadedData() {
        // daoList is replaced with a fresh load here. The grouping below reads the database again
        // rather than reusing it.
        daoList = daoEd.loadAll();
        // Groups finished tasks by course id. A bean is added to list only the first time a course
        // id is seen, so each course appears once.
        Map<String, List<M3U8Task>> map = new HashMap<>();
        for (M3U8Task m3U8Task : daoEd.loadAll()) {
            if (map.containsKey(m3U8Task.getCourseId())) {
                map.get(m3U8Task.getCourseId()).add(m3U8Task);
            } else {
                List<M3U8Task> m3U8TaskList = new ArrayList<>();
                m3U8TaskList.add(m3U8Task);
                map.put(m3U8Task.getCourseId(), m3U8TaskList);
                // The last argument is map.size() at the moment the bean is made, which counts the
                // distinct courses seen so far. With tasks for courses A, A, B, the beans get "1"
                // and "2". The fourth argument is always the fixed string "10".
                list.add(new DownloadedBean(m3U8Task.getCourseId(), m3U8Task.getImageUrl(), m3U8Task.getName(), "10", map.size() + ""));
            }
        }
        // Hands the rebuilt course list to the adapter. The false flag is passed as given.
        downloadedAdapter.notifyAdapter(list, false);
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.activity_downloaded;
    }

    @OnClick({R.id.iv_turn, R.id.ll_downloading, R.id.ll_polyv_downloading, R.id.tv_edit, R.id.tv_all_select, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                ((CacheActivity) getActivity()).finishActivity();
                // Setting EDIT before updateEditMode makes the toggle land on CHECK. This leaves
                // edit mode and clears any selection before switching away. The two download cards
                // below use the same trick.
                mEditMode = EDIT;
                updateEditMode();
                break;
            case R.id.ll_downloading:    //跳转正在下载列表
                MobclickAgent.onEvent(getActivity(), "lixianhuancun_zhengzaixiazai_onclick");
                MobclickAgent.onEvent(getContext(), "zhengzaixiazai_enter");
                ((CacheActivity) getActivity()).toDownLoadingFragment(1);
                mEditMode = EDIT;
                updateEditMode();
                break;
            case R.id.ll_polyv_downloading:
                MobclickAgent.onEvent(getActivity(), "lixianhuancun_zhengzaixiazai_onclick");
                ((CacheActivity) getActivity()).toDownLoadingFragment(2);
                mEditMode = EDIT;
                updateEditMode();
                break;
            case R.id.tv_all_select:    //全选
                selectAllMain();
                break;
            case R.id.tv_edit:    //编辑
                MobclickAgent.onEvent(getActivity(), "xiazaiwancheng_bianji_onclick");
                // Toggles between browsing and editing, and the button text changes to match.
                updateEditMode();
                break;
            case R.id.btn_delete:    //删除选择文件
                deleteVideo();
                break;
        }
    }

    @Override
    public void setOnItem(int position, List<DownloadedBean> list) {   //点击项目跳转内部
        // Taps that come too fast are ignored, so a double tap cannot toggle a row twice or open
        // the detail screen twice.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        if (editStatus) {
            DownloadedBean downloadedBean = list.get(position);
            if (!downloadedBean.isSelect()) {
                // Selecting a row raises index. When it reaches the list size, for example the
                // third of three rows, the select-all button switches to "取消全选".
                index++;
                downloadedBean.setSelect(true);
                btnDelete.setEnabled(true);
                if (index == list.size()) {
                    isSelectAll = true;
                    tvAllSelect.setText("取消全选");
                }
            } else {
                // Deselecting always clears isSelectAll, because at least one row is now
                // unselected. The delete button stays enabled even if index drops to 0, and
                // deleteVideo catches that case.
                downloadedBean.setSelect(false);
                index--;
                isSelectAll = false;
                tvAllSelect.setText("全选");
            }
            downloadedAdapter.notifyDataSetChanged();
        }
        // Taps open a course only in browse mode. In edit mode they only change the selection.
        if (mEditMode == CHECK) {
            // The activity reports -1 when the user is no longer enrolled, 0 when the course has
            // expired, and 1 when it may be watched. Only 1 opens the detail list.
            int isExpired = ((CacheActivity) getActivity()).selectLessonIsExpired(list.get(position).getCourseId());
            if (isExpired == -1) {
                ToastsUtils.centerToast(getActivity(), "您已经不是该课程的学员，有疑问请联系客服");
                return;
            } else if (isExpired == 0) {
                ToastsUtils.centerToast(getActivity(), "亲~课程已到期,无法观看啦～");
                return;
            }
            else if (isExpired == 1) {
                //启动列表
                MobclickAgent.onEvent(getActivity(), "xiazaiwancheng_shipinliebiao_onclick");
                Intent intent = new Intent(getContext(), DownloadedDetailActivity.class);
                intent.putExtra("intent_courseId", list.get(position).getCourseId());
                intent.putExtra("intent_courseName", list.get(position).getTitle());
                // Request code 2 is matched in onActivityResult. When the detail screen also
                // returns result 2, the list is rebuilt.
                startActivityForResult(intent,2);
            }
        }
    }

    private void selectAllMain() {
        // The adapter exists only after initData. Before that, select-all does nothing.
        if (downloadedAdapter == null) return;
        if (!isSelectAll) {
            for (int i = 0; i < downloadedAdapter.getMyList().size(); i++) {
                downloadedAdapter.getMyList().get(i).setSelect(true);
            }
            // index is set to the full count, so one later deselect in setOnItem brings it to size
            // minus one, which is correct.
            index = downloadedAdapter.getMyList().size();
            btnDelete.setEnabled(true);
            tvAllSelect.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0; i < downloadedAdapter.getMyList().size(); i++) {
                downloadedAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            btnDelete.setEnabled(false);
            tvAllSelect.setText("全选");
            isSelectAll = false;
        }
        downloadedAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void deleteVideo() {
        // Nothing is selected, so the confirmation dialog is never shown and the delete button is
        // turned off.
        if (index == 0) {
            btnDelete.setEnabled(false);
            ToastsUtils.centerToast(getContext(), "您未选中任何条目");
            return;
        }
        new CommonDialog(getActivity()).builder()
                .setTitle("提示")
                .setMessage("确定删除所选内容吗？")
                .setCancelable(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onClick(View v) {
                        // Walks the adapter list from the end, so removing a selected row does not
                        // shift the rows still to be visited.
                        for (int i = downloadedAdapter.getMyList().size(); i > 0 ; i--) {
                            DownloadedBean item = downloadedAdapter.getMyList().get(i-1);
                            if (item.isSelect()) {     //删除此条
                                downloadedAdapter.getMyList().remove(item);
                                // Every finished task of the course is loaded. The rows are
                                // removed from daoEd, and M3U8Downloader is asked to cancel and
                                // delete their files.
                                List<M3U8Task> courseTasks = daoEd.queryBuilder().where(M3U8TaskDao.Properties.CourseId.eq(item.getCourseId())).list();
                                daoEd.deleteInTx(courseTasks);
                                M3U8Downloader.getInstance().cancelAndDelete(courseTasks, onDeleteTaskListener);
                                for (int j = 0; j < courseTasks.size(); j++) {
                                    M3U8Task polyvTask = courseTasks.get(j);
                                    // The course's rows are already deleted, so this counts only
                                    // other rows of the same user that use the same video URL.
                                    int sameVideoCount = daoEd.queryBuilder().where(M3U8TaskDao.Properties.Url.eq(polyvTask.getUrl())
                                            , M3U8TaskDao.Properties.UserId.eq(LoginUtil.getUserId(getActivity()))).list().size();
                                    if (polyvTask.getType().equals("polyv")) {
                                        // If another course still uses the same Polyv video, only
                                        // the downloader entry and the helper row are cleared. If
                                        // none does, deleteVideo is also called on the downloader
                                        // returned for that URL, bitrate and file type.
                                        if (sameVideoCount > 0) {
                                            PolyvDownloaderManager.clearPolyvDownload(polyvTask.getUrl(), polyvTask.getBitrate(), polyvTask.getFileType());
                                            downloadSQLiteHelper.delete(polyvTask);
                                        } else {
                                            PolyvDownloaderManager.clearPolyvDownload(polyvTask.getUrl(), polyvTask.getBitrate(), polyvTask.getFileType()).deleteVideo();
                                            downloadSQLiteHelper.delete(polyvTask);
                                        }
                                    }
                                }
                                downloadedAdapter.notifyDataSetChanged();
                                // Counts down for each deleted row. The count is then reset to 0
                                // after the loop, since every selected row has been removed.
                                index--;
                            }
                        }
                        index = 0;
                        // Once no course rows remain, the edit bar, the edit button and the top
                        // header are hidden, and the storage line comes back.
                        if (downloadedAdapter.getMyList().size() == 0) {
                            llBottom.setVisibility(View.GONE);
                            tvSpace.setVisibility(View.VISIBLE);
                            tvEdit.setVisibility(View.GONE);
                            tvDownloadTop.setVisibility(View.GONE);
                        }
                        // The empty view is shown only when no store has anything left for this
                        // user: finished, pending M3U8 or Polyv.
                        if (daoEd.loadAll().size() == 0 && daoIng.loadAll().size() == 0 && downloadSQLiteHelper != null
                                && downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        }

                        downloadedAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    private void updateEditMode() {
        // Every call flips the mode. Callers that need to end up in CHECK first set the mode to
        // EDIT.
        mEditMode = (mEditMode == CHECK) ? EDIT : CHECK;
        if (mEditMode == EDIT) {
            tvEdit.setText("取消");
            llBottom.setVisibility(View.VISIBLE);
            tvSpace.setVisibility(View.GONE);
            editStatus = true;
        } else {
            //取消编辑，并且清空选中的条目
            tvEdit.setText("编辑");
            llBottom.setVisibility(View.GONE);
            tvSpace.setVisibility(View.VISIBLE);
            editStatus = false;
            // Leaving edit mode clears every selection, index and the select-all state, so the
            // next edit session starts fresh.
            for (int i = 0; i < downloadedAdapter.getMyList().size(); i++) {
                downloadedAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            isSelectAll = false;
            tvAllSelect.setText("全选");
        }
        // The adapter receives the new mode so its rows can change how they are drawn.
        downloadedAdapter.setEditMode(mEditMode);
    }

    /**
     * Receives the result of cancelAndDelete in deleteVideo. Only the start callback logs, and the
     * outcome callbacks are left empty.
     */
    private OnDeleteTaskListener onDeleteTaskListener = new OnDeleteTaskListener() {
        @Override
        public void onStart() {
            Log.d("DownloadingFragment", "成功删除");
        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFail() {

        }

    };

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pulling up ends the load animation after 500 ms and rebuilds the screen from the
        // databases. Pulling down only ends its animation.
        refreshlayout.finishLoadmore(500);
        list.clear();
        daoList.clear();
        resetDaoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before initView has opened the databases, so the rebuild waits until
        // daoEd exists. It runs for both showing and hiding.
        if (daoEd != null) {
            list.clear();
            daoList.clear();
            resetDaoList();
        }
        if (isVisibleToUser) {
            // On becoming visible, the Polyv card is filled from the stored rows only when none of
            // them is actively downloading, because isPolyvDownloading skips it in that case.
            if (downloadSQLiteHelper != null && downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() > 0) {
                isPolyvDownloading();
            }
            if (daoEd != null) {
                if (daoEd.loadAll().size() > 0) {
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };
    /**
     * Refreshes the M3U8 card and schedules itself again after 2000 ms on the same handler. It
     * keeps looping until onDestroy removes it.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getQcloudCurrentTaskInfo();
            handler.postDelayed(this, 2000);
        }
    };

    private void getQcloudCurrentTaskInfo() {
        if (daoIng != null) {
            // The task that M3U8Downloader is running now is preferred. Otherwise the first stored
            // pending task is shown, using its saved state and progress.
            M3U8Task task = M3U8Downloader.getInstance().getDownloadingTask();
            if (task != null) {
                tvTitle.setText(task.getTitle());
                //概述下载的进度：正在下载/暂停
                downLoadItemStatus(task);
            } else {
                if (daoIng.loadAll().size() > 0) {
                    tvTitle.setText(daoIng.loadAll().get(0).getTitle());
                    //概述下载的进度：正在下载/暂停
                    downLoadItemStatus(daoIng.loadAll().get(0));
                }
            }
            // Shows the edit button whenever finished tasks exist, so the button appears on each
            // poll after a download finishes.
            if (daoEd != null) {
                if (daoEd.loadAll().size() > 0) {
                    tvEdit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void getPolyvCurrentTaskInfo() {
        // Only the first Polyv row for this user is shown, and its status is always set to "暂停".
        if (downloadSQLiteHelper != null && downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() > 0) {
            LinkedList<M3U8Task> m3U8Tasks = downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity()));
            M3U8Task m3U8Task = m3U8Tasks.get(0);
            tvPolyvStatus.setText("暂停");
            tvPolyvTitle.setText(m3U8Task.getTitle());
            long total;
            int progress;
            // A zero total is checked first, so the division below never divides by zero. For
            // example, percent 300 of total 1200 gives progress 25, and the size shown is 1200 *
            // 25 / 100 = 300.
            if (m3U8Task.getTotal() == 0) {
                progress = 0;
                total = 0;
            } else {
                progress = (int) (m3U8Task.getPercent() * 100 / m3U8Task.getTotal());
                total = m3U8Task.getTotal() * progress / 100;
            }
            pbPolyvProgress.setProgress(progress);
            tvPolyvSize.setText(MUtils.formatFileSize(total) + "/" + MUtils.formatFileSize(m3U8Task.getTotal()));
        }
    }

    private void isPolyvDownloading() {
        // The stored summary is drawn only when no Polyv download is running. Otherwise the Polyv
        // card is left as it is here.
        M3U8Task task = getPolyvDownloading();
        if (task == null) {
            getPolyvCurrentTaskInfo();
        }
    }

    private M3U8Task getPolyvDownloading() {
        // Returns the first stored Polyv task whose downloader, looked up by URL with the fixed
        // arguments 2 and 0, reports that it is downloading. Returns null if none does or no rows
        // exist.
        for (int i = 0; i < downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size(); i++) {
            M3U8Task m3U8Task = downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).get(i);
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(m3U8Task.getUrl(), 2, 0);
            if (downloader.isDownloading()) {
                return m3U8Task;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2, matching the startActivityForResult call in setOnItem. Any other
        // return leaves the list as it is.
        if (requestCode==2&&resultCode==2){		//从下载详情返回时刷新
            list.clear();
            daoList.clear();
            resetDaoList();
        }
    }
}
