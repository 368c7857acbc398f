/*
 * Shows the detail of an unpaid order and lets the user pay it through WeChat Pay or Alipay. On
 * start it reads the order number from the launching intent and asks the presenter for the order
 * detail, which comes back through nonPayOrderDetail to fill the price and course views while the
 * loading and error panels switch state. Pressing pay checks the click interval, the network and
 * the agreement tick, then asks the presenter for a prepay payload for the selected row; the
 * matching callback passes it to that channel's SDK. Alipay runs on a worker thread and posts its
 * result map to mHandler on the main thread, which opens the result screen, and a matching
 * EventBus event closes the page while it is registered.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.enter.activity.ProtocolActivity;
import com.ixtetia.comfuture.ui.home.adapter.PayWayListAdapter;
import com.ixtetia.comfuture.ui.home.entity.ActivityFinishEvent;
import com.ixtetia.comfuture.ui.home.entity.BuyLessonBean;
import com.ixtetia.comfuture.ui.home.entity.CreateOrderBean;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.NoPayOrderDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.entity.PayWayBean;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.ui.mine.activity.PayResultActivity;
import com.ixtetia.comfuture.ui.mine.entity.WeChatBean;
import com.ixtetia.comfuture.utils.net.GlideUtils;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.payutils.PayResult;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonLoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//待支付订单详情页
public class NoPayOrderActivity extends BaseActivity implements IContract.IView, PayWayListAdapter.onDialogItem {

    /**
     * Each bound field is filled by NoPayOrderActivity_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_coursePic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_priceShow)
    TextView tvPriceShow;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    /**
     * Created in initView; every request made through it answers through the IContract.IView
     * callbacks that this activity implements.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Built by initPayWayList, where index 0 is WeChat and index 1 is Alipay; the pay branch of
     * onViewClicked relies on this order.
     */
    private List<PayWayBean> mPayWayList;

    private PayWayListAdapter payWayListAdapter;
    /**
     * The what value of the Alipay result messages; mHandler handles only this value and ignores
     * any other.
     */
    private static final int SDK_PAY_FLAG = 1;  //支付宝回调
    /**
     * Cannot be cancelled by the user; it is shown after a pay request and dismissed by
     * closeDialog in getError, aliPayOrder, weChatOrder, buyLessons and onDestroy.
     */
    private CommonLoadingDialog loadingDialog;
    /**
     * Comes from the launching intent and is reused for the retry request and for both pay
     * requests.
     */
    private String orderSn;
    /**
     * The three prices are parsed from the detail strings in nonPayOrderDetail; finalPrice can be
     * zero or negative, and the display handles that case.
     */
    private Double originPrice = 0.0;
    private Double discountPrice = 0.0;
    private Double finalPrice = 0.0;    //折后价格

    //接收销毁本页面的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityFinishEvent activityFinishEvent) {
        String message = activityFinishEvent.getMessage();
        // Only an event with exactly this text closes the page; events with any other text are
        // ignored.
        if (message.equals("销毁待支付页面")) {
            finish();
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_order_no_pay;
    }

    @Override
    protected void initView() {
        //添加订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTopTitle.setText("订单详情");

        loadingDialog = new CommonLoadingDialog(this).builder()
                .setCancelable(false);
        iPresenter = new PresenterImpl(this);
        orderSn = getIntent().getStringExtra("intent_orderSn");
        // Also copies the order number into a static field of ApiConstants, where code outside
        // this activity can read it.
        ApiConstants.ORDER_SN = orderSn;
        // The answer arrives in nonPayOrderDetail, which hides the loading panel and shows either
        // the order or the error panel.
        iPresenter.nonPayOrderDetail(LoginUtil.getToken(NoPayOrderActivity.this), orderSn);
        // The agreement starts out ticked, so pay is allowed until the user unticks it.
        ivAgree.setSelected(true);
    }

    @Override
    protected void initData() {
        //初始化支付方式列表并设置数据
        initPayWayList();
        // Vertical scrolling is turned off, so the two payment rows do not scroll inside the list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvPayWay.setLayoutManager(mLayoutManager);
        payWayListAdapter = new PayWayListAdapter(mPayWayList);
        // Row 0 (WeChat) is preselected, so paying without touching the list takes the WeChat
        // branch.
        payWayListAdapter.setSelection(0);
        rvPayWay.setAdapter(payWayListAdapter);
        // Row taps come back through setOnDialogItem, which moves the selection.
        payWayListAdapter.setOnItemClick(this);

    }

    @OnClick({R.id.iv_top_turn, R.id.iv_agree, R.id.tv_pay_order, R.id.tv_error, R.id.tv_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.iv_agree:
                if (ivAgree.isSelected()) {
                    ivAgree.setSelected(false);
                } else {
                    ivAgree.setSelected(true);
                }
                break;
            case R.id.tv_pay_order:
                // Guard order matters: the click-interval check, then the network check, then the
                // agreement tick, and only then a request goes out and the dialog opens.
                if (NoFastClickUtils.isFastClick())
                    return;
                // A state of -1 is treated as no connection, and the page only shows a toast.
                if (NetworkStateUtil.getNetWorkState(NoPayOrderActivity.this) == -1) {
                    ToastsUtils.centerToast(NoPayOrderActivity.this, "请检查当前网络设置");
                    return;
                }
                if (!ivAgree.isSelected()) {
                    ToastsUtils.centerToast(NoPayOrderActivity.this, "请先阅读并同意支付协议");
                    return;
                }
                // Selection 0 asks for a WeChat prepay payload; any other selection (only 1
                // exists) asks for an Alipay order string, passing 1 as the second argument.
                if (payWayListAdapter.getSelection() == 0) {
                    //调用微信下单接口
                    iPresenter.weChatOrder(orderSn, LoginUtil.getToken(NoPayOrderActivity.this));
                } else {
                    //调用支付宝下单接口
                    iPresenter.aliPayOrder(orderSn, 1, LoginUtil.getToken(NoPayOrderActivity.this));
                }
                // Opened after the request is sent and closed in the aliPayOrder, weChatOrder or
                // getError callback.
                loadingDialog.show();
                break;
            case R.id.tv_error:

                // Retry from the error panel: it swaps back to the loading panel and repeats the
                // detail request with the same order number.
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                iPresenter.nonPayOrderDetail(LoginUtil.getToken(this), orderSn);
                break;
            case R.id.tv_deal:
                //查看支付协议
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                intent2.putExtra("intent_protocol_title", "支付协议");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void getError(String errorMessage) {
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        tvErrorMessage.setText(errorMessage);
        LogcatUtil.d("请求失败", errorMessage);
        ToastsUtils.centerToast(this, errorMessage);
        closeDialog();
    }

    /**
     * The callbacks from here to buyLessons are part of IContract.IView; this page only sends
     * detail, WeChat and Alipay requests, so these bodies are empty.
     */
    @Override
    public void getHomeRecommendLesson(int code, String message, List<HomeRecommendBean.DataBean.TopsBean> tops, List<HomeRecommendBean.DataBean.BannerBean> banner, List<HomeItemBean> recommentCourses, List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory) {

    }

    @Override
    public void getLessonDetail(int code, String message, LessonDetailInfoBean lessonDetailInfoBean, List<LessonListBean> lessonList, List<OutLineBean> outLineBeans, OutLineBean playingLesson) {

    }

    @Override
    public void lessonProgress(int code, String message, String learnprogress, String type, String taskStatus, String polyvIsEnabled) {

    }

    @Override
    public void h5LessonProgress(int code, String message, String learnprogress, String taskStatus) {

    }

    @Override
    public void getLiveUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @Override
    public void lessonReplayUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @Override
    public void getLiveBuyLink(int code, String message, int total, List<LiveGoodsBean> list) {

    }

    @Override
    public void getDownloadUr(int code, String message, String downloadUrl) {

    }

    @Override
    public void buyLessons(int code, String message) {
        closeDialog();
        if (code == 0) {
            ToastsUtils.centerToast(NoPayOrderActivity.this, "支付成功");
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            Intent intent = new Intent(NoPayOrderActivity.this, PayResultActivity.class);
            LoginUtil.setPayResult(NoPayOrderActivity.this, "isSuccess");
            startActivity(intent);
            finish();
        } else {
            ToastsUtils.centerToast(NoPayOrderActivity.this, message);
        }
    }

    @Override
    public void createOrder(int code, String message, String orderSn) {

    }

    @Override
    public void aliPayOrder(int status, String message, String result) {
        closeDialog();
        if (status == 0) {
            //进入第3方渠道支付
            aliPay(result);
        } else {
            ToastsUtils.centerToast(NoPayOrderActivity.this, message);
        }
    }

    @Override
    public void weChatOrder(int status, String message, WeChatBean weChatBean) {
        closeDialog();
        if (status == 0) {
            //进入微信支付
            weChatPay(weChatBean);
        } else {
            ToastsUtils.centerToast(NoPayOrderActivity.this, message);
        }
    }

    @Override
    public void goCollect(int code, String message) {

    }

    @Override
    public void cancelCollect(int code, String message) {

    }

    @Override
    public void getHomeClassLessons(int code, String message, List<HomeItemBean> lessonLabelBeans, int total) {

    }

    @Override
    public void getHotLabel(int code, String message, List<HotSearchBean.DataBean.SearchBean> labelBeans) {

    }

    @Override
    public void getLikeSearch(int code, String message, List<String> likeSearchResult, String editContent) {

    }

    @Override
    public void getSearchLessons(int code, String message, List<HomeItemBean> labelCourseResult, List<HomeItemBean> surpriseCourseResult, String editContent, int searchCount) {

    }

    @Override
    public void discountCouponList(int code, String message, List<DiscountListBean.DataBean> dataBeanList) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Override
    public void nonPayOrderDetail(int code, String message, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailInfoBean) {
        isLoadingViewVisible(View.GONE);
        if (code == 502) {
            ToastsUtils.centerToast(this, message);
            LoginUtil.exitApp(this);
            finish();
        } else if (code == 0) {
            isErrorViewVisible(View.GONE);

            // The price, coupon discount and pay amount must be numeric strings, because
            // Double.parseDouble throws on null or non-numeric text.
            originPrice = Double.parseDouble(noPayOrderDetailInfoBean.getPrice_amount());
            discountPrice = Double.parseDouble(noPayOrderDetailInfoBean.getCouponDiscount());
            finalPrice = Double.parseDouble(noPayOrderDetailInfoBean.getPay_amount());

            // The real price set here is replaced right after by the branch below.
            tvOrderAmount.setText("¥" + TimeStampUtils.getTwoDecimal(originPrice));
            tvDiscountAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(discountPrice));
            tvRealPrice.setText("¥" + TimeStampUtils.getTwoDecimal(finalPrice));

            //实际支付金额不大于零时显示0.0
            if (finalPrice <= 0) {
                tvRealPrice.setText("¥" + 0.0);
            } else {
                //展示最终价格
                tvRealPrice.setText("¥" + TimeStampUtils.getTwoDecimal(finalPrice));
            }
            tvTitle.setText(noPayOrderDetailInfoBean.getTitle());
            tvPriceShow.setText("¥" + TimeStampUtils.getTwoDecimal(originPrice));

            // Corners are rounded with radius 10, and the placeholder image is used while loading,
            // for a null URL through fallback, and on a load error.
            final RequestOptions options = new RequestOptions()
                    .bitmapTransform(new RoundedCorners(10))
                    .placeholder(R.mipmap.placeholder_img)
                    .fallback(R.mipmap.placeholder_img)
                    .error(R.mipmap.placeholder_img);

            Glide.with(this)
                    .load(noPayOrderDetailInfoBean.getCourseCover())
                    .apply(options)
                    .thumbnail(GlideUtils.getInstance().loadTransformCorner(this, R.mipmap.placeholder_img, 10))
                    .into(ivCoursePic);
        } else {
            tvErrorMessage.setText(message);
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void setOnDialogItem(View v, int position) {
        payWayListAdapter.setSelection(position);
    }

    //拼接购课请求数据
    private String initBuyLesson(String type, int id, ArrayList<String> couponList) {
        BuyLessonBean mBuyLessonBean = new BuyLessonBean();
        mBuyLessonBean.setTargetType(type);
        mBuyLessonBean.setTargetId(id);
        mBuyLessonBean.setCouponCode(couponList);
        Gson gson = new Gson();
        return gson.toJson(mBuyLessonBean);
    }

    //拼接创建订单请求数据
    private String initCreateOrder(String type, int id, String showAmount, ArrayList<String> couponCode) {
        CreateOrderBean mCreateOrderBean = new CreateOrderBean();
        mCreateOrderBean.setTargetType(type);
        mCreateOrderBean.setTargetId(id);
        mCreateOrderBean.setShow_amount(showAmount);
        mCreateOrderBean.setCouponCode(couponCode);
        Gson gson = new Gson();
        String requestJson = gson.toJson(mCreateOrderBean);   //请求数据封装成Json格式
        Log.d("创建订单json", requestJson);
        return requestJson;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化支付方式列表并设置数据
     */
    private void initPayWayList() {
        // The order of the entries is the payment mapping: index 0 is WeChat and index 1 is
        // Alipay, as onViewClicked expects.
        mPayWayList = new ArrayList<>();
        mPayWayList.add(new PayWayBean(R.mipmap.icon_wechat_three, "微信"));
        mPayWayList.add(new PayWayBean(R.mipmap.alipay_icon, "支付宝"));
    }

    //调用微信支付
    private void weChatPay(WeChatBean weChatBean) {
        // Every PayReq field comes from the server's prepay data in weChatBean, except
        // packageValue, which the WeChat SDK expects to be the fixed text "Sign=WXPay". This
        // method only sends the request and does not report the payment result.
        IWXAPI api = WXAPIFactory.createWXAPI(this, weChatBean.getAppid(), false);
        //注册appId
        api.registerApp(weChatBean.getAppid());
        PayReq request = new PayReq();
        request.appId = weChatBean.getAppid();
        request.partnerId = weChatBean.getPartnerid();
        request.prepayId = weChatBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatBean.getNoncestr();
        request.timeStamp = weChatBean.getTimestamp();
        request.sign = weChatBean.getSign();
        //发起请求
        api.sendReq(request);
    }


    //支付宝支付业务
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and sends its result
        // map back to mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(NoPayOrderActivity.this);
                //在子线程调用支付接口，方法内部会阻塞线程，直到返回结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        //必须异步调用
        //启动子线程去调用阿里支付宝支付的sdk--payV2方法
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付宝支付结果处理
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "支付成功");
                        Intent intent = new Intent(NoPayOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(NoPayOrderActivity.this, "isSuccess");
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // Before the toast, a cancelled payment also records an analytics event
                        // through MobclickAgent.
                        MobclickAgent.onEvent(NoPayOrderActivity.this, "tijiaodingdan_quxiaozhifu_onclick");
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "重复请求");
                    } else {
                        // 其他值判断为支付失败
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "支付失败");
                        Intent intent = new Intent(NoPayOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(NoPayOrderActivity.this, "isFailed");
                        startActivity(intent);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * The null check covers calls made after unbind has cleared the bound views, such as a late
     * network callback.
     */
    private void isLoadingViewVisible(int visible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visible);
        }
    }

    private void isErrorViewVisible(int visible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visible);
        }
    }

    /**
     * 关闭对话框
     */
    private void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }


}
