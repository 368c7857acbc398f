/*
 * Checks MyCollectActivity and DiscountActivity under Robolectric against TestServer, starting
 * each from a plain intent. setUp builds a bare FragmentActivity as the context, logs it in and
 * calls Screens.forgetLastClick before each test. The collection test collects a course through
 * the home presenter from Screens before opening the list. The coupon tests open DiscountActivity
 * with intent_statusCode 1 or 2 and then check the list, the redeem flow, the confirm result and
 * an expired token.
 */
package com.ixtetia.comfuture.ui.mine;

import static com.ixtetia.comfuture.Screens.awaitShows;
import static com.ixtetia.comfuture.Screens.count;
import static com.ixtetia.comfuture.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.ixtetia.comfuture.ui.mine.activity.DiscountActivity;
import com.ixtetia.comfuture.ui.mine.activity.MyCollectActivity;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My collections and my coupons, started as MyCenter_Fragment starts them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CollectAndCouponTest {

    /**
     * Bare FragmentActivity, used only as the context for login, intents and LoginUtil.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestServer.login(host);
        Screens.forgetLastClick();
    }

    @Test
    public void aCollectedLessonShowsInCollectionsAndATapOpensIt() {
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        // Collects course 203 through the presenter, with its callbacks recorded in calls.
        // Screens.callback takes goCollect's answer before the collection list is built.
        Screens.home(calls).goCollect("203", LoginUtil.getToken(host));
        Screens.callback(calls, "goCollect");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class, new Intent(host, MyCollectActivity.class)).setup().get();
        View row = awaitShows(collect.getWindow().getDecorView(), "考研作文模板课");
        while (row.getId() != R.id.rl_list_item) row = (View) row.getParent();
        row.performClick();
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(HomeLessonPhoneDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening a collected course stores its id through LoginUtil, and the detail screen is
        // started from that stored id.
        assertEquals("203", LoginUtil.getCourseId(collect));
    }

    @Test
    public void redeemingACodeAddsACouponAndABadCodeShowsTheServersMessage() {
        Intent intent = new Intent(host, DiscountActivity.class).putExtra("intent_statusCode", 1);
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        View loading = discount.findViewById(R.id.ll_loading_view);
        TestServer.await(() -> loading.getVisibility() == View.GONE);
        View list = discount.findViewById(R.id.rv_discount);
        // Counts the laid-out coupon rows showing that text. The count before redeeming is the
        // baseline, so the test does not depend on how many coupons the user already holds.
        int before = count(laidOut(list), "全部课程");
        EditText code = discount.findViewById(R.id.et_discount);
        View exchange = discount.findViewById(R.id.btn_exchange);

        // A code of spaces counts as empty and is refused with a toast right away.
        code.setText("  ");
        exchange.performClick();
        assertEquals("请输入您的优惠码", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-click guards
        code.setText("ALL20-0004");
        exchange.performClick();
        // A valid code must add exactly one more row with that text, then toast success.
        TestServer.await(() -> count(laidOut(list), "全部课程") == before + 1);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // An unknown code's failure is shown as the server's own message, waited for as the latest
        // toast.
        code.setText("NOPE-0000");
        exchange.performClick();
        TestServer.await(() -> "优惠码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void confirmingCourseCouponsAfterTheListFailedReturnsNone() {
        // The list request fails while offline; TestServer.get() then restores the server before
        // the confirm tap.
        TestServer.offline();
        Intent intent = new Intent(host, DiscountActivity.class).putExtra("intent_statusCode", 2); // as the submit page opens it
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        View error = discount.findViewById(R.id.ll_error_view);
        TestServer.await(() -> error.getVisibility() == View.VISIBLE);
        TestServer.get();
        // Confirming with no list finishes the page with a rateValue of 0 in its result. The
        // default of -1 tells a missing extra apart from zero.
        discount.findViewById(R.id.btn_sure).performClick();
        assertTrue(discount.isFinishing());
        assertEquals(0, shadowOf(discount).getResultIntent().getDoubleExtra("rateValue", -1), 0);
    }

    @Test
    public void anExpiredLoginOnTheCouponListLogsOut() {
        // A token the server rejects makes the coupon list end the page with the logged-out toast.
        LoginUtil.setToken(host, "expired");
        Intent intent = new Intent(host, DiscountActivity.class).putExtra("intent_statusCode", 1);
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        TestServer.await(discount::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
