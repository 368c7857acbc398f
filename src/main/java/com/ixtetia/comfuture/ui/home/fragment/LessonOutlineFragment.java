/*
 * Shows a lesson outline in a RecyclerView and marks each lesson with its download state and
 * learning progress. initView installs the adapter with three empty id sets and registers on the
 * default EventBus. Each resume reloads the current user's downloaded, downloading and
 * Polyv-helper video ids and passes them to the adapter. Sticky LessonListEvent messages either
 * replace the outline, reload download state, or highlight the selected lesson and update its
 * progress. Download and play clicks are forwarded to the hosting HomeLessonPhoneDetailActivity.
 */
package com.ixtetia.comfuture.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.db.PolyvDownloadSQLiteHelper;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.ixtetia.comfuture.ui.home.adapter.LessonFatherAdapter;
import com.ixtetia.comfuture.ui.home.entity.LessonListEvent;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录：章、节、课时（学习进度、下载状态），点击课时交给课程详情页
 */
public class LessonOutlineFragment extends BaseFragment implements LessonFatherAdapter.onItem {
    private LessonFatherAdapter lessonFatherAdapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_lesson_introduce;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with three empty id sets; the real ids only arrive through refreshDownloads once
        // onResume runs.
        lessonFatherAdapter = new LessonFatherAdapter(getActivity(), new HashSet<>(), new HashSet<>(), new HashSet<>());
        rvList.setAdapter(lessonFatherAdapter);
        lessonFatherAdapter.setOnItemClick(this);
        // Must come after the adapter is created: the subscription is sticky, so a pending
        // LessonListEvent can be delivered during registration, and onMessageEvent dereferences
        // lessonFatherAdapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so downloads that started or finished while the fragment was
        // hidden show up when it returns.
        refreshDownloads();
    }

    //已下载、下载中的课时
    private void refreshDownloads() {
        // Database names carry the user id as a suffix, so each user's tasks live in separate
        // stores; user 42 reads dbDownloaded42 and dbDownloading42.
        String userId = LoginUtil.getUserId(getActivity());
        // Argument order matters to refreshData: downloaded ids first, then downloading, then the
        // Polyv helper's ids for the same user.
        lessonFatherAdapter.refreshData(videoIds(GreenDaoUtils.getInstance(getActivity(), "dbDownloaded" + userId).loadAll()),
                videoIds(GreenDaoUtils.getInstance(getActivity(), "dbDownloading" + userId).loadAll()),
                videoIds(PolyvDownloadSQLiteHelper.getInstance(getActivity()).getAll(userId)));
    }

    /**
     * Reduces tasks to their video ids; repeated ids collapse to one entry, and the task list must
     * be non-null.
     */
    private Set<String> videoIds(List<M3U8Task> tasks) {
        Set<String> ids = new HashSet<>();
        for (M3U8Task task : tasks) {
            ids.add(task.getVideoId());
        }
        return ids;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LessonListEvent event) {
        // A non-refresh event carries a whole new outline and purchase flag and replaces the
        // adapter's content.
        if (!event.isRefresh()) {
            lessonFatherAdapter.setList(event.getOutLineBeans(), event.isBuy());
        } else if (event.getSelectPositionBean() == null) {
            refreshDownloads();
        } else if (lessonFatherAdapter.getItemCount() > 0) {
            lessonFatherAdapter.setHighLight(event.getSelectPositionBean());
            // Progress is updated only when a task status is present; otherwise only the highlight
            // changes.
            if (event.getTaskStatus() != null) {
                lessonFatherAdapter.changeFinishProgress(event.getSelectPositionBean(), event.getTaskStatus());
            }
        }
    }

    @Override
    public void setOnItem(View v, int position) {
        lessonFatherAdapter.setSelection(position);
    }

    @Override
    public void setOnItem(View v, OutLineBean bean, String taskId) {
        ((HomeLessonPhoneDetailActivity) getActivity()).downloadTask(bean);
    }

    @Override
    public void setOnItem(View v, OutLineBean bean) {
        // Play requests are passed on only when isFastClick returns false, so quick repeated taps
        // do not start playback again.
        if (!NoFastClickUtils.isFastClick()) {
            ((HomeLessonPhoneDetailActivity) getActivity()).playTask(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
