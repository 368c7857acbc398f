/*
 * Shows the downloaded videos of one course, read from a per-user task database by the course id
 * passed in the Intent. Lets the user play an item, or switch to edit mode to select and delete
 * items. The adapter's item-click callback and the buttons share the index counter, the select-all
 * flag and the edit-mode fields. In the delete confirmation, each selected task is removed from
 * its download backend and from the database. The list is then reloaded, and the screen closes
 * with result code 2 once the course has no tasks left.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.db.PolyvDownloadSQLiteHelper;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;
import com.ixtetia.comfuture.m3u8download.listener.M3U8Downloader;
import com.ixtetia.comfuture.m3u8download.listener.OnDeleteTaskListener;
import com.ixtetia.comfuture.ui.mine.adapter.DownLoadedDetailAdapter;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.MemoryUtil;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class DownloadedDetailActivity extends BaseActivity implements DownLoadedDetailAdapter.onItem{

    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_down_num)
    TextView tvDownNum;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Number of items currently marked selected; the item taps and select-all adjust it, and
     * deleteVideo checks it.
     */
    private int index;
    private boolean isSelectAll = false;

    M3U8TaskDao daoEd;
    /**
     * Static, so one helper reference is shared by every instance of this activity; initView
     * reassigns it each time.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    private DownLoadedDetailAdapter downLoadedDetailAdapter;
    private Intent intent;
    private String courseId;
    private String courseName;
    /**
     * Always set together with mEditMode in updateEditMode, so it is true exactly when mEditMode
     * is EDIT.
     */
    private boolean editStatus = false;
    /**
     * The value passed to the adapter through setEditMode; CHECK (0) means tapping plays a video,
     * and EDIT (1) means tapping toggles selection.
     */
    private static final int CHECK = 0x00000;
    private static final int EDIT = 0x00001;
    private int mEditMode = CHECK;
    private List<M3U8Task> m3U8TasksList =  new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_downloaded_detail;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        courseId = intent.getStringExtra("intent_courseId");
        courseName = intent.getStringExtra("intent_courseName");
        // The database name includes the logged-in user id, so each user sees only their own
        // download records.
        daoEd = GreenDaoUtils.getInstance(this, "dbDownloaded" + LoginUtil.getUserId(this));
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        tvSpace.setText("手机存储" + MemoryUtil.getInternalMemorySize(this) + "/可用空间" + MemoryUtil.getAvailableInternalMemorySize(this));
        courseTitle.setText(courseName);
        downLoadedDetailAdapter = new DownLoadedDetailAdapter(this);
        rvList.setAdapter(downLoadedDetailAdapter);
        // Loads only the tasks whose CourseId matches the id from the Intent.
        m3U8TasksList = daoEd.queryBuilder()
                .where(M3U8TaskDao.Properties.CourseId.eq(courseId))
                .list();
        downLoadedDetailAdapter.notifyAdapter(m3U8TasksList, false);
        downLoadedDetailAdapter.setOnItemClick(this);
    }

    @OnClick({R.id.iv_turn, R.id.tv_all_select, R.id.btn_delete, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                // Returns result code 2 with the Intent that started this screen, the same code
                // used when deletion empties the course.
                setResult(2, intent);
                finish();
                break;
            case R.id.tv_edit:
                updateEditMode();
                break;
            case R.id.tv_all_select:
                selectAllMain();
                break;
            case R.id.btn_delete:
                deleteVideo();
                break;
            default:
                break;
        }

    }

    /* 单个条目的点击事件 */
    @Override
    public void setOnItem(int position, List<M3U8Task> list) {
        if (mEditMode == CHECK) {
            // Items of type "polyv" pass their stored url straight to the player; every other type
            // must first resolve to a local M3U8 file.
            if (list.get(position).getType().equals("polyv")) {
                Intent intent = new Intent(DownloadedDetailActivity.this, PlayActivity.class);
                intent.putExtra("intent_title", list.get(position).getTitle());
                intent.putExtra("intent_videoType", list.get(position).getType());
                intent.putExtra("intent_playUrl", list.get(position).getUrl());
                intent.putExtra("intent_cover", list.get(position).getImageUrl());
                intent.putExtra("intent_courseName", list.get(position).getName());
                startActivity(intent);
            } else {
                // If the local M3U8 is gone, the user gets a toast instead of the player being
                // opened with a missing path.
                boolean isM3U8Exist = M3U8Downloader.getInstance().checkM3U8IsExist(list.get(position).getUrl(), list.get(position).getVideoId());
                if (isM3U8Exist) {
                    Intent intent = new Intent(DownloadedDetailActivity.this, PlayActivity.class);
                    intent.putExtra("intent_title", list.get(position).getTitle());
                    intent.putExtra("intent_videoType", list.get(position).getType());
                    intent.putExtra("intent_playUrl", M3U8Downloader.getInstance().getM3U8Path(list.get(position).getUrl(), list.get(position).getVideoId()));
                    intent.putExtra("intent_cover", list.get(position).getImageUrl());
                    intent.putExtra("intent_courseName", list.get(position).getName());
                    startActivity(intent);
                } else {
                    ToastsUtils.centerToast(DownloadedDetailActivity.this, "此视频可能已被清理");
                }
            }
        } else if (editStatus == true) {
            // Runs in edit mode; tapping toggles the item's flag and moves index by one in the
            // same direction.
            M3U8Task bean = list.get(position);
            boolean select = bean.isSelect();
            btnDelete.setEnabled(true);
            if (select == false) {
                index++;
                bean.setSelect(true);
                // Once index reaches the list size, every item is selected. For example, with 3
                // items the third selection flips the label to "cancel all".
                if (index == list.size()) {
                    isSelectAll = true;
                    tvAllSelect.setText("取消全选");
                }
            } else {
                bean.setSelect(false);
                index--;
                // Deselecting any single item means the list is no longer fully selected, so the
                // flag and label are reset.
                isSelectAll = false;
                tvAllSelect.setText("全选");
            }
            downLoadedDetailAdapter.notifyDataSetChanged();
        }
    }

    /* 全选 */
    private void selectAllMain() {
        // Guards a tap that arrives before initData has created the adapter.
        if (downLoadedDetailAdapter == null) {
            return;
        }
        if (isSelectAll == false) {
            for (int i = 0; i < downLoadedDetailAdapter.getMyList().size(); i++) {
                downLoadedDetailAdapter.getMyList().get(i).setSelect(true);
            }
            // Sets index directly to the count, or to zero below, so it matches what the item taps
            // would have counted.
            index = downLoadedDetailAdapter.getMyList().size();
            btnDelete.setEnabled(true);
            tvAllSelect.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0; i < downLoadedDetailAdapter.getMyList().size(); i++) {
                downLoadedDetailAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            btnDelete.setEnabled(false);
            tvAllSelect.setText("全选");
            isSelectAll = false;
        }
        downLoadedDetailAdapter.notifyDataSetChanged();
    }

    /* 删除视频 */
    private void deleteVideo() {
        // Nothing is selected, so the button is disabled and no dialog is shown.
        if (index == 0) {
            btnDelete.setEnabled(false);
            ToastsUtils.centerToast(this, "您未选中任何条目");
            return;
        }
        // The negative button does nothing, and the dialog simply closes; all deletion happens in
        // the positive button's handler.
        new CommonDialog(DownloadedDetailActivity.this).builder().setTitle("提示").setMessage("确定删除所选内容吗？").setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks from the end so that removing an item does not shift the positions still
                // to be visited. With 3 items, i=3 reads position 2, and removing it leaves
                // positions 0 and 1 for i=2 and i=1.
                for (int i = downLoadedDetailAdapter.getMyList().size(); i > 0; i--) {
                    M3U8Task bean = downLoadedDetailAdapter.getMyList().get(i - 1);
                    if (bean.isSelect()) {
                        downLoadedDetailAdapter.getMyList().remove(bean);
                        if (bean.getType().equals("polyv")) {
                            // Filters by url and user only, not by course, so the count includes
                            // records of the same video saved under other courses.
                            List<M3U8Task> tasks = daoEd.queryBuilder()
                                    .where(M3U8TaskDao.Properties.Url.eq(bean.getUrl())
                                            ,M3U8TaskDao.Properties.UserId.eq(LoginUtil.getUserId(DownloadedDetailActivity.this)))
                                    .list();
                            // When other records share this url, deleteVideo is not called on the
                            // returned downloader, so the video data stays for them; only this
                            // record is removed from the helper.
                            if (tasks.size() > 1) {
                                PolyvDownloaderManager.clearPolyvDownload(bean.getUrl(), bean.getBitrate(), bean.getFileType());
                                downloadSQLiteHelper.delete(bean);
                            }else {
                                PolyvDownloaderManager.clearPolyvDownload(bean.getUrl(), bean.getBitrate(), bean.getFileType()).deleteVideo();
                                downloadSQLiteHelper.delete(bean);
                            }
                        }else if (bean.getType().equals("qcloud")) {
                            // Cancels and deletes the M3U8 download; the listener below only logs
                            // when the deletion starts.
                            M3U8Downloader.getInstance().cancelAndDelete(bean.getUrl(), bean.getVideoId(), onDeleteTaskListener);
                        }
                        daoEd.delete(bean);
                        // After each deletion the course's tasks are queried again and handed to
                        // the adapter, so the list shows what the database now holds.
                        m3U8TasksList = daoEd.queryBuilder()
                                .where(M3U8TaskDao.Properties.CourseId.eq(courseId))
                                .list();
                        downLoadedDetailAdapter.setAdapter(m3U8TasksList);
                        downLoadedDetailAdapter.notifyDataSetChanged();
                        // The last task of the course was deleted, so the screen returns result
                        // code 2 and finishes, like the back button.
                        if (m3U8TasksList.size() <= 0) {
                            setResult(2, intent);
                            DownloadedDetailActivity.this.finish();
                        }
                        index--;
                    }
                }
                // Resets the counter after the loop, whatever the per-item decrements left.
                index = 0;
                // An empty list hides the delete bar and shows the storage line again.
                if (downLoadedDetailAdapter.getMyList().size() == 0) {
                    llBottom.setVisibility(View.GONE);
                    tvSpace.setVisibility(View.VISIBLE);
                }
                downLoadedDetailAdapter.notifyDataSetChanged();
            }
        }).show();
    }

    /* 编辑按钮点击事件 */
    private void updateEditMode() {
        // Toggles between the two modes; leaving edit mode also resets the select-all flag and its
        // label.
        mEditMode = (mEditMode == CHECK) ? EDIT : CHECK;
        if (mEditMode == EDIT) {
            tvEdit.setText("取消");
            llBottom.setVisibility(View.VISIBLE);
            tvSpace.setVisibility(View.GONE);
            editStatus = true;
        } else {
            tvEdit.setText("编辑");
            llBottom.setVisibility(View.GONE);
            tvSpace.setVisibility(View.VISIBLE);
            editStatus = false;
            isSelectAll = false;
            tvAllSelect.setText("全选");
        }
        // The adapter gets the new mode on every toggle.
        downLoadedDetailAdapter.setEditMode(mEditMode);
    }


    /**
     * Passed to each M3U8 delete call; onFail, onError and onSuccess do nothing.
     */
    private OnDeleteTaskListener onDeleteTaskListener = new OnDeleteTaskListener() {
        @Override
        public void onStart() {
            Log.d("DownloadingFragment", "成功删除");
        }

        @Override
        public void onFail() {
        }

        @Override
        public void onError(Throwable errorMsg) {
        }

        @Override
        public void onSuccess() {
        }
    };


}
