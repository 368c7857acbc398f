/*
 * Cashier screen for an existing order. It shows the order number and price taken from the Intent,
 * lets the user pick Alipay or WeChat, and requires the payment agreement to be ticked before it
 * asks the presenter for a payment order. When payOrder answers with code 0, the channel whose
 * radio is checked is started. Alipay runs on a worker thread and posts its result map back
 * through mHandler, which shows a toast and may store a success or failure flag through LoginUtil
 * and open PayResultActivity. loadingDialog is shown before the request and closed in payOrder or
 * getError. The other IContract.IView callbacks have empty bodies.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.enter.activity.ProtocolActivity;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.payutils.PayResult;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonLoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 ****************************************************************************************************
 * @Function  收银台页面
 ****************************************************************************************************
 */
public class CashierDeskActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * The checked state of this radio, not a tap on it, decides the payment route in payOrder. The
     * radio is only set when one of the rows is tapped.
     */
    @BindView(R.id.btn_aliPay)
    RadioButton btnAliPay;

    //支付宝支付
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;

    @BindView(R.id.btn_weChatPay)
    RadioButton btnWeChatPay;

    //微信支付
    @BindView(R.id.rl_weChat)
    RelativeLayout rlWeChat;

    //同意支付协议
    @BindView(R.id.iv_agree)
    ImageView ivAgree;

    //安全交易
    @BindView(R.id.ll_safeDeal)
    LinearLayout llSafeDeal;

    //立即支付
    @BindView(R.id.btn_pay)
    Button btnPay;

    //支付协议
    @BindView(R.id.tv_deal)
    TextView tvDeal;

    //支付宝支付结果消息
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Order serial from the "intent_sn" extra. If it is null, the pay button shows the agreement
     * toast and sends no request.
     */
    private String orderNumber;
    /**
     * Price text from the "intent_realPrice" extra, shown exactly as received.
     */
    private String realPrice;
    /**
     * Built with this activity as its view. The answers to the payment request are handled in
     * payOrder and getError below.
     */
    private IContract.IPresenter iPresenter;
    private CommonLoadingDialog loadingDialog;


    //获取当前布局的layout文件,交给BaseActivity统一设置布局
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_cashier_desk;

    }

    //初始化View,主要是控件的实例化
    @Override
    protected void initView() {
        // Built with setCancelable(false). closeDialog is the only place in this class that
        // dismisses it.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        iPresenter = new PresenterImpl(this);
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("intent_sn");
        realPrice = intent.getStringExtra("intent_realPrice");
        // The agreement starts unticked, so the user must tap iv_agree before btn_pay will send a
        // request.
        ivAgree.setSelected(false);
    }

    //初始化数据，主要是数据的加载
    @Override
    protected void initData() {
        tvTopTitle.setText("收银台");
        // If the extra is missing, string concatenation shows the text "null" after the label.
        tvOrderCode.setText("订单编号：" + orderNumber);
        tvPrice.setText(realPrice);
    }

    @OnClick({R.id.iv_agree, R.id.iv_top_turn, R.id.rl_ali, R.id.rl_weChat, R.id.ll_safeDeal, R.id.btn_pay, R.id.tv_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_agree: //同意支付协议
                // The image's selected state is the only record of agreement, and each tap flips
                // it.
                if (ivAgree.isSelected()) {
                    ivAgree.setSelected(false);
                } else {
                    ivAgree.setSelected(true);
                }
                break;

            case R.id.iv_top_turn:  //返回上一页面
                finish();
                break;

            case R.id.rl_ali:   //支付宝支付
                // The two rows act as a hand-made radio group: tapping one checks its radio and
                // unchecks the other.
                btnAliPay.setChecked(true);
                btnWeChatPay.setChecked(false);
                break;

            case R.id.rl_weChat://微信支付
                btnAliPay.setChecked(false);
                btnWeChatPay.setChecked(true);
                break;

            case R.id.ll_safeDeal://安全交易
            // Both the safe-deal row and the agreement link open the same protocol page, whose
            // title is passed as an extra.
            case R.id.tv_deal://支付协议
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("intent_protocol_title", "支付协议");
                startActivity(intent);
                break;

            case R.id.btn_pay:  //立即支付
                // When isFastClick(800) reports a repeat tap, the whole branch is skipped, so a
                // quick second press sends no second request.
                if (!NoFastClickUtils.isFastClick(800)) {
                    // The analytics event is logged before the network and agreement checks, so it
                    // also counts taps that never reach the presenter.
                    MobclickAgent.onEvent(this, "tijiaodingdan_lijizhifu_onclick");
                    //判断网络
                    if (NetworkStateUtil.getNetWorkState(this) == -1) {
                        ToastsUtils.centerToast(this, "请检查当前网络设置");
                        return;
                    }
                    // A null order number gets the same toast as an unticked agreement box.
                    if (!ivAgree.isSelected() || orderNumber == null) {

                        ToastsUtils.centerToast(this, "请先阅读并同意支付协议");

                    } else {    //调用后台接口，创建支付订单
                        loadingDialog.show();
                        // The chosen channel is not part of this request. payOrder reads the
                        // radios only when the answer arrives.
                        iPresenter.payOrder(orderNumber, 1, LoginUtil.getToken(this));
                    }

                }
                break;
        }
    }

    //微信支付
    private void weChatPay() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例,第三个参数是否做签名认证
        IWXAPI api = WXAPIFactory.createWXAPI(this, "wx*******", false);
        // 将该app注册到微信
        api.registerApp("wx*******");

        PayReq request = new PayReq(); //微信支付
        request.appId = "**********";
        request.partnerId = "********";
        request.prepayId = "**********";
        request.packageValue = "Sign=WXPay";
        request.nonceStr = "*******";
        request.timeStamp = "********";
        request.sign = "**********";
        // The request is handed to the WeChat app, and its outcome does not come back through
        // mHandler.
        api.sendReq(request);
    }

    //支付宝支付
    private void aliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map
        // is handed back to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CashierDeskActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // what tags the message so handleMessage picks the Alipay branch, and obj carries
                // the raw result map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, normally
     * the main thread, so the toasts and activity starts below run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked because Message.obj is typed Object. In this class,
                    // only aliPay posts SDK_PAY_FLAG messages.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value is discarded, and only resultStatus drives the branches
                    // below.
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastsUtils.centerToast(CashierDeskActivity.this, "支付成功");
                        Intent intent = new Intent(CashierDeskActivity.this, PayResultActivity.class);
                        // The Intent carries no extras, so the outcome reaches the result page
                        // only through the value stored by LoginUtil.
                        LoginUtil.setPayResult(CashierDeskActivity.this, "isSuccess");
                        startActivity(intent);
                        // Only success finishes this screen. In the failure branch below it stays
                        // open, so the user lands back here after the result page.
                        finish();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                        if (TextUtils.equals(resultStatus, "8000")) {

                            ToastsUtils.centerToast(CashierDeskActivity.this, "支付结果确认中");
                            //支付取消
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // Like the pending, network and repeat cases, a cancel only shows a
                            // toast and stays on this screen. It also logs an analytics event.
                            MobclickAgent.onEvent(CashierDeskActivity.this, "tijiaodingdan_quxiaozhifu_onclick");
                            ToastsUtils.centerToast(CashierDeskActivity.this, "支付取消");
                            //网络异常
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastsUtils.centerToast(CashierDeskActivity.this, "网络异常");
                            //订单重复请求
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ToastsUtils.centerToast(CashierDeskActivity.this, "重复请求");

                            //支付失败
                        } else {
                            // Any status not matched above lands here. The failure flag is stored
                            // before the result page opens.
                            ToastsUtils.centerToast(CashierDeskActivity.this, "支付失败");
                            Intent intent = new Intent(CashierDeskActivity.this, PayResultActivity.class);
                            LoginUtil.setPayResult(CashierDeskActivity.this, "isFailed");
                            startActivity(intent);
                        }

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    /**
     * 请求失败
     */
    @Override
    public void getError(String error) {
        // Logs and shows the presenter's error text, then closes the loading dialog opened by the
        // pay button.
        Log.d("请求失败", error);
        ToastsUtils.centerToast(this, error);
        closeDialog();
    }

    /**
     * 创建订单
     */
    @Override
    public void createOrder(int code, String data, String orderNo) {

    }

    /**
     * 创建支付订单
     */
    @Override
    public void payOrder(int code, String orderInfo, String data) {
        // Closed first so the dialog goes away whether the answer is a success or an error code.
        closeDialog();

        // On code 0, the data argument is passed to aliPay as its order string. On any other code,
        // orderInfo is shown as the toast text.
        if (code == 0) {
            if (btnAliPay.isChecked()) {    //支付宝支付
                aliPay(data);
            } else if (btnWeChatPay.isChecked()) {  //微信支付
                weChatPay();
            }
        } else {
            ToastsUtils.centerToast(this, orderInfo);
        }

    }

    /**
     * 获取直播id，主播id,openId，token 示例房间参数
     */
    @Override
    public void getLiveUrl(int code, String msg, String openId, String token, String roomId, String userId, String encryToken,
                           OutLineBean data) {

    }

    /**
     * 获取直播购买链接 示例房间参数
     */
    @Override
    public void getLiveBuyLink(int code, String msg, int goodsId, List<LiveGoodsBean> data) {

    }

    /**
     * 获取回播id，主播id,openId，token 示例房间参数
     */
    @Override
    public void lessonReplayUrl(int code, String msg, String openId, String token, String roomId, String userId,
                                String encryToken, OutLineBean data) {

    }

    /**
     * 获取首页分类课程
     */
    @Override
    public void getHomeClassLessons(int code, String data, List<HomeItemBean> itemBeanArrayList, int page) {

    }

    /**
     * 获取下载链接
     */
    @Override
    public void getDownloadUr(int code, String data, String downloadUr) {

    }

    /**
     * 获取推荐首页课程数据
     */
    @Override
    public void getHomeRecommendLesson(int code, String msg, List<HomeRecommendBean.DataBean.TopsBean> tops,
                                       List<HomeRecommendBean.DataBean.BannerBean> banner, List<HomeItemBean> bestCategory,
                                       List<HomeRecommendBean.DataBean.CourseCategoryBean> homeItemBean) {
    }

    /**
     * 获取课程详情
     */
    @Override
    public void getLessonDetail(int code, String data, LessonDetailInfoBean lessonDetailInfoBean,
                                List<LessonListBean> lessonListBean, List<OutLineBean> outLineBean, OutLineBean liveOutline) {

    }

    /**
     * 课程进度更新接口
     */
    @Override
    public void lessonProgress(int code, String data, String duration, String currentPosition, String currentTime,
                               String oneChapterCurrentLession) {
    }

    /**
     * 课程进度更新接口
     */
    @Override
    public void h5LessonProgress(int code, String data, String duration, String currentPosition) {
    }

    /**
     * 获取优惠券列表
     */
    @Override
    public void discountCouponList(List<DiscountListBean.DataBean> discountListBean) {
    }

    /**
     * 优惠码兑换
     */
    @Override
    public void discountConversion(int code, String data) {
    }

    /**
     * 模糊查询
     */
    @Override
    public void getLikeSearch(int code, String likeWord, List<String> lessonBeans, String content) {
    }

    /**
     * 获取热门标签搜索
     */
    @Override
    public void getHotLabel(int code, String msg, List<HotSearchBean.DataBean.SearchBean> hotSearch) {
    }

    /**
     * 获取搜索出来的课程
     */
    @Override
    public void getSearchLessons(int code, String msg, List<HomeItemBean> hotLessonList, List<HomeItemBean> recommendList, String content, int page) {
    }

    /**
     * 购买课程
     */
    @Override
    public void buyLessons(int code, String info) {

    }

    /**
     * 收藏
     */
    @Override
    public void goCollect(int code, String msg) {

    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelCollect(int code, String msg) {

    }

    //关闭弹框
    private void closeDialog() {
        // Guards a callback that arrives before initView has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
