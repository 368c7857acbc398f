/*
 * Confirms and pays for one course purchase. The screen reads a LessonDetailInfoBean from the
 * launching intent, shows its price, and asks the presenter for the user's coupons.
 * DiscountActivity can return a coupon value that lowers afterAmount. Tapping pay sends one of two
 * requests: buyLessons when the amount is zero or less, otherwise createOrder. A successful
 * createOrder is followed by weChatOrder or aliPayOrder, depending on the selected pay-way row (0
 * is WeChat, 1 is Alipay). Each presenter response returns through an IContract.IView callback,
 * and the Alipay result comes back from a worker thread through mHandler. EventBus registration
 * starts in initView and ends in onDestroy.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.ixtetia.comfuture.ui.mine.activity.DiscountActivity;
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
import com.ixtetia.comfuture.view.CommonDialog;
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

/**
 * desc   : 提交订单界面
 */
public class SubmitOrderActivity extends BaseActivity implements IContract.IView, PayWayListAdapter.onDialogItem {

    /**
     * ButterKnife binds these views by id from activity_submit_order. Only tvDiscount, tvRealPrice
     * and ivAgree change after initData fills them.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;        //课程标题
    @BindView(R.id.tv_priceShow)
    TextView tvPriceShow;    //课程价格
    @BindView(R.id.tv_discount)
    TextView tvDiscount;     //优惠金额
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;   //支付方式列表
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;    //实付款

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;       //是否同意协议
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.iv_coursePic)
    ImageView ivCoursePic;

    /**
     * List order sets the adapter indices. createOrder treats index 0 as WeChat and any other
     * index as Alipay.
     */
    private List<PayWayBean> mPayWayList;
    private PayWayListAdapter payWayListAdapter;
    private IContract.IPresenter iPresenter;
    /**
     * The aliPay worker sets this as Message.what, and mHandler matches on it to recognise an
     * Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;  //支付宝支付
    /**
     * Holds the launching intent. When the course is full, the same intent goes back to the caller
     * through setResult(1, intent).
     */
    private Intent intent;
    /**
     * The caller must put this under "intent_lesson_detail_bean". initData and the pay click read
     * it without a null check.
     */
    private LessonDetailInfoBean lessonDetailInfoBean;
    /**
     * Coupon codes chosen in DiscountActivity. They are sent in both request bodies and passed
     * back to DiscountActivity so it can show the current choice.
     */
    private ArrayList<String> discountList = new ArrayList<>();
    /**
     * Starts as the list price parsed in initData. onActivityResult replaces it with price minus
     * coupon value. The pay click reads its sign to pick between the free path and the paid path.
     */
    private Double afterAmount; //优惠后的最新价格
    /**
     * Shown after a pay request is dispatched, and closed by whichever callback answers that
     * request.
     */
    private CommonLoadingDialog loadingDialog;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_submit_order;
    }

    /**
     * Runs on the main thread and finishes the screen only for an exact message string. Any other
     * ActivityFinishEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityFinishEvent activityFinishEvent) {
        if (activityFinishEvent.getMessage().equals("销毁支付页面")) {
            finish();
        }
    }

    /**
     * Prepares the presenter, the loading dialog and the course bean used by initData and the
     * click handler. The agreement box starts selected, so the user can pay without ticking it.
     */
    @Override
    protected void initView() {
        MobclickAgent.onEvent(SubmitOrderActivity.this, "tijiaodingdan_enter");
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTopTitle.setText("提交订单");
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        iPresenter = new PresenterImpl(this);
        intent = getIntent();
        lessonDetailInfoBean = (LessonDetailInfoBean) intent.getSerializableExtra("intent_lesson_detail_bean");
        ivAgree.setSelected(true);
    }

    @Override
    protected void initData() {
        // The coupon request goes out first and is answered asynchronously in discountCouponList,
        // which also hides the loading view.
        iPresenter.discountCouponList(lessonDetailInfoBean.getCourseId(), LoginUtil.getToken(this));
        tvTitle.setText(lessonDetailInfoBean.getTitle());
        // The price arrives as a string. For example, "99.00" parses to 99.0, while a non-numeric
        // value makes parseDouble throw.
        afterAmount = Double.parseDouble(lessonDetailInfoBean.getPrice());
        tvPriceShow.setText("¥" + lessonDetailInfoBean.getPrice());
        tvRealPrice.setText("¥" + lessonDetailInfoBean.getPrice());
        tvOrderAmount.setText("¥" + lessonDetailInfoBean.getPrice());
        Glide.with(this).load(lessonDetailInfoBean.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.mipmap.placeholder_img)
                .fallback(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.loadTransformCorner(this, R.mipmap.placeholder_img, 10))
                .into(ivCoursePic);
        initPayWayList();
        // Vertical scrolling is switched off because the list holds only the two fixed payment
        // rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPayWay.setLayoutManager(layoutManager);
        payWayListAdapter = new PayWayListAdapter(mPayWayList);
        // Preselects row 0 (WeChat). createOrder later reads this selection to choose the payment
        // channel.
        payWayListAdapter.setSelection(0);
        rvPayWay.setAdapter(payWayListAdapter);
        payWayListAdapter.setOnItemClick(this);
    }

    @OnClick({R.id.tv_pay_order, R.id.iv_top_turn, R.id.tv_deal, R.id.rl_discount, R.id.iv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_order:    //支付
                // Checks run in order: debounce, then network, then agreement. Only when all pass
                // is a request sent.
                if (NoFastClickUtils.isFastClick()) return;
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    ToastsUtils.centerToast(this, "请检查当前网络设置");
                    return;
                }
                if (!ivAgree.isSelected()) {
                    ToastsUtils.centerToast(this, "请先阅读并同意支付协议");
                    return;
                }
                // Example: price 50 with a 60 coupon gives -10, so buyLessons is sent. Price 50
                // with a 20 coupon gives 30.0, so createOrder is sent. The course id must be an
                // integer string or parseInt throws.
                if (afterAmount <= 0) {
                    iPresenter.buyLessons(initBuyLesson("courses", Integer.parseInt(lessonDetailInfoBean.getCourseId()), discountList), LoginUtil.getToken(this));
                } else {
                    // Double concatenation uses Double.toString, so 30.0 is sent as "30.0", not
                    // "30.00".
                    iPresenter.createOrder(initCreateOrder("courses", Integer.parseInt(lessonDetailInfoBean.getCourseId()), afterAmount + "", discountList), LoginUtil.getToken(SubmitOrderActivity.this));
                }
                // The dialog opens after the request call and stays open until a response callback
                // closes it.
                loadingDialog.show();
                break;
            case R.id.iv_top_turn:   //返回
                finish();
                break;
            case R.id.rl_discount:   //优惠券
                Intent intent1 = new Intent(this, DiscountActivity.class);
                intent1.putExtra("intent_statusCode", 2);
                // Codes are passed only when some exist, so a first visit to the picker starts
                // with none preselected.
                if (discountList != null && discountList.size() > 0) {
                    intent1.putStringArrayListExtra("couponList", discountList);
                }
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_deal:       //支付协议
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                intent2.putExtra("intent_protocol_title", "支付协议");
                startActivity(intent2);
                break;
            case R.id.iv_agree:    //是否同意支付协议
                if (ivAgree.isSelected()) {
                    ivAgree.setSelected(false);
                } else {
                    ivAgree.setSelected(true);
                }
                break;
        }
    }

    /*优惠券返回结果*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1. Any other result leaves the price
        // and the coupon list unchanged.
        if (requestCode == 1 && resultCode == 1) {
            Double getValue = data.getDoubleExtra("rateValue", 0);
            // Example: price "50" and rateValue 20 give 30.0, which is then passed through
            // getTwoDecimal.
            afterAmount = Double.parseDouble(lessonDetailInfoBean.getPrice()) - getValue;
            afterAmount = TimeStampUtils.getTwoDecimal(afterAmount);
            // The returned codes replace the earlier selection entirely. They are not merged with
            // it.
            discountList = data.getStringArrayListExtra("codeList");
            tvDiscount.setText("-¥ " + getValue);
            tvDiscount.setTextColor(Color.parseColor("#0081CC"));
            // A coupon larger than the price is shown as ¥0.00. afterAmount itself stays negative,
            // which still routes the pay click to buyLessons.
            if (afterAmount < 0) {
                tvRealPrice.setText("¥0.00");
            } else {
                tvRealPrice.setText("¥" + afterAmount);
            }
        }
    }

    @Override
    public void getError(String error) {
        isLoadingViewVisible(View.GONE);
        LogcatUtil.d("请求失败", error);
        ToastsUtils.centerToast(SubmitOrderActivity.this, error);
        closeDialog();
    }

    @Override
    public void buyLessons(int code, String message) {
        closeDialog();
        if (code == 0) {
            ToastsUtils.centerToast(this, "支付成功");
            LoginUtil.setPayResult(this, "isSuccess");
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            startActivity(new Intent(this, PayResultActivity.class));
            finish();
        } else {
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void createOrder(int code, String message, String orderSn) {
        // The loading dialog is not closed on success, because a second request (weChatOrder or
        // aliPayOrder) follows and closes it. ORDER_SN is kept globally so the Alipay cancel
        // branch can pass it on.
        if (code == 0) {
            ApiConstants.ORDER_SN = orderSn;
            if (payWayListAdapter.getSelection() == 0) {   //微信
                iPresenter.weChatOrder(orderSn, LoginUtil.getToken(SubmitOrderActivity.this));
            } else { //支付宝
                // Both payment requests reuse the same orderSn. The only difference is the
                // presenter call made.
                iPresenter.aliPayOrder(orderSn, 1, LoginUtil.getToken(SubmitOrderActivity.this));
            }
        } else if (code == 201) {
            closeDialog();
            //弹窗提示已报满
            new CommonDialog(SubmitOrderActivity.this).builder()
                    .setTitle("该课程已报满").setMessage("课程已报满，下次要早点哦~")
                    .setCancelable(false)
                    .setNegativeButton(null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("返回课程页面", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The course page receives result code 1 together with the intent this
                            // screen was launched with.
                            setResult(1, intent);
                            finish();
                        }
                    }).show();
        } else {
            closeDialog();
            ToastsUtils.centerToast(SubmitOrderActivity.this, message);
        }

    }

    @Override
    public void aliPayOrder(int code, String message, String aliPayOrder) {
        closeDialog();
        if (code == 0) {
            // A code 0 response carries a signed order string that is handed straight to the
            // Alipay SDK.
            aliPay(aliPayOrder);
        } else {
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void weChatOrder(int code, String message, WeChatBean weChatBean) {
        closeDialog();
        if (code == 0) {
            // The response bean supplies every field of the WeChat PayReq built in weChatPay.
            weChatPay(weChatBean);
        } else {
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void discountCouponList(int code, String message, List<DiscountListBean.DataBean> data) {
        isLoadingViewVisible(View.GONE);
        if (code == 502) {
            closeDialog();
            ToastsUtils.centerToast(SubmitOrderActivity.this, message);
            LoginUtil.exitApp(this);
            finish();
        } else {
            // Each coupon with status "unused" increments the field useDiscountCount. That count
            // sets the label: 兑换 in blue when zero, otherwise "N张可用" in grey.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getCoupon_status().equals("unused")) {
                    useDiscountCount++;
                }
            }
            if (useDiscountCount == 0) {
                tvDiscount.setText("兑换");
                tvDiscount.setTextColor(Color.parseColor("#0081CC"));
            } else {
                tvDiscount.setText(useDiscountCount + "张可用");
                tvDiscount.setTextColor(Color.parseColor("#888888"));
            }
        }
    }

    /*支付宝支付结果*/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only resultStatus decides the branch. Of all the outcomes, only 9000 and
                    // 6001 finish this screen.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastsUtils.centerToast(SubmitOrderActivity.this, "支付成功");
                        Intent intent1 = new Intent(SubmitOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(SubmitOrderActivity.this, "isSuccess");
                        startActivity(intent1);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastsUtils.centerToast(SubmitOrderActivity.this, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {   //用户取消支付
                        MobclickAgent.onEvent(SubmitOrderActivity.this, "tijiaodingdan_quxiaozhifu_onclick");
                        ToastsUtils.centerToast(SubmitOrderActivity.this,  "支付取消");
                        // A cancelled payment leaves an unpaid order, so the user is sent to
                        // NoPayOrderActivity with the orderSn saved in createOrder.
                        Intent intent1 = new Intent(SubmitOrderActivity.this, NoPayOrderActivity.class);
                        intent1.putExtra("intent_orderSn",ApiConstants.ORDER_SN);
                        startActivity(intent1);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastsUtils.centerToast(SubmitOrderActivity.this, "网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastsUtils.centerToast(SubmitOrderActivity.this, "重复请求");
                    } else {
                        ToastsUtils.centerToast(SubmitOrderActivity.this, "支付失败");
                        Intent intent = new Intent(SubmitOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(SubmitOrderActivity.this, "isFailed");
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Coupon counter filled by discountCouponList. It is read only to build the discount label.
     */
    private int useDiscountCount = 0;
    /**
     * Serialises the free-purchase body (target type, target id and coupon codes) with Gson for
     * buyLessons.
     */
    private String initBuyLesson(String s, int id, ArrayList<String> discountList) {
        BuyLessonBean buyLessonBean = new BuyLessonBean();
        buyLessonBean.setTargetType(s);
        buyLessonBean.setTargetId(id);
        buyLessonBean.setCouponCode(discountList);
        return new Gson().toJson(buyLessonBean);
    }

    /**
     * Same as initBuyLesson, but also carries the price after discount as show_amount, for
     * createOrder.
     */
    private String initCreateOrder(String s, int id, String price, ArrayList<String> discountList) {
        CreateOrderBean createOrderBean = new CreateOrderBean();
        createOrderBean.setTargetType(s);
        createOrderBean.setTargetId(id);
        createOrderBean.setShow_amount(price);
        createOrderBean.setCouponCode(discountList);
        String json = new Gson().toJson(createOrderBean);
        Log.d("创建订单json", json);
        return json;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * IContract.IView requires these callbacks, but this screen sends none of the requests that
     * trigger them, so they are left empty.
     */
    @Override
    public void getDownloadUr(int code, String message, String download_url) {

    }

    @Override
    public void getHomeClassLessons(int code, String message, List<HomeItemBean> data, int total) {

    }

    @Override
    public void getHomeRecommendLesson(int code, String message, List<HomeRecommendBean.DataBean.TopsBean> tops, List<HomeRecommendBean.DataBean.BannerBean> homeBannerList, List<HomeItemBean> data, List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory) {

    }

    @Override
    public void lessonProgress(int code, String message, String learnprogress, String type, String taskStatus, String polyvIsEnabled) {

    }

    @Override
    public void h5LessonProgress(int code, String message, String learnprogress, String taskStatus) {

    }

    @Override
    public void getLiveUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectOutLineBean) {

    }

    @Override
    public void getLiveBuyLink(int code, String message, int total, List<LiveGoodsBean> list) {

    }

    @Override
    public void getLessonDetail(int code, String message, LessonDetailInfoBean bean, List<LessonListBean> data, List<OutLineBean> allOutLineData, OutLineBean selectOutLineBean) {

    }

    @Override
    public void nonPayOrderDetail(int code, String message, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailInfoBean) {

    }

    @Override
    public void lessonReplayUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean mSelectOutLineBean) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Override
    public void getHotLabel(int code, String message, List<HotSearchBean.DataBean.SearchBean> searchBeanList) {

    }

    @Override
    public void getSearchLessons(int code, String message, List<HomeItemBean> data, List<HomeItemBean> course, String edSearch, int total) {

    }

    @Override
    public void getLikeSearch(int code, String message, List<String> data, String edSearch) {

    }

    @Override
    public void goCollect(int code, String message) {

    }

    @Override
    public void cancelCollect(int code, String message) {

    }

    @Override
    public void setOnDialogItem(View v, int pos) {
        payWayListAdapter.setSelection(pos);
    }

    private void initPayWayList() {
        // Adding WeChat before Alipay is what makes index 0 mean WeChat in createOrder.
        mPayWayList = new ArrayList<>();
        mPayWayList.add(new PayWayBean(R.mipmap.icon_wechat_three, "微信"));
        mPayWayList.add(new PayWayBean(R.mipmap.alipay_icon, "支付宝"));
    }

    /*  调用微信提供的sdk加载支付界面*/
    private void weChatPay(WeChatBean wechat) {
        // The app id comes from the server response, and the API is registered with it before the
        // request is sent. The WeChat app handles the payment, and this method gets no result
        // back.
        IWXAPI api = WXAPIFactory.createWXAPI(SubmitOrderActivity.this, wechat.getAppid(), false);
        api.registerApp(wechat.getAppid());
        PayReq request = new PayReq();
        request.appId = wechat.getAppid();
        request.partnerId = wechat.getPartnerid();
        request.prepayId = wechat.getPrepayid();
        request.packageValue = "Sign=WXPay";//固定写这个
        request.nonceStr = wechat.getNoncestr();
        request.timeStamp = wechat.getTimestamp();
        request.sign = wechat.getSign();
        api.sendReq(request);
    }

    /*调用支付宝提供的sdk加载支付界面，结果交给mHandler处理*/
    private void aliPay(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The true
        // argument asks the SDK to show its own loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SubmitOrderActivity.this);
                // 调用支付接口
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is the message object, and mHandler casts it back to Map<String,
                // String>.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void isLoadingViewVisible(int visibility) {
        // Guarded because callbacks can arrive when the bound view is absent.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    /**
     * Called from several callbacks and from onDestroy, so the loading dialog may already have
     * been cancelled when this runs.
     */
    private void closeDialog() {
        if (loadingDialog != null)
            loadingDialog.cancel();
    }

}
