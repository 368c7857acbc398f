/*
 * Shows one course on a phone: it loads the detail for the course id stored in LoginUtil, then
 * fills the header, price, teachers and tabs. The course bean and a sticky LessonListEvent with
 * the outline are posted over EventBus. playTask and downloadTask are public entry points for
 * lesson clicks. playTask checks login, purchase, publish status and mobile data, then startTask
 * routes by lesson type to the Polyv or Tencent player, a live room, a text page, the material
 * preview or an H5 page, and reports progress. Downloads queue in downloadList and are fetched one
 * at a time through downloadNext and getDownloadUr; a 502 code in a reply leads to logout.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.base.BaseTabPagerAdapter;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.db.PolyvDownloadSQLiteHelper;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.listener.M3U8Downloader;
import com.ixtetia.comfuture.polyvlive.LoginPolyvLiveUtils;
import com.ixtetia.comfuture.polyv.PolyvPlayerView;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.home.adapter.LessonDownListAdapter;
import com.ixtetia.comfuture.ui.home.adapter.LessonTeachersAdapter;
import com.ixtetia.comfuture.ui.home.adapter.LessonTypeAdapter;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListEvent;
import com.ixtetia.comfuture.ui.home.entity.LessonProgress;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.fragment.LessonIntroduceFragment;
import com.ixtetia.comfuture.ui.home.fragment.LessonOutlineFragment;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.ShareDialog;
import com.ixtetia.comfuture.view.TrafficRemindDialog;
import com.plv.livescenes.config.PLVLiveChannelType;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情（手机）：简介、目录、老师、收藏、报名，录播/回放/直播的播放，资料
 */
public class HomeLessonPhoneDetailActivity extends BaseActivity implements IContract.IView,
        SuperPlayerView.onQcloudPlayClickItem, PolyvPlayerView.onPolyvPlayView, LoginPolyvLiveUtils.onItem {
    @BindView(R.id.qcloud_player)SuperPlayerView qcloudPlayer;
    @BindView(R.id.rl_player)RelativeLayout rlPlayer;
    @BindView(R.id.ll_introduce)LinearLayout llIntroduce;
    @BindView(R.id.polyv_player)PolyvPlayerView polyvPlayer;
    @BindView(R.id.tv_go_cancel_collect)TextView tvGoCancelCollect;
    @BindView(R.id.btn_pay)Button btnPay;
    @BindView(R.id.ll_bottom)LinearLayout llBottom;
    @BindView(R.id.iv_play_back)ImageView ivPlayBack;
    @BindView(R.id.iv_play)ImageView ivPlay;
    @BindView(R.id.iv_play_share)ImageView ivPlayShare;
    @BindView(R.id.ll_top_file)LinearLayout llTopFile;
    @BindView(R.id.tv_top_file_title)TextView tvTopFileTitle;
    @BindView(R.id.tv_top_file_learn)TextView tvTopFileLearn;
    @BindView(R.id.tv_top_watch)TextView tvTopWatch;
    @BindView(R.id.iv_background)ImageView ivBackground;
    @BindView(R.id.iv_background_blur)ImageView ivBackgroundBlur;
    @BindView(R.id.ll_loading_view)LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)LinearLayout llErrorView;
    @BindView(R.id.tv_error)TextView tvError;
    @BindView(R.id.tl_tabTitle)TabLayout tlTabTitle;
    @BindView(R.id.vp_pager)ViewPager vpPager;
    @BindView(R.id.tv_money)TextView tvMoney;
    @BindView(R.id.tv_price)TextView tvPrice;
    @BindView(R.id.tv_origin_price)TextView tvOriginPrice;
    @BindView(R.id.tv_buy_count)TextView tvBuyCount;
    @BindView(R.id.tv_lesson_title)TextView tvLessonTitle;
    @BindView(R.id.rv_lesson_type)RecyclerView rvLessonType;
    @BindView(R.id.ll_start_time)LinearLayout llStartTime;
    @BindView(R.id.tv_lesson_time)TextView tvLessonTime;
    @BindView(R.id.tv_lesson_hour)TextView tvLessonHour;
    @BindView(R.id.ll_teachers)LinearLayout llTeachers;
    @BindView(R.id.rv_teachers)RecyclerView rvTeachers;
    @BindView(R.id.ll_lesson_detail_top)LinearLayout llLessonDetailTop;
    @BindView(R.id.tv_consult_teacher)TextView tvConsultTeacher;

    private IContract.IPresenter iPresenter;
    private LessonTypeAdapter lessonTypeAdapter;
    private LessonTeachersAdapter lessonTeachersAdapter;
    private String courseId;
    /**
     * Null until the first successful getLessonDetail; onViewClicked and getError treat null as
     * meaning the detail has not loaded yet.
     */
    private LessonDetailInfoBean lessonDetailInfoBean;
    /**
     * Lessons from the detail reply that the download dialog lists; selection flags are toggled on
     * these same objects.
     */
    private List<LessonListBean> lessonList;
    //当前选中（要播放）的课时
    private OutLineBean selectPositionBean;
    //非WiFi时等待确认播放的课时
    private OutLineBean flowPlayBean;
    /**
     * Goods of the current live lesson from getLiveBuyLink. startTask clears it, so for other
     * lessons the top bar button opens materials instead of a purchase.
     */
    private List<LiveGoodsBean> liveGoods;
    //等待获取下载地址的课时
    private final List<LessonListBean> downloadList = new ArrayList<>();
    /**
     * True only when the course is bought and not expired, so an expired purchase counts as not
     * bought for playing, downloading and labels.
     */
    private boolean isBuy;
    private boolean isFavorite;
    /**
     * Starts from the "progress" extra, is updated by progress replies and the material preview,
     * and is returned as the result in finishActivity.
     */
    private int learnProgress;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_home_lesson_phone_detail;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        // Registered here and unregistered in onDestroy; needed to receive RefreshEvent.
        EventBus.getDefault().register(this);
        // The course id is read from LoginUtil rather than the intent, so whoever opens this page
        // must set it first, as tv_top_file_learn does.
        courseId = LoginUtil.getCourseId(this);
        learnProgress = getIntent().getIntExtra("progress", 0);
        qcloudPlayer.setOnQcloudItemClick(this);
        polyvPlayer.setOnPolyvItemClick(this);
        LoginPolyvLiveUtils.setOnItemClick(this);

        lessonTypeAdapter = new LessonTypeAdapter(this);
        rvLessonType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvLessonType.setAdapter(lessonTypeAdapter);
        // A click only changes the adapter's own selection; nothing is reloaded.
        lessonTypeAdapter.setOnItemClick((v, position, bean) -> lessonTypeAdapter.clickItem(position, bean));
        lessonTeachersAdapter = new LessonTeachersAdapter(this);
        rvTeachers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTeachers.setAdapter(lessonTeachersAdapter);

        // Titles and fragments are matched by position: index 0 is the introduction, index 1 the
        // outline.
        List<Fragment> fragments = Arrays.asList(new LessonIntroduceFragment(), new LessonOutlineFragment());
        vpPager.setAdapter(new BaseTabPagerAdapter(getSupportFragmentManager(), Arrays.asList("课程介绍", "课程目录"), fragments));
        tlTabTitle.setupWithViewPager(vpPager);
        // When the page is opened with source "my", it starts on the outline tab (index 1).
        if ("my".equals(LoginUtil.getSource(this))) {
            vpPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
        // Also used to retry from tv_error and to reload on RefreshEvent, so the loading and error
        // views are reset on every call.
        llLoadingView.setVisibility(View.VISIBLE);
        llErrorView.setVisibility(View.GONE);
        iPresenter.getLessonDetail(courseId, LoginUtil.getToken(this));
    }

    @OnClick({R.id.tv_go_cancel_collect, R.id.btn_pay, R.id.iv_play_back, R.id.iv_play, R.id.iv_play_share, R.id.tv_top_file_learn,
            R.id.tv_error, R.id.tv_consult_teacher, R.id.flow_play_button, R.id.cancel_flow_play_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_back:
                finishActivity();
                break;
            case R.id.tv_error:
                initData();
                break;
            // Confirms playing, over mobile data, the lesson that playTask saved in flowPlayBean;
            // startTask does not check the network again.
            case R.id.flow_play_button:
                findViewById(R.id.ll_flow_remind).setVisibility(View.GONE);
                startTask(flowPlayBean);
                break;
            case R.id.cancel_flow_play_button:
                findViewById(R.id.ll_flow_remind).setVisibility(View.GONE);
                break;
            default:
                // Every other button needs a loaded detail and a login. NoFastClickUtils drops
                // repeated taps, and a user who is not logged in is sent to login while the click
                // is dropped.
                if (lessonDetailInfoBean == null || NoFastClickUtils.isFastClick()) {
                    return;
                }
                if (!LoginUtil.isLogin(this)) {
                    LoginUtil.goActivityLogin(this);
                    return;
                }
                onLoginClicked(view);
                break;
        }
    }

    /**
     * 需要登录的点击
     */
    private void onLoginClicked(View view) {
        String token = LoginUtil.getToken(this);
        switch (view.getId()) {
            case R.id.tv_go_cancel_collect:
                // isFavorite selects the opposite request; the flag and label change only when
                // onCollect receives code 0.
                if (isFavorite) {
                    iPresenter.cancelCollect(lessonDetailInfoBean.getCourseSetId(), token);
                } else {
                    iPresenter.goCollect(lessonDetailInfoBean.getCourseSetId(), token);
                }
                break;
            case R.id.btn_pay:
                // Bought: play the current lesson. Not bought and not expired: open order
                // submission with the detail bean. Bought but expired: the click does nothing.
                if (isBuy) {
                    playTask(selectPositionBean);
                } else if (!lessonDetailInfoBean.isBuyExpiry()) {
                    startActivity(new Intent(this, SubmitOrderActivity.class).putExtra("intent_lesson_detail_bean", lessonDetailInfoBean));
                }
                break;
            case R.id.iv_play:
                playTask(selectPositionBean);
                break;
            case R.id.iv_play_share:
                new ShareDialog(this).builder()
                        .setWeChatShare(v -> share(SHARE_MEDIA.WEIXIN))
                        .setFriendCircleShare(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE)).show();
                break;
            case R.id.tv_top_file_learn:
                // When live goods are present, the bar opens the first goods' course as a new
                // detail page with source "other"; otherwise it opens the current lesson's
                // materials.
                if (liveGoods != null && !liveGoods.isEmpty()) {
                    LoginUtil.setCourseId(this, liveGoods.get(0).getCourseId());
                    LoginUtil.setSource(this, "other");
                    startActivity(LoginUtil.goLessonDetailActivity(this));
                } else if (selectPositionBean != null) {
                    openMaterials(selectPositionBean);
                }
                break;
            case R.id.tv_consult_teacher:
                Intent intent = new Intent(this, CourseMateH5Activity.class);
                intent.putExtra("intent_questionUrl", lessonDetailInfoBean.getMateUrl());
                startActivity(intent);
                break;
        }
    }

    private void share(SHARE_MEDIA media) {
        // Shares a web link titled with the course title, with the app logo as thumbnail; the
        // callbacks only show toasts.
        UMWeb web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.ixtetia.comfuture");
        web.setTitle(lessonDetailInfoBean.getTitle());
        web.setThumb(new UMImage(this, R.mipmap.logo));
        new ShareAction(this).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastsUtils.centerToast(HomeLessonPhoneDetailActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastsUtils.centerToast(HomeLessonPhoneDetailActivity.this, "分享失败：" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }

    /**
     * 目录中点击课时
     */
    public void playTask(OutLineBean bean) {
        if (bean == null) {
            return;
        }
        // Checks run in order: login, then purchase unless isFree is "1", then status "published",
        // then a video or live lesson on mobile data without WiFi is parked in flowPlayBean behind
        // the reminder bar. E.g. a free, published video on WiFi goes straight to startTask.
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.goActivityLogin(this);
        } else if (!isBuy && !"1".equals(bean.getIsFree())) {
            ToastsUtils.centerToast(this, lessonDetailInfoBean.isBuyExpiry() ? "课程已过期" : "请先购买课程");
        } else if (!"published".equals(bean.getStatus())) {
            ToastsUtils.centerToast(this, "敬请期待");
        } else if (("video".equals(bean.getLessonType()) || "live".equals(bean.getLessonType()))
                && NetworkStateUtil.isMobileConnected(this) && !NetworkStateUtil.isWifiConnected(this)) {
            flowPlayBean = bean;
            findViewById(R.id.ll_flow_remind).setVisibility(View.VISIBLE);
        } else {
            startTask(bean);
        }
    }

    private void startTask(OutLineBean bean) {
        if (bean == null) {
            return;
        }
        // Set before any request, so later replies such as lessonProgress and onActivityResult
        // report against this lesson.
        selectPositionBean = bean;
        // Clearing the goods makes the top bar fall back to materials until getLiveBuyLink fills
        // it again.
        liveGoods = null;
        showTop(bean);
        // Tells subscribers which lesson is now selected; no task status is known yet, so the
        // third argument is null.
        EventBus.getDefault().post(new LessonListEvent(true, bean, null));
        String token = LoginUtil.getToken(this);
        String type = bean.getLessonType();
        // Live lessons are split by the current time. Before startTime there is only a toast; up
        // to and including endTime the live URL is requested; after that the replay is requested
        // if replayStatus is "generated". E.g. with a 10:00 start and 11:00 end, 10:30 asks for
        // the live URL and 11:30 for the replay.
        long now = TimeStampUtils.getLongTime();
        // Polyv videos play straight from mediaUri and report progress at once; other videos
        // request a replay URL first and report progress in lessonReplayUrl.
        if ("video".equals(type) && "polyv".equals(bean.getMediaSource())) {
            playPolyv(bean.getMediaUri(), bean);
            iPresenter.lessonProgress(initLessonProgress(bean), token, type);
        } else if ("video".equals(type)) {
            iPresenter.lessonReplayUrl(bean.getWatchTime(), bean.getId(), bean.getActivityId(), type, token, bean);
        } else if ("live".equals(type) && now < TimeStampUtils.toLong(bean.getStartTime())) {
            ToastsUtils.centerToast(this, "直播尚未开始，开播时间：" + TimeStampUtils.MonDayHourMin(bean.getStartTime()));
        } else if ("live".equals(type) && now <= TimeStampUtils.toLong(bean.getEndTime())) {
            iPresenter.getLiveUrl(bean.getWatchTime(), bean.getId(), bean.getActivityId(), type, token, bean);
        } else if ("live".equals(type)) {
            if ("generated".equals(bean.getReplayStatus())) {
                iPresenter.lessonReplayUrl(bean.getWatchTime(), bean.getId(), bean.getActivityId(), "replay", token, bean);
            } else {
                ToastsUtils.centerToast(this, "回放尚未生成");
            }
        } else if ("text".equals(type)) {
            // Text lessons open their own page and report progress as soon as the page is opened.
            Intent intent = new Intent(this, PictureTextActivity.class);
            intent.putExtra("intent_text_title", bean.getTitle());
            intent.putExtra("intent_text_content", bean.getContent());
            startActivity(intent);
            iPresenter.lessonProgress(initLessonProgress(bean), token, type);
        } else if ("download".equals(type)) {
            openMaterials(bean);
        } else if ("testpaper".equals(type) || "exercise".equals(type) || "homework".equals(type)) {
            // Test papers, exercises and homework open their task URL in the H5 page and report
            // through h5LessonProgress instead.
            Intent intent = new Intent(this, CourseMateH5Activity.class);
            intent.putExtra("intent_questionUrl", bean.getTask_url());
            startActivity(intent);
            iPresenter.h5LessonProgress(bean.getCourseId(), bean.getId(), bean.getTaskStatus(), token);
        } else {
            ToastsUtils.centerToast(this, "该课时暂不支持在手机上查看");
        }
    }

    /**
     * 目录中点击下载图标：选择要下载的课时
     */
    public void downloadTask(OutLineBean bean) {
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.goActivityLogin(this);
        } else if (!isBuy) {
            ToastsUtils.centerToast(this, "购买课程后才能下载");
        } else if (NetworkStateUtil.isMobileConnected(this) && !NetworkStateUtil.isWifiConnected(this) && !LoginUtil.getCan4GCache(this)) {
            // On mobile data without WiFi, unless the 4G cache setting allows it, the user has to
            // confirm first; cancel does nothing.
            new TrafficRemindDialog(this).builder().setTitle("流量提醒").setMessage("当前为非WiFi网络，下载将消耗流量")
                    .setNegativeButton("取消", v -> { })
                    .setPositiveButton("继续下载", v -> showDownloadDialog()).show();
        } else {
            showDownloadDialog();
        }
    }

    private void showDownloadDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_lesson_download_list, null);
        RecyclerView rvDownloadList = view.findViewById(R.id.rv_download_list);
        TextView tvAllSelect = view.findViewById(R.id.tv_all_select);
        LessonDownListAdapter adapter = new LessonDownListAdapter(this);
        rvDownloadList.setLayoutManager(new LinearLayoutManager(this));
        rvDownloadList.setAdapter(adapter);
        String userId = LoginUtil.getUserId(this);
        // The adapter gets three per-user sets of video ids: finished M3U8 downloads, M3U8
        // downloads in progress, and the Polyv download table. It can then compare each lesson
        // against them.
        adapter.setNewList(lessonList, videoIds(GreenDaoUtils.getInstance(this, "dbDownloaded" + userId).loadAll()),
                videoIds(GreenDaoUtils.getInstance(this, "dbDownloading" + userId).loadAll()),
                videoIds(PolyvDownloadSQLiteHelper.getInstance(this).getAll(userId)));
        adapter.setOnItemClick((v, position) -> {
            // Toggles the flag on the lessonList object itself and redraws only that row, passing
            // a payload.
            lessonList.get(position).setSelect(!lessonList.get(position).isSelect());
            adapter.notifyItemChanged(position, "刷新点击的那条数据");
        });
        tvAllSelect.setOnClickListener(v -> {
            // The label doubles as state: while it reads "全选" a tap selects everything and changes
            // it to "取消", and a tap on "取消" does the reverse.
            boolean all = "全选".contentEquals(tvAllSelect.getText());
            adapter.setIsAllSelect(all ? "全选" : "取消");
            tvAllSelect.setText(all ? "取消" : "全选");
        });
        view.findViewById(R.id.tv_download).setOnClickListener(v -> {
            dialog.dismiss();
            boolean idle = downloadList.isEmpty();   //已有取地址的请求在进行时，新选的课时排在其后
            // Appended without removing duplicates, so a lesson picked again before its URL
            // arrives is queued again.
            downloadList.addAll(adapter.getSelectList());
            // Only an empty queue starts a request; otherwise the chain already running through
            // getDownloadUr reaches the new entries.
            if (idle) {
                downloadNext();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Duplicate ids collapse into one entry, and an empty list gives an empty set.
     */
    private Set<String> videoIds(List<M3U8Task> tasks) {
        Set<String> ids = new HashSet<>();
        for (M3U8Task task : tasks) {
            ids.add(task.getVideoId());
        }
        return ids;
    }

    /**
     * 逐个获取选中课时的下载地址
     */
    private void downloadNext() {
        // Only the head is requested and it stays in the list until getDownloadUr removes it, so
        // at most one URL request is in flight.
        if (!downloadList.isEmpty()) {
            iPresenter.getDownloadUr(downloadList.get(0).getVideoId(), LoginUtil.getToken(this));
        }
    }

    /**
     * 课时资料：预览列表
     */
    private void openMaterials(OutLineBean bean) {
        Intent intent = new Intent(this, PdfPreviewActivity.class);
        intent.putExtra("intent_pdf_preview", bean.getPdfDownloadBeans());
        intent.putExtra("intent_title", bean.getTitle());
        intent.putExtra("intent_learn_status", bean.getTaskStatus());
        intent.putExtra("intent_taskId", bean.getId());
        intent.putExtra("intent_activityId", bean.getActivityId());
        intent.putExtra("intent_learn_progress", learnProgress);
        // Request code 1: onActivityResult reads progress and status back when the preview returns
        // result code 1.
        startActivityForResult(intent, 1);
    }

    /**
     * 播放器上方：上次学到哪一课时，课时有资料时显示资料入口
     */
    private void showTop(OutLineBean bean) {
        if (bean == null) {
            return;
        }
        tvTopWatch.setVisibility(View.VISIBLE);
        // The prefix depends on isBuy, so this must run after isBuy is set, as it does in
        // getLessonDetail.
        tvTopWatch.setText((isBuy ? "上次学到：" : "试看：") + bean.getTitle());
        // Null and empty lists both hide the bar; otherwise only the first material's title is
        // shown.
        boolean hasMaterials = bean.getMaterials() != null && !bean.getMaterials().isEmpty();
        llTopFile.setVisibility(hasMaterials ? View.VISIBLE : View.GONE);
        if (hasMaterials) {
            tvTopFileTitle.setText("资料：" + bean.getMaterials().get(0).getTitle());
            tvTopFileLearn.setText("去学习");
        }
    }

    private void playQcloud(String url, String seek) {
        ivPlay.setVisibility(View.GONE);
        // Only one player is used at a time: the Polyv player is torn down and hidden before the
        // Tencent one plays, and playPolyv does the reverse.
        polyvPlayer.onDestoryPolyv();
        polyvPlayer.setVisibility(View.GONE);
        qcloudPlayer.setVisibility(View.VISIBLE);
        SuperPlayerModel model = new SuperPlayerModel();
        model.videoURL = url;
        // For replays this is the saved watch time; live streams pass "0".
        model.seekPosition = seek;
        model.isShowShare = true;
        model.deviceModel = 1;
        qcloudPlayer.playWithMode(model);
    }

    private void playPolyv(String vid, OutLineBean bean) {
        ivPlay.setVisibility(View.GONE);
        qcloudPlayer.resetPlayer();
        qcloudPlayer.setVisibility(View.GONE);
        polyvPlayer.setVisibility(View.VISIBLE);
        polyvPlayer.onAutoContinuePolyv(true);
        // Passes the vid together with the course id, lesson id and saved watch time.
        polyvPlayer.initPlay(vid, 1, "online", courseId, bean.getId(), bean.getWatchTime());
    }

    private String initLessonProgress(OutLineBean bean) {
        // The JSON body for progress requests carries only the lesson's task id and activity id.
        LessonProgress lessonProgress = new LessonProgress();
        lessonProgress.setTaskId(bean.getId());
        lessonProgress.setActivityId(bean.getActivityId());
        return new Gson().toJson(lessonProgress);
    }

    @Override
    public void getLessonDetail(int code, String message, LessonDetailInfoBean lessonDetailInfoBean, List<LessonListBean> lessonList,
                                List<OutLineBean> outLineBeans, OutLineBean selectPositionBean) {
        llLoadingView.setVisibility(View.GONE);
        // On failure the error view shows the server message; a 502 also clears the login through
        // exitApp, but unlike loginOut it does not open the login page.
        if (code != 0) {
            llErrorView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_error_message)).setText(message);
            if (code == 502) {
                LoginUtil.exitApp(this);
            }
            return;
        }
        this.lessonDetailInfoBean = lessonDetailInfoBean;
        this.lessonList = lessonList;
        this.selectPositionBean = selectPositionBean;
        isBuy = lessonDetailInfoBean.isBuy() && !lessonDetailInfoBean.isBuyExpiry();
        isFavorite = lessonDetailInfoBean.isIs_favorite();
        tvLessonTitle.setText(lessonDetailInfoBean.getTitle());
        // The price is a numeric string, so any value equal to 0, such as "0.00", shows as free
        // and hides the currency sign.
        boolean free = Double.parseDouble(lessonDetailInfoBean.getPrice()) == 0;
        tvMoney.setVisibility(free ? View.GONE : View.VISIBLE);
        tvPrice.setText(free ? "免费" : lessonDetailInfoBean.getPrice());
        // The struck-through original price is shown only when getIsOriginPrice is 0.
        tvOriginPrice.setVisibility(lessonDetailInfoBean.getIsOriginPrice() == 0 ? View.VISIBLE : View.GONE);
        tvOriginPrice.setText("¥" + lessonDetailInfoBean.getOriginPrice());
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvBuyCount.setText(lessonDetailInfoBean.getStudentNum() + "人已报名");
        lessonTypeAdapter.setNewData(lessonDetailInfoBean.getCourses());
        String startTime = lessonDetailInfoBean.getStartTime();
        // A start time that converts to 0 hides the start-time row.
        llStartTime.setVisibility(TimeStampUtils.toLong(startTime) == 0 ? View.GONE : View.VISIBLE);
        tvLessonTime.setText("开课时间：" + TimeStampUtils.YearMonDay(startTime));
        tvLessonHour.setText("共" + lessonDetailInfoBean.getExpectedNum() + "课时");
        List<LessonDetailBean.DataBean.TeachersBean> teachers = lessonDetailInfoBean.getTeachers();
        llTeachers.setVisibility(teachers == null || teachers.isEmpty() ? View.GONE : View.VISIBLE);
        lessonTeachersAdapter.setNewData(teachers);
        tvConsultTeacher.setVisibility(lessonDetailInfoBean.getIsCourseMate() == 1 ? View.VISIBLE : View.GONE);
        Glide.with(this).load(lessonDetailInfoBean.getCover()).into(ivBackground);
        showCollect();
        if (isBuy) {
            btnPay.setText("开始学习");
        } else {
            btnPay.setText(lessonDetailInfoBean.isBuyExpiry() ? "课程已过期" : "立即报名");
        }
        showTop(selectPositionBean);
        // The detail bean is posted normally, while the outline is posted sticky so a subscriber
        // that registers later still receives it; onDestroy removes it.
        EventBus.getDefault().post(lessonDetailInfoBean);
        EventBus.getDefault().postSticky(new LessonListEvent(false, outLineBeans, lessonList, isBuy));
    }

    private void showCollect() {
        tvGoCancelCollect.setSelected(isFavorite);
        tvGoCancelCollect.setText(isFavorite ? "已收藏" : "收藏");
    }

    @Override
    public void goCollect(int code, String message) {
        onCollect(code, message, true);
    }

    @Override
    public void cancelCollect(int code, String message) {
        onCollect(code, message, false);
    }

    /**
     * Shared by both collect replies: 502 logs out, code 0 sets isFavorite to the requested state
     * and redraws, and any other code only shows the message.
     */
    private void onCollect(int code, String message, boolean collect) {
        if (code == 502) {
            loginOut(message);
            return;
        }
        ToastsUtils.centerToast(this, code == 0 ? (collect ? "收藏成功" : "已取消收藏") : message);
        if (code == 0) {
            isFavorite = collect;
            showCollect();
        }
    }

    @Override
    public void lessonReplayUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId,
                                String playType, OutLineBean selectPosition) {
        if (code == 502) {
            loginOut(message);
        } else if (code != 0) {
            ToastsUtils.centerToast(this, message);
        } else {
            // Progress is reported with playType, which is "replay" for finished live lessons and
            // the lesson type otherwise.
            playQcloud(play_url, watchTime);
            iPresenter.lessonProgress(initLessonProgress(selectPosition), LoginUtil.getToken(this), playType);
        }
    }

    @Override
    public void getLiveUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId,
                           String playType, OutLineBean selectPosition) {
        if (code == 502) {
            loginOut(message);
            return;
        } else if (code != 0) {
            ToastsUtils.centerToast(this, message);
            return;
        }
        // Polyv live rooms go through LoginPolyvLiveUtils with the stored Polyv credentials and
        // the lesson's room id, and its answer arrives in setOnLiveItem or the failure callbacks.
        // Other sources play the URL from the start.
        if ("polyv".equals(selectPosition.getMediaSource())) {
            LoginPolyvLiveUtils.checkToken(LoginUtil.getPolyvAppId(this), LoginUtil.getPolyvAppSecrete(this),
                    LoginUtil.getPolyvUserId(this), selectPosition.getRoom_id(), selectPosition.getTitle(), taskId, activityId);
        } else {
            playQcloud(play_url, "0");
        }
        // Asks for up to 10 goods of the room starting at 0; getLiveBuyLink puts the first one in
        // the top bar.
        iPresenter.getLiveBuyLink(selectPosition.getRoom_id(), 0, 10, LoginUtil.getToken(this));
        iPresenter.lessonProgress(initLessonProgress(selectPosition), LoginUtil.getToken(this), playType);
    }

    @Override
    public void getLiveBuyLink(int code, String message, int total, List<LiveGoodsBean> list) {
        // A failed or empty reply leaves the bar as showTop left it.
        if (code == 0 && list != null && !list.isEmpty()) {
            liveGoods = list;
            llTopFile.setVisibility(View.VISIBLE);
            tvTopFileTitle.setText(list.get(0).getGoods_name() + "  ¥" + list.get(0).getRealPrice());
            tvTopFileLearn.setText("去购买");
        }
    }

    @Override
    public void lessonProgress(int code, String message, String learnprogress, String type, String taskStatus, String polyvIsEnabled) {
        if (code == 502) {
            loginOut(message);
        } else if (code == 0) {
            // The server's progress replaces the local value, and subscribers get the new task
            // status for the current lesson.
            learnProgress = Integer.parseInt(learnprogress);
            EventBus.getDefault().post(new LessonListEvent(true, selectPositionBean, taskStatus));
        }
    }

    @Override
    public void h5LessonProgress(int code, String message, String learnprogress, String taskStatus) {
        // Only code 0 is handled; any other code is ignored.
        if (code == 0) {
            learnProgress = Integer.parseInt(learnprogress);
            EventBus.getDefault().post(new LessonListEvent(true, selectPositionBean, taskStatus));
        }
    }

    @Override
    public void getError(String error) {
        downloadList.clear();   //请求失败，未取到地址的课时不再排队
        // Before the detail has loaded, a failure replaces the page with the error view, where
        // tv_error retries; afterwards it is only a toast.
        if (lessonDetailInfoBean == null) {
            llLoadingView.setVisibility(View.GONE);
            llErrorView.setVisibility(View.VISIBLE);
        } else {
            ToastsUtils.centerToast(this, error);
        }
    }

    @Override
    public void getDownloadUr(int code, String message, String url) {
        // A reply that arrives after the queue was emptied, e.g. by getError, is ignored.
        if (downloadList.isEmpty()) {
            return;
        }
        // The head is removed whatever the code, so one failed lesson does not block the rest; a
        // 502 drops the whole queue and logs out.
        LessonListBean bean = downloadList.remove(0);
        if (code == 502) {
            downloadList.clear();
            loginOut(message);
            return;
        }
        if (code == 0) {
            startDownload(bean, url);
        }
        ToastsUtils.centerToast(this, code == 0 ? "已加入下载：" + bean.getSubTitle() : message);
        // Requests the next URL; the chain ends once the list is empty.
        downloadNext();
    }

    /**
     * 记入下载中列表并开始下载：保利威视频交给点播SDK（按vid），其余用M3U8下载器
     */
    private void startDownload(LessonListBean bean, String url) {
        boolean polyv = "polyv".equals(bean.getMediaSource());
        M3U8Task task = new M3U8Task();
        task.setUserId(LoginUtil.getUserId(this));
        task.setCourseId(bean.getCourseId());
        task.setVideoId(bean.getVideoId());
        task.setName(bean.getTitle());
        task.setTitle(bean.getSubTitle());
        task.setImageUrl(bean.getCover());
        task.setType(bean.getMediaSource());
        task.setSize("0");
        if (polyv) {
            // Polyv downloads use mediaUri as the vid and fall back to the video id when it is
            // null or empty; bitrate 2 is both stored in the task and passed to the downloader.
            String vid = bean.getMediaUri() == null || bean.getMediaUri().isEmpty() ? bean.getVideoId() : bean.getMediaUri();
            task.setUrl(vid);
            task.setBitrate(2);
            PolyvDownloadSQLiteHelper.getInstance(this).insert(task);
            PolyvDownloaderManager.getPolyvDownloader(vid, 2, 0).start(this);
        } else {
            task.setUrl(url);
            // Other sources are written to the per-user downloading table, replacing any row with
            // the same key, before the M3U8 download starts.
            GreenDaoUtils.getInstance(this, "dbDownloading" + task.getUserId()).insertOrReplace(task);
            M3U8Downloader.getInstance().download(task.getType(), task.getCourseId(), task.getVideoId(), task.getImageUrl(),
                    task.getName(), url, task.getTitle(), task.getSize(), 0, 0);
        }
        // Posts a LessonListEvent that carries no lesson once the download has been registered.
        EventBus.getDefault().post(new LessonListEvent(true, null, null));
    }

    /**
     * This page never requests search, home, buy or discount data, so these callbacks are empty.
     */
    @Override
    public void getSearchLessons(int code, String message, List<HomeItemBean> courses, List<HomeItemBean> surprise, String editSearch, int total) {

    }

    @Override
    public void getHotLabel(int code, String message, List<HotSearchBean.DataBean.SearchBean> searchBeanList) {

    }

    @Override
    public void getLikeSearch(int code, String message, List<String> courseTitle, String editSearch) {

    }

    @Override
    public void getHomeRecommendLesson(int code, String message, List<HomeRecommendBean.DataBean.TopsBean> tops,
                                       List<HomeRecommendBean.DataBean.BannerBean> banner, List<HomeItemBean> recommentCourses,
                                       List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory) {

    }

    @Override
    public void getHomeClassLessons(int code, String message, List<HomeItemBean> list, int total) {

    }

    @Override
    public void buyLessons(int code, String message) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Only this message reloads the detail; other RefreshEvents are ignored.
        if ("刷新课程详情".equals(event.getMessage())) {
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the material preview's result (request 1, result 1) is handled; if the progress
        // extra is missing, the current value is kept.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            learnProgress = data.getIntExtra("intent_learn_progress", learnProgress);
            EventBus.getDefault().post(new LessonListEvent(true, selectPositionBean, data.getStringExtra("intent_learn_status")));
        }
    }

    /**
     * Clears the login and opens the login page; this activity itself is not finished.
     */
    private void loginOut(String message) {
        ToastsUtils.centerToast(this, message);
        LoginUtil.exitApp(this);
        LoginUtil.goActivityLogin(this);
    }

    /**
     * The back key, iv_play_back and both players' back callbacks all end here, returning result
     * code 2 with the latest progress.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("progress", learnProgress);
        setResult(2, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that the result is set before the page finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the shared course id, which a detail page opened from here may have
        // overwritten, and reloads so that changes made elsewhere, such as a purchase, show up.
        LoginUtil.setCourseId(this, courseId);
        iPresenter.getLessonDetail(courseId, LoginUtil.getToken(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Tencent player is resumed only when its play state is 2.
        if (qcloudPlayer.getPlayState() == 2) {
            qcloudPlayer.onResume();
        }
        polyvPlayer.onResumePolyv();
    }

    @Override
    protected void onPause() {
        super.onPause();
        qcloudPlayer.onPause();
        polyvPlayer.onPausePolyv();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes the sticky outline event so that a later subscriber does not receive this
        // course's list.
        EventBus.getDefault().removeStickyEvent(LessonListEvent.class);
        qcloudPlayer.release();
        qcloudPlayer.resetPlayer();
        polyvPlayer.onDestoryPolyv();
        super.onDestroy();
    }

    /**
     * Both players call this on play and pause, so the screen stays on only while something is
     * playing.
     */
    private void isScreenOn(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onOnQcloudPauseOrPlay(boolean isOrPlay) {
        isScreenOn(isOrPlay);
    }

    @Override
    public void setOnQcloudProgressItem(String durationStr) {

    }

    @Override
    public void setOnQcloudBackItem(int backItem) {
        finishActivity();
    }

    @Override
    public void setOnQcloudHideLoadingItem() {
        // The cover image is hidden once the Tencent player reports that loading has finished.
        ivBackground.setVisibility(View.GONE);
    }

    @Override
    public void onOnQcloudBackPlay(boolean backPlay) {

    }

    @Override
    public void setOnQcloudFullBackItem() {

    }

    @Override
    public void setOnQcloudShareItem() {

    }

    @Override
    public void setOnQcloudFullItem() {

    }

    @Override
    public void setOnQcloudSpeedItem(float speedStart) {

    }

    @Override
    public void setOnPolyvPlayOrPauseItem(boolean b) {
        isScreenOn(b);
    }

    @Override
    public void setOnPolyvBackItem(int isBackItem) {
        finishActivity();
    }

    @Override
    public void setOnKeyDown() {
        finishActivity();
    }

    @Override
    public void setOnPolyvBackPlay(boolean isBackPay) {

    }

    @Override
    public void setOnPolyvShowItem() {

    }

    @Override
    public void setOnPolyvSpeedItem(int speedStart) {

    }

    @Override
    public void setOnPolyvShareItem() {

    }

    @Override
    public void setOnPolyvFullItem() {

    }

    @Override
    public void setOnLiveItem(String appId, String appSecret, String userId, String channelId, String taskTitle, String taskId,
                              String activityId, PLVLiveChannelType channelTypeNew) {
        // The live-room result only shows a toast; the credentials and channel type passed in are
        // not used here.
        ToastsUtils.centerToast(this, "进入直播间：" + taskTitle);
    }

    @Override
    public void setOnFailItem(String errorItem) {
        ToastsUtils.centerToast(this, errorItem);
    }

    @Override
    public void setOnErrorItem(String errorItem) {
        ToastsUtils.centerToast(this, errorItem);
    }
}
