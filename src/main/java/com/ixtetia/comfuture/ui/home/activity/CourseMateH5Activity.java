/*
 * Hosts an H5 page in a WebView: the address from the "intent_questionUrl" extra is loaded with
 * JavaScript, DOM storage and file/content access enabled, the page's title is copied into the
 * header once a load finishes, and the loading overlay is hidden. When the page asks for a file,
 * the chrome client keeps the callback in uploadMessageAboveL, setOnItem checks storage permission
 * and either answers null or opens a system picker, and onActivityResult passes the picked URIs
 * back through onActivityResultAboveL. Following a course link (one containing "/course/" but not
 * "/task/") closes the screen and posts a RefreshEvent on the default EventBus. Back walks WebView
 * history first, and the IContract.IView callbacks all have empty bodies.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.NoPayOrderDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.entity.WeChatBean;
import com.ixtetia.comfuture.view.CommonDialog;
import com.ixtetia.comfuture.view.PermissionDialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Webview播放H5的页面
 */
public class CourseMateH5Activity extends BaseActivity implements IContract.IView {
    private Intent intentH5Preview;
    /**
     * Address from the intent; null if the extra is missing.
     */
    private String intentUrl;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_question_h5;
    }

    @BindView(R.id.ww_WebView)
    WebView wwWebView;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.iv_top_turn)
    ImageView ivTopTurn;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * Request code that ties the picker started in openImageChooserActivity to the branch in
     * onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Single-URI form of a pending upload callback; onActivityResult checks it together with
     * uploadMessageAboveL.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser; each request gets exactly one
     * onReceiveValue, after which the field is nulled so later results are dropped.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void initView() {
        intentH5Preview = getIntent();
        intentUrl = intentH5Preview.getStringExtra("intent_questionUrl");
        // The header stays blank until onPageFinished supplies a non-empty page title.
        tvTopTitle.setText("");
    }

    @Override
    protected void initData() {
        wwWebView.loadUrl(intentUrl);
        wwWebView.getSettings().setJavaScriptEnabled(true);
        wwWebView.getSettings().setSupportZoom(true);
        wwWebView.getSettings().setBuiltInZoomControls(true);
        wwWebView.getSettings().setUseWideViewPort(true);
        wwWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wwWebView.getSettings().setLoadWithOverviewMode(true);

        wwWebView.getSettings().setDomStorageEnabled(true); // 开启DOM Storage功能：解决部分网页不能打开
        wwWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        wwWebView.getSettings().setAllowContentAccess(true); // u要使用content uri必须开启；默认即是开启
        // 要使用file uri必须开启，默认即是开启
        wwWebView.getSettings().setAllowFileAccess(true); // 要使用file uri必须开启，默认即是开启
        wwWebView.getSettings().setAllowFileAccessFromFileURLs(true); // 部分4.1以下版本要使用file-to-file和file-to-content必须开启；4.1以后为false给js加了同源策略
        // File-URL pages may still reach other file URLs through the previous setting, but not
        // arbitrary origins.
        wwWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        wwWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Stored before setOnItem runs because every later path, whether permission
                // refusal, cancel or pick, answers through this field.
                uploadMessageAboveL = filePathCallback;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setOnItem(fileChooserParams.getAcceptTypes());
                }
                // Returning true tells the WebView this activity owns the callback and will call
                // onReceiveValue on it.
                return true;
            }
        });
        wwWebView.setWebViewClient(new WebViewClient() {//检查跳转课程或头部问题
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {//监听开始加载页面事件
                String url = request.getUrl().toString();
                Log.d("被拦截的url", url);
                // Example: a link to .../course/12 closes this screen and asks the course detail
                // page to refresh, while .../course/12/task/5 stays here and loads normally.
                if (url.contains("/course/")&&!url.contains("/task/")) {//点击进入课程详情
                    finish();//关闭当前页面
                    EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));//刷新课程详情
                }
                // The default implementation returns false, so the WebView goes on to load the
                // link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {//监听完成加载页面事件
                super.onPageFinished(view, url);
                // Pages with an empty title leave the header as it was.
                if (!view.getTitle().isEmpty()) {//页面有标题
                    tvTopTitle.setText(view.getTitle());
                }
                // Nothing in this class shows the overlay again, so it stays hidden for later
                // navigations within the page.
                llLoadingView.setVisibility(View.GONE);
            }
        });
    }

    //点击返回，上一页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of Back is handled; returning true keeps the default behaviour
        // from closing the screen while web history still has entries.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (wwWebView.canGoBack()) {
                wwWebView.goBack();
            } else {
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_top_turn)
    public void onViewClicked() {
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback the picker result is discarded.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // result is null when the picker was cancelled or returned no intent.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The multi-URI callback takes priority and gets the raw intent so that several picked
            // items can be read.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the answer for the pending callback: a cancelled picker or a missing intent gives
     * null; otherwise ClipData yields one URI per selected item, and a non-null data string
     * replaces that array with a single parsed URI. Example: three items and no data string give
     * an array of three; the same three plus a data string give a one-element array.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Log.d("test1234", "onActivityResultAboveL");
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A null answer also completes the page's request.
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a second result returns early at the guard above.
        uploadMessageAboveL = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wwWebView != null) {
            wwWebView.setWebViewClient(null);
            wwWebView.setWebChromeClient(null);
            wwWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wwWebView.clearHistory();
            wwWebView.destroy();
            wwWebView = null;
        }
    }


    private void finishActivity() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            // Only the first permission's result is checked; a denial opens a non-cancelable
            // dialog whose message comes from PermissionDialogUtil keyed by the request code, with
            // one button that does nothing and one that calls goToAppSetting.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {//没有授权
                new CommonDialog(CourseMateH5Activity.this).builder()
                        .setTitle(null)
                        .setMessage(PermissionDialogUtil.getMapValue(requestCode))
                        .setCancelable(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PermissionDialogUtil.goToAppSetting(CourseMateH5Activity.this);
                            }
                        }).show();
            }
        }
    }

    /**
     * 设置相册相机弹框
     */
    public void setOnItem(String[] acceptType) {
        // The return value decides the path: 0 ends the upload request, any other value opens the
        // picker.
        int result = PermissionDialogUtil.requestStoragePermission(CourseMateH5Activity.this, "\"示例应用\"想访问您的文件夹，用于帮助您进行资料上传服务");
        if(result==0){
            // the page's request ends here (no file); it may ask again once the permission is granted
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
            return;
        }
        openImageChooserActivity(acceptType);
    }

    /**
     * 打开系统选择器
     */
    private void openImageChooserActivity(String[] acceptType) {
        // CATEGORY_OPENABLE limits results to content the app can open as a stream;
        // EXTRA_ALLOW_MULTIPLE lets the picker return several items through ClipData, which
        // onActivityResultAboveL reads.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, acceptType);
        }
        // createChooser shows the app list every time instead of a remembered default handler.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Presenter callbacks from IContract.IView; none has a body, so this screen ignores every
     * presenter result.
     */
    @Override
    public void getError(String errorMessage) {

    }

    @Override
    public void getHomeClassLessons(int code, String message, List<HomeItemBean> data, int total) {

    }

    @Override
    public void getHomeRecommendLesson(int code, String message, List<HomeRecommendBean.DataBean.TopsBean> tops, List<HomeRecommendBean.DataBean.BannerBean> banner, List<HomeItemBean> recommentCourses, List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory) {

    }

    @Override
    public void createOrder(int code, String message, String sn) {

    }

    @Override
    public void weChatOrder(int code, String message, WeChatBean weChatBean) {

    }

    @Override
    public void nonPayOrderDetail(int code, String message, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailInfoBean) {

    }

    @Override
    public void getSearchLessons(int code, String message, List<HomeItemBean> courses, List<HomeItemBean> surprise, String editSearch, int total) {

    }

    @Override
    public void getHotLabel(int code, String message, List<HotSearchBean.DataBean.SearchBean> labelBeanList) {

    }

    @Override
    public void getLikeSearch(int code, String message, List<String> likeSearchResult, String searchContent) {

    }

    @Override
    public void getDownloadUr(int code, String message, String url) {

    }

    @Override
    public void aliPayOrder(int code, String message, String aliPayOrder) {

    }

    @Override
    public void h5LessonProgress(int code, String message, String learnprogress, String taskStatus) {

    }

    @Override
    public void lessonProgress(int code, String message, String learnprogress, String type, String taskStatus, String polyvIsEnabled) {

    }

    @Override
    public void getLiveUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @Override
    public void getLiveBuyLink(int code, String message, int total, List<LiveGoodsBean> mGoods_List) {

    }

    @Override
    public void getLessonDetail(int code, String message, LessonDetailInfoBean lessonDetailInfoBean, List<LessonListBean> lessonList, List<OutLineBean> outLineBeans, OutLineBean playBean) {

    }

    @Override
    public void lessonReplayUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @Override
    public void goCollect(int code, String message) {

    }

    @Override
    public void cancelCollect(int code, String message) {

    }

    @Override
    public void discountCouponList(int code, String message, List<DiscountListBean.DataBean> data) {

    }

    @Override
    public void buyLessons(int code, String message) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }
}
