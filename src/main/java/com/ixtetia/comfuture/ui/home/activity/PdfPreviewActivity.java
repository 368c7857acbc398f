/*
 * Shows the list of material files handed over in the launch intent and, when a child view in a
 * row is tapped, reports a "download" progress event through the presenter before opening that
 * file. The tapped file's link and title are kept in fields, because the presenter answers later
 * through the IView callback lessonProgress, which then stores the returned progress and status
 * and starts OfficeBrowserActivity. Leaving by the back key or the turn icon returns the latest
 * progress and status to the caller as result code 1. Most other IView callbacks are left empty
 * here.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.home.adapter.PdfPreviewAdapter;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LessonProgress;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.MaterialsBean;
import com.ixtetia.comfuture.ui.home.entity.NoPayOrderDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.entity.PdfDownloadBean;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.ui.mine.entity.WeChatBean;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

/**
 * 文本预览
 */
public class PdfPreviewActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, IContract.IView {
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.rv_pdf_list)RecyclerView rvPdfList;
    @BindView(R.id.iv_turn)ImageView ivTurn;
    private PdfDownloadBean pdfDownloadBean;
    /**
     * The launching intent, kept so finishActivity can write the result extras onto it and send it
     * back.
     */
    private Intent intent;
    private String materialTitle;
    private PdfPreviewAdapter pdfPreviewAdapter;
    private View emptyLayout;
    private List<MaterialsBean> materialsBean;
    private IContract.IPresenter iPresenter;
    private String taskId;
    /**
     * Reused for every tap; only its task and activity ids are set before it is serialized.
     */
    LessonProgress lessonProgress;
    private String activityId;
    /**
     * name and link are set on tap and read in goTextOrDownload once the server replies, so they
     * always hold the latest tapped row.
     */
    private String name;
    private String link;
    /**
     * Start from the intent values and are overwritten by each successful server reply; both are
     * returned to the caller on exit.
     */
    private int myLessonProgress;
    private String myLessonStatus;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its view, so replies arrive through the IView
        // callbacks below.
        iPresenter = new PresenterImpl(this);
        intent = getIntent();
        // Callers must supply this extra, since the file list at materialsBean is read from it.
        pdfDownloadBean =(PdfDownloadBean)intent.getSerializableExtra("intent_pdf_preview");
        materialTitle = intent.getStringExtra("intent_title");
        myLessonStatus = intent.getStringExtra("intent_learn_status");
        taskId = intent.getStringExtra("intent_taskId");
        activityId = intent.getStringExtra("intent_activityId");
        // Falls back to 0 when the caller passed no progress.
        myLessonProgress = intent.getIntExtra("intent_learn_progress",0);
        materialsBean = pdfDownloadBean.getMaterialsBean();
        lessonProgress = new LessonProgress();
        // Inflated without a parent; the adapter shows it in place of the list when materialsBean
        // has no entries.
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.yj_empty_show_layout, null);

        tvTitle.setText(materialTitle);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        rvPdfList.setLayoutManager(manager);
        pdfPreviewAdapter = new PdfPreviewAdapter(R.layout.item_pdf_detail_list_, materialsBean);
        rvPdfList.setAdapter(pdfPreviewAdapter);
        pdfPreviewAdapter.setEmptyView(emptyLayout);
        // Fires for child views the adapter registers, not for taps on the whole row.
        pdfPreviewAdapter.setOnItemChildClickListener(this);

    }

    @OnClick(R.id.iv_turn)
    public void onViewClicked() {
        // Goes through finishActivity rather than finish so the progress result is set.
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops repeated taps that come too quickly, so one tap sends one request.
        if (NoFastClickUtils.isFastClick()){
            return;
        }
        // position indexes the same list handed to the adapter.
        link = materialsBean.get(position).getLink();
        name = materialsBean.get(position).getTitle();

        // The request is tagged "download"; goTextOrDownload opens the file only when the reply's
        // type is "download".
        iPresenter.lessonProgress(this.initLessonProgress(taskId, activityId),
                LoginUtil.getToken(this),"download");
    }

    @Override
    public void getError(String errorMessage) {

    }

    @Override
    public void getLiveUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @Override
    public void lessonReplayUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @Override
    public void lessonProgress(int code, String message, String learnProgress, String type, String taskStatus, String polyvIsEnabled) {
        // On code 502 the message is shown, login data is cleared and the screen closes without
        // setting a result.
        if (code == 502){
            ToastsUtils.centerToast(this, message);
            this.loginOut();
            return;
        }
        // Any code other than 0 or 502 is ignored, leaving the progress and the file unopened.
        if (code == 0){
            // learnProgress must be a decimal integer string, e.g. "60" becomes 60; any other text
            // makes parseInt throw NumberFormatException.
            this.myLessonProgress = Integer.parseInt(learnProgress);
            this.myLessonStatus =  taskStatus;
            this.goTextOrDownload(type);
        }
    }

    private void goTextOrDownload(String type) {
        if (type != ""&&type.equals("download")){
            // Opens the file from the most recent tap, passing its link and title.
            Intent intent = new Intent(this, OfficeBrowserActivity.class);
            intent.putExtra("intent_office_file_url",link);
            intent.putExtra("intent_office_file_name",name);
            startActivity(intent);
        }
    }

    @Override
    public void h5LessonProgress(int code, String message, String learnprogress, String taskStatus) {

    }

    @Override
    public void getHomeRecommendLesson(int code, String message, List<HomeRecommendBean.DataBean.TopsBean> tops, List<HomeRecommendBean.DataBean.BannerBean> banner, List<HomeItemBean> recommentCourses, List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory) {

    }

    @Override
    public void getHomeClassLessons(int code, String message, List<HomeItemBean> list, int total) {

    }

    @Override
    public void getSearchLessons(int code, String message, List<HomeItemBean> courses, List<HomeItemBean> surprise, String editSearch, int total) {

    }

    @Override
    public void getLikeSearch(int code, String message, List<String> strings, String editSearch) {

    }

    @Override
    public void getLessonDetail(int code, String message, LessonDetailInfoBean lessonDetailInfoBean, List<LessonListBean> chapter, List<OutLineBean> task_pool, OutLineBean newest_view) {

    }

    @Override
    public void cancelCollect(int code, String message) {

    }

    @Override
    public void goCollect(int code, String message) {

    }

    @Override
    public void createOrder(int code, String message, String sn) {

    }

    @Override
    public void buyLessons(int code, String message) {

    }

    @Override
    public void aliPayOrder(int code, String message, String aliPayOrder) {

    }

    @Override
    public void weChatOrder(int code, String message, WeChatBean weChatInfo) {

    }

    @Override
    public void getLiveBuyLink(int code, String message, int total, List<LiveGoodsBean> list) {

    }

    @Override
    public void discountCouponList(int code, String message, List<DiscountListBean.DataBean> discountList) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Override
    public void getHotLabel(int code, String message, List<HotSearchBean.DataBean.SearchBean> searchBeanList) {

    }

    @Override
    public void getDownloadUr(int code, String message, String temporary_url) {

    }

    @Override
    public void nonPayOrderDetail(int code, String message, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailInfoBean) {

    }

    /**
     * Clears the saved login, revokes WeChat authorization through the share library, then closes
     * this screen.
     */
    private void loginOut() {
        //清除本地保存的登录信息
        LoginUtil.exitApp(this);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
        this.finish();
    }
    /**
     * Reports only failure and cancellation of the revoke call, each as a long toast; start and
     * completion do nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Appends the throwable's message to the failure text.
            Toast.makeText(PdfPreviewActivity.this, "登录失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(PdfPreviewActivity.this, "登录取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 初始化学习进度参数
     */
    private String initLessonProgress(String taskId, String activityId) {
        // Only these two ids are set on the reused object before it is turned into the JSON body.
        lessonProgress.setActivityId(activityId);
        lessonProgress.setTaskId(taskId);
        String json = new Gson().toJson(lessonProgress);
        // Logs the exact JSON sent to the backend for debugging.
        Log.d("传给后台的json", json);
        return json;
    }
    private void finishActivity(){
        // Example: launched with progress 20, a reply of "60" makes the caller receive 60 under
        // intent_learn_progress.
        this.intent.putExtra("intent_learn_progress", this.myLessonProgress);
        this.intent.putExtra("intent_learn_status", this.myLessonStatus);
        // The caller must check for result code 1, which is not RESULT_OK.
        this.setResult(1, intent);
        this.finish();
    }
}
