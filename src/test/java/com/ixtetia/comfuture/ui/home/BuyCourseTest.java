/*
 * Robolectric tests for buying a course against the stub server: the detail page's buy button
 * leads to the submit page, the pay button to the pay result, and an unpaid order to its order
 * page. submit drives a course from its detail page to a laid-out submit page; next waits for
 * whatever screen an activity started and builds it from the recorded Intent, so each test follows
 * the screens in the app's own order. Each test first logs in as the teacher account, and bought
 * courses are read through the course presenter with a proxy view in place of a screen.
 */
package com.ixtetia.comfuture.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.ixtetia.comfuture.ui.home.activity.NoPayOrderActivity;
import com.ixtetia.comfuture.ui.home.activity.SubmitOrderActivity;
import com.ixtetia.comfuture.ui.mine.activity.PayResultActivity;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Buying a course from its detail and submit pages, with the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone's height: the pay-way list below the course shows both ways
public class BuyCourseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.login(app, "13900000000"); // the teacher: the student's courses and orders are other tests' (one server)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1)); // the Alipay SDK answers 5000 to a call just after start-up
    }

    /** The course's detail page as the app opens it, then its buy button (立即报名) to the submit page. */
    private SubmitOrderActivity submit(String courseId) {
        // The course id and source are stored first; goLessonDetailActivity then supplies the
        // Intent the detail page is built with.
        LoginUtil.setCourseId(app, courseId);
        LoginUtil.setSource(app, "other");
        HomeLessonPhoneDetailActivity detail = Robolectric.buildActivity(HomeLessonPhoneDetailActivity.class,
                LoginUtil.goLessonDetailActivity(app)).setup().get();
        TestServer.await(() -> text(detail, R.id.btn_pay).equals("立即报名"));
        click(detail.findViewById(R.id.btn_pay));
        SubmitOrderActivity activity = (SubmitOrderActivity) next(detail);
        // The submit page's discount text stays empty until its order data has been shown.
        TestServer.await(() -> !text(activity, R.id.tv_discount).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the pay-way list is laid out
        return activity;
    }

    /** A tap past the double-click guards, then the main looper runs on. */
    private static void click(View view) {
        // Two seconds of main-looper time before the tap get it past the double-click guards; the
        // 100 ms after it let posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The screen the activity went on to, started with the Intent the activity used. */
    private static Activity next(Activity activity) {
        // Waits because some screens start the next one only after a server reply.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            // The activity class comes from the Intent's component name; a class that cannot be
            // found fails the test as an assertion.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type, String callback, java.util.function.Consumer<Object[]> onCall) {
        // Each call on the proxy returns null, so only view methods with void or object results
        // can be called; equals is answered by identity, and the arguments of the named callback
        // are passed to onCall.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getName().equals(callback)) onCall.accept(a);
            return method.getDeclaringClass() == Object.class && method.getName().equals("equals") ? proxy == a[0] : null;
        });
    }

    @Test
    public void freeCourseIsBoughtAndAppearsInMyCourses() {
        // Course 102 is the free one, so paying needs no pay way and goes straight to the result
        // page.
        SubmitOrderActivity activity = submit("102");
        click(activity.findViewById(R.id.tv_pay_order));
        Activity result = next(activity);
        // The submit page finishes as it opens the result page.
        assertTrue(result instanceof PayResultActivity && activity.isFinishing());
        assertEquals(app.getString(R.string.resultSuccessState), text(result, R.id.tv_status));

        // A one-element array lets the lambda store the list; a[2] is where the getBuyLessons
        // callback carries the courses.
        List<MyBuyLessonBean.DataBean.CoursesBean>[] bought = new List[1];
        new com.ixtetia.comfuture.ui.course.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.course.mvp.contract.IContract.IView.class,
                "getBuyLessons", a -> bought[0] = (List<MyBuyLessonBean.DataBean.CoursesBean>) a[2])).getBuyLessons(1, 0, 20, LoginUtil.getToken(app));
        // The wait ends once the presenter's callback has run.
        TestServer.await(() -> bought[0] != null);
        assertTrue(bought[0].stream().anyMatch(c -> c.getId().equals("102")));
    }

    @Test
    public void paidCourseMakesAnUnpaidOrderThatTheOrderPageShows() {
        // Cleared so the later check shows that this purchase set an order number.
        ApiConstants.ORDER_SN = null;
        SubmitOrderActivity activity = submit("203");
        RecyclerView payWays = activity.findViewById(R.id.rv_pay_way);
        click(payWays.getChildAt(1)); // Alipay
        click(activity.findViewById(R.id.tv_pay_order));
        // the real Alipay SDK cannot pay here: the app takes its failure branch and the order stays unpaid
        Activity result = next(activity);
        // The failure branch still leaves the order's number in ApiConstants.ORDER_SN.
        assertTrue(result instanceof PayResultActivity && ApiConstants.ORDER_SN != null);
        assertEquals(app.getString(R.string.resultFailState), text(result, R.id.tv_status));

        // The order page is opened with that order number under the extra key it reads.
        Intent intent = new Intent(app, NoPayOrderActivity.class).putExtra("intent_orderSn", ApiConstants.ORDER_SN);
        NoPayOrderActivity order = Robolectric.buildActivity(NoPayOrderActivity.class, intent).setup().get();
        TestServer.await(() -> !text(order, R.id.tv_real_price).isEmpty());
        assertEquals("¥49.0", text(order, R.id.tv_real_price));
        assertEquals("考研作文模板课", text(order, R.id.tv_title));
    }

    @Test
    public void payingWithoutTheAgreementIsRefused() {
        // Course 101's submit page opens with the agreement ticked, so one tap on iv_agree unticks
        // it.
        SubmitOrderActivity activity = submit("101");
        click(activity.findViewById(R.id.iv_agree));
        click(activity.findViewById(R.id.tv_pay_order));
        assertEquals("请先阅读并同意支付协议", ShadowToast.getTextOfLatestToast());
        // Refusal means the toast only: no next screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnpaidOrderThatFailedToLoadLoadsFromTheRetryControl() {
        java.util.Map<String, Object[]> calls = new java.util.concurrent.ConcurrentHashMap<>();
        // The order is created directly through the home presenter while the server is online; the
        // third argument of its createOrder callback is the order number.
        com.ixtetia.comfuture.Screens.home(calls).createOrder("{\"targetType\":\"courses\",\"targetId\":203,\"show_amount\":\"\",\"couponCode\":[]}", LoginUtil.getToken(app));
        String sn = (String) com.ixtetia.comfuture.Screens.callback(calls, "createOrder")[2];
        // Offline before the page opens, so its first load fails and shows the error view.
        TestServer.offline();
        Intent intent = new Intent(app, NoPayOrderActivity.class).putExtra("intent_orderSn", sn);
        NoPayOrderActivity order = Robolectric.buildActivity(NoPayOrderActivity.class, intent).setup().get();
        View error = order.findViewById(R.id.ll_error_view);
        TestServer.await(() -> error.getVisibility() == View.VISIBLE);
        // The server is brought back so the retry tap can load the order.
        TestServer.get();
        click(order.findViewById(R.id.tv_error));
        TestServer.await(() -> !text(order, R.id.tv_title).isEmpty());
        assertEquals("考研作文模板课", text(order, R.id.tv_title));
        // A successful load hides the error view again.
        assertEquals(View.GONE, error.getVisibility());
    }
}
