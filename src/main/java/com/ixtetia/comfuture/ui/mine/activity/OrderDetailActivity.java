/*
 * Shows one order's number, title, amounts, creation time and course cover. The data comes from an
 * order bean passed in the starting intent under "intent_orderDetail". initView reads that extra
 * and initData fills the views from it, so the extra must be present for initData to work. The
 * learn button opens the lesson detail screen when the order's course still exists, and otherwise
 * shows a toast.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.utils.net.GlideUtils;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;

public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_priceShow)
    TextView tvPriceShow;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.rl_realPay)
    RelativeLayout rlRealPay;
    @BindView(R.id.tv_realPayCount)
    TextView tvRealPayCount;
    @BindView(R.id.iv_coursePic)
    ImageView ivCoursePic;
    @BindView(R.id.btn_learn)
    Button btnLearn;
    private MyOrderBean.DataBean.OrdersBean ordersBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this,"dingdanxiangqingye_enter");
        tvTopTitle.setText("订单详情");
        // The extra is read with getSerializableExtra and cast to the order type; there is no
        // check that it is present.
        ordersBean = (MyOrderBean.DataBean.OrdersBean) getIntent().getSerializableExtra("intent_orderDetail");
    }

    @Override
    protected void initData() {
        // Order amounts come from three fields. The price amount appears twice, as the shown price
        // and as the order amount. The coupon discount is shown with a leading minus. The pay
        // amount is shown as the amount actually paid.
        tvOrderCode.setText("订单编号：" + ordersBean.getSn());
        tvTitle.setText(ordersBean.getTitle());
        tvPriceShow.setText("¥" + ordersBean.getPrice_amount());
        // The creation timestamp is formatted as a full date and time by TimeStampUtils.
        tvCreateTime.setText(TimeStampUtils.YearMonDayHourMinSecond(ordersBean.getCreated_time()));
        tvOrderAmount.setText("¥" + ordersBean.getPrice_amount());
        tvDiscount.setText("-¥" + ordersBean.getCouponDiscount());
        tvRealPayCount.setText("¥" + ordersBean.getPay_amount());
        // The cover is loaded with corners of radius 10, and the placeholder image stands in while
        // loading, for a null URL and on error. The thumbnail request shows a rounded copy of the
        // placeholder until the full image arrives.
        Glide.with(this).load(ordersBean.getCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransformCorner(this,R.mipmap.placeholder_img,10))
                .into(ivCoursePic);
    }

    @OnClick({R.id.iv_top_turn, R.id.btn_learn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.btn_learn:
                // Repeated fast taps are ignored before anything else runs, including the
                // analytics event.
                if (NoFastClickUtils.isFastClick()) return;
                MobclickAgent.onEvent(this,"dingdanxiangqingye_kaishixuexi_onclick");
                // When the course exists, this screen closes after starting the lesson detail
                // screen. When it does not, the user stays here and sees a toast.
                if(ordersBean.isIsCourseExits()){
                    startActivity(LoginUtil.goLessonDetailActivity(this));
                    finish();
                }else{
                    ToastsUtils.centerToast(this,"课程已下架");
                }
                break;
        }
    }
}
