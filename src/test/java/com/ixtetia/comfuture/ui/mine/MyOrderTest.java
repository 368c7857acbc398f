package com.ixtetia.comfuture.ui.mine;

import static com.ixtetia.comfuture.Screens.awaitShows;
import static com.ixtetia.comfuture.Screens.find;
import static com.ixtetia.comfuture.Screens.laidOut;
import static com.ixtetia.comfuture.Screens.page;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.mine.activity.MyOrderActivity;
import com.ixtetia.comfuture.ui.mine.activity.OrderDetailActivity;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My orders (all, unpaid, other tabs) and cancelling an order, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    @Test
    public void ordersCreatedShowUnderAllAndUnpaidAndCancellingOneMovesIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestServer.login(host);
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        Screens.home(calls).createOrder("{\"targetType\":\"courses\",\"targetId\":101,\"show_amount\":\"199.00\",\"couponCode\":[]}", LoginUtil.getToken(host));
        String sn = (String) Screens.callback(calls, "createOrder")[2];

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent(host, MyOrderActivity.class)).setup().get();
        View root = orders.getWindow().getDecorView();
        awaitShows(page(root, orders.getSupportFragmentManager(), 0), sn);
        View unpaid = page(root, orders.getSupportFragmentManager(), 1);
        View row = awaitShows(unpaid, sn);
        while (row.findViewById(R.id.btn_cancel_order) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // the dialog's "确定"
        TestServer.await(() -> find(laidOut(unpaid), sn) == null);

        row = awaitShows(page(root, orders.getSupportFragmentManager(), 3), sn);
        while (row.findViewById(R.id.tv_order_status) == null) row = (View) row.getParent();
        assertEquals("已关闭", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void orderDetailShowsTheTimeOfDayOfIsoCreatedTimes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String withFraction = "2024-05-01T10:30:15.250+08:00";
        String shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date.from(OffsetDateTime.parse(withFraction).toInstant()));
        assertEquals(shown, createdTimeShown(host, withFraction));
        assertEquals("2024-05-01 10:30:15", createdTimeShown(host, "2024-05-01T10:30:15"));
    }

    /** Opens OrderDetailActivity as the paid orders list does, for an order parsed from the list's JSON. */
    private static String createdTimeShown(FragmentActivity host, String createdTime) {
        String json = "{\"data\":{\"orders\":[{\"id\":\"1\",\"sn\":\"SN1\",\"title\":\"课程\",\"status\":\"paid\",\"created_time\":\""
                + createdTime + "\",\"price_amount\":\"99.00\",\"couponDiscount\":\"0.00\",\"pay_amount\":\"99.00\"}],\"total\":1}}";
        MyOrderBean.DataBean.OrdersBean bean = new Gson().fromJson(json, MyOrderBean.class).getData().getOrders().get(0);
        Intent intent = new Intent(host, OrderDetailActivity.class).putExtra("intent_orderDetail", bean);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        return ((TextView) detail.findViewById(R.id.tv_createTime)).getText().toString();
    }
}
