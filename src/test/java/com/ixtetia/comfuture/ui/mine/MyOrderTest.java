/*
 * Robolectric tests of MyOrderActivity's tab pages, run against the stub server. Orders are made
 * through the home presenter with a recording view, and each new order number is read back from
 * its createOrder callback. The tests wait for these numbers on a tab page. From the matching text
 * they climb the parents to the row holding a button, then cancel through the confirm dialog. The
 * tabs used are 0 for all orders, 1 for unpaid and 3 for closed. Helpers lay a page out very tall
 * so every row binds, trigger load-more and cancel. A last test parses one order from list JSON
 * and checks the creation time that the detail screen shows.
 */
package com.ixtetia.comfuture.ui.mine;

import static com.ixtetia.comfuture.Screens.awaitShows;
import static com.ixtetia.comfuture.Screens.count;
import static com.ixtetia.comfuture.Screens.find;
import static com.ixtetia.comfuture.Screens.laidOut;
import static com.ixtetia.comfuture.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.mine.activity.MyOrderActivity;
import com.ixtetia.comfuture.ui.mine.activity.OrderDetailActivity;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
        // One unpaid order for course 101, priced 199.00 with no coupon, sent with the logged-in
        // token.
        Screens.home(calls).createOrder("{\"targetType\":\"courses\",\"targetId\":101,\"show_amount\":\"199.00\",\"couponCode\":[]}", LoginUtil.getToken(host));
        // Argument 2 of the createOrder callback is the new order's number.
        String sn = (String) Screens.callback(calls, "createOrder")[2];

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent(host, MyOrderActivity.class)).setup().get();
        View root = orders.getWindow().getDecorView();
        awaitShows(page(root, orders.getSupportFragmentManager(), 0), sn);
        View unpaid = page(root, orders.getSupportFragmentManager(), 1);
        View row = awaitShows(unpaid, sn);
        while (row.findViewById(R.id.btn_cancel_order) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // the dialog's "确定"
        // The page is laid out again on each poll, so the check sees the list's latest binding.
        TestServer.await(() -> find(laidOut(unpaid), sn) == null);

        row = awaitShows(page(root, orders.getSupportFragmentManager(), 3), sn);
        while (row.findViewById(R.id.tv_order_status) == null) row = (View) row.getParent();
        // A cancelled order shows the status "已关闭" on tab 3.
        assertEquals("已关闭", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
    }

    /** n unpaid orders of course 101, made as the submit page makes them; their numbers, oldest first. */
    private static List<String> createOrders(FragmentActivity host, int n) {
        // The calls map is shared across iterations. Each createOrder waits for its callback
        // before the next order is made, so the returned list is in creation order.
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        List<String> sns = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Screens.home(calls).createOrder("{\"targetType\":\"courses\",\"targetId\":101,\"show_amount\":\"199.00\",\"couponCode\":[]}", LoginUtil.getToken(host));
            sns.add((String) Screens.callback(calls, "createOrder")[2]);
        }
        return sns;
    }

    /** Lays an order page out tall enough for its list to bind every row. */
    private static View tall(View page) {
        // An exact 1080 by 40000 layout gives the RecyclerView room to bind every row at once.
        // With 22 orders that includes both pages, not just the rows that would fit on a screen.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 40000);
        return page;
    }

    /** The list scrolled to its end and stopped there: it asks for its next page. */
    private static PullToRefreshRecyclerView loadMore(View page) {
        PullToRefreshRecyclerView list = tall(page).findViewById(R.id.rv_order_list);
        // The scroll-state callback is called directly with IDLE, the same as a scroll stopping,
        // which makes the list request its next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        return list;
    }

    /** The order's cancel button, then the dialog's "确定". */
    private static void cancel(View page, String sn) {
        // The row is looked up after a fresh tall layout, so rows from a later page are bound too.
        View row = find(tall(page), sn);
        while (row.findViewById(R.id.btn_cancel_order) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    }

    @Test
    public void cancellingAnOrderAfterLoadingASecondPageReloadsTheFirstPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestServer.login(host);
        List<String> sns = createOrders(host, 12); // the lists show the newest first, 10 a page
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent(host, MyOrderActivity.class)).setup().get();
        View root = orders.getWindow().getDecorView();
        FragmentManager fragments = orders.getSupportFragmentManager();

        View all = page(root, fragments, 0);
        // With 12 orders, newest first at 10 a page, page one holds sns 11 down to 2. Page two
        // holds sns 1 and 0.
        awaitShows(all, sns.get(11));
        loadMore(all);
        // sns 0 exists only on page two, so finding it means the second page has loaded.
        TestServer.await(() -> find(tall(all), sns.get(0)) != null);
        cancel(all, sns.get(11));
        // A reload from page one leaves sns 0 out. Appending page two again would make it show
        // once or twice.
        TestServer.await(() -> count(tall(all), "订单编号：" + sns.get(0)) == 0); // the first page again, not the second twice
        // On the all tab the cancelled order stays in the list with a new status.
        View row = find(all, sns.get(11));
        while (row.findViewById(R.id.tv_order_status) == null) row = (View) row.getParent();
        assertEquals("已关闭", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());

        View unpaid = page(root, fragments, 1);
        // After sns 11 is cancelled, 11 unpaid orders remain and sns 10 is the newest. Page one
        // holds sns 10 down to 1 and page two holds sns 0.
        awaitShows(unpaid, sns.get(10));
        loadMore(unpaid);
        TestServer.await(() -> find(tall(unpaid), sns.get(0)) != null);
        cancel(unpaid, sns.get(10));
        // Both cancelled orders must be gone from the unpaid tab.
        TestServer.await(() -> find(tall(unpaid), sns.get(10)) == null && find(unpaid, sns.get(11)) == null);
        // No order number may appear twice after the reload.
        for (String sn : sns) assertTrue(count(unpaid, "订单编号：" + sn) <= 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedLoadMoreEndsTheListsLoading() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestServer.login(host);
        List<String> sns = createOrders(host, 22);
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        // A presenter from the mine package with a recording view, used to cancel orders without
        // the UI.
        PresenterImpl mine = new PresenterImpl(Screens.view(IContract.IView.class, calls));
        mine.myOrder(1, 0, 11, LoginUtil.getToken(host));
        // Argument 2 of the myOrder callback is the list of orders; each one is cancelled in turn.
        for (MyOrderBean.DataBean.OrdersBean order : (List<MyOrderBean.DataBean.OrdersBean>) Screens.callback(calls, "myOrder")[2]) {
            mine.cancelOrder(order.getId(), LoginUtil.getToken(host)); // the newest 11: more than a page of closed orders
            // Waits for each cancel to finish before the next, so all 11 are closed before the
            // screen opens.
            Screens.callback(calls, "cancelOrder");
        }
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent(host, MyOrderActivity.class)).setup().get();
        View root = orders.getWindow().getDecorView();

        // Indexed by tab number, and only slots 1 and 3 are read. With sns 21 down to 11
        // cancelled, the newest unpaid order is sns 10 and the newest closed order is sns 21. Each
        // of those tabs has more than one page.
        String[] newest = {null, sns.get(10), null, sns.get(21)};
        for (int tab : new int[]{1, 3}) { // unpaid, then closed
            View page = page(root, orders.getSupportFragmentManager(), tab);
            awaitShows(page, newest[tab]);
            // With the server offline, the load-more request fails.
            TestServer.offline();
            try {
                PullToRefreshRecyclerView list = loadMore(page);
                // Loading starts as soon as the idle scroll state is reported.
                assertTrue(list.isLoading());
                // The error view appearing marks the end of the failed request; loading must have
                // stopped by then.
                TestServer.await(() -> page.findViewById(R.id.ll_error_view).getVisibility() == View.VISIBLE);
                assertFalse(list.isLoading());
            } finally {
                // Runs in finally, so it follows offline() even when a check above fails.
                TestServer.get();
            }
        }
    }

    @Test
    public void orderDetailShowsTheTimeOfDayOfIsoCreatedTimes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String withFraction = "2024-05-01T10:30:15.250+08:00";
        // The expected text is formatted in the JVM's default time zone, so the test holds in any
        // zone. An offset of +08:00 moves the clock time everywhere else, and the .250 fraction is
        // dropped.
        String shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date.from(OffsetDateTime.parse(withFraction).toInstant()));
        assertEquals(shown, createdTimeShown(host, withFraction));
        // A time with no offset is shown with its clock time unchanged.
        assertEquals("2024-05-01 10:30:15", createdTimeShown(host, "2024-05-01T10:30:15"));
    }

    /** Opens OrderDetailActivity as the paid orders list does, for an order parsed from the list's JSON. */
    private static String createdTimeShown(FragmentActivity host, String createdTime) {
        // Minimal list JSON with one paid order whose created_time is the given string.
        String json = "{\"data\":{\"orders\":[{\"id\":\"1\",\"sn\":\"SN1\",\"title\":\"课程\",\"status\":\"paid\",\"created_time\":\""
                + createdTime + "\",\"price_amount\":\"99.00\",\"couponDiscount\":\"0.00\",\"pay_amount\":\"99.00\"}],\"total\":1}}";
        // Parsed with Gson into the same bean the orders list uses, then passed under the extra
        // key the detail screen reads.
        MyOrderBean.DataBean.OrdersBean bean = new Gson().fromJson(json, MyOrderBean.class).getData().getOrders().get(0);
        Intent intent = new Intent(host, OrderDetailActivity.class).putExtra("intent_orderDetail", bean);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        return ((TextView) detail.findViewById(R.id.tv_createTime)).getText().toString();
    }
}
