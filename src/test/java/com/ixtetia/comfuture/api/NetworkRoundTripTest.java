/*
 * Drives the app's presenters straight against the stub server, with no screen: each presenter
 * gets a proxy view that stores every callback's arguments under the callback's method name in the
 * shared calls map. A test calls a presenter method, then callback() idles the main looper until
 * that name appears and takes its arguments out. The first argument is read as a status code: 0 on
 * success, and 502 where a missing or bad token is used in these cases. Later positions carry the
 * token, lists, totals or order numbers. login() supplies a token to the tests that need one.
 */
package com.ixtetia.comfuture.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.stubserver.StubServer;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One round trip per area through the app's presenter, model and RetrofitUtil against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRoundTripTest {

    private static final String MOBILE = "13800000000";
    /**
     * Keyed by callback name, so an unread entry is overwritten by a later call of the same
     * callback; callback() removes each entry as it reads it.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test. The server is started at most once, since TestServer keeps it in
        // a static field, but the app's base URL is pointed at it again each time.
        server = TestServer.get();
    }

    /** A view that records each callback the presenter makes. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals, hashCode and toString are answered here (identity, 0, "view") rather than
            // recorded: returning null for hashCode's int result would make the proxy throw, and
            // they are not presenter callbacks.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
            }
            // A callback with no parameters gets null args, stored as an empty array so callers
            // can still index or check it; null is returned, so only void or object-returning view
            // methods fit.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        }));
    }

    /**
     * Waits at most 10 s, then fails; removing the entry makes the next wait for the same name
     * need a fresh callback.
     */
    private Object[] callback(String name) {
        TestServer.await(() -> calls.containsKey(name));
        return calls.remove(name);
    }

    private String login() {
        com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl enter =
                new com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.enter.mvp.contract.IContract.IView.class));
        enter.getLoginVerifyCode("sms_login", MOBILE, "86");
        // Position 3 of getLoginVerifyCode is the verified token that both login attempts below
        // must send.
        String verifiedToken = (String) callback("getLoginVerifyCode")[3];
        // A code sure to differ from the real one: if the server's last code is "000000" it sends
        // "111111", otherwise "000000".
        enter.phoneVerifyCodeLogin(MOBILE, "000000".equals(server.lastCode(MOBILE)) ? "111111" : "000000", verifiedToken, "86");
        Object[] refused = callback("phoneVerifyCodeLogin");
        assertNotEquals(0, refused[0]);
        // The same verified token is sent again after the refusal, so success here also shows a
        // wrong code does not spend it; the login token is at position 2.
        enter.phoneVerifyCodeLogin(MOBILE, server.lastCode(MOBILE), verifiedToken, "86");
        Object[] loggedIn = callback("phoneVerifyCodeLogin");
        assertEquals(0, loggedIn[0]);
        return (String) loggedIn[2];
    }

    @Test
    public void loginCodeThenLoginGivesATokenAndAWrongCodeIsRefused() {
        assertTrue(login().length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeRecommendListsTheCatalogueAndAPaidCallWithoutTokenIsRefused() {
        com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl home =
                new com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.home.mvp.contract.IContract.IView.class));
        // Asks for a page of three; position 2 holds the items and position 3 a count that must
        // exceed them, so the catalogue has more than one page.
        home.getHomeClassLessons(0, 3, 1);
        Object[] page = callback("getHomeClassLessons");
        assertEquals(0, page[0]);
        assertEquals(3, ((List<HomeItemBean>) page[2]).size());
        assertTrue((int) page[3] > 3);
        // A made-up token on a call that needs a login must come back as status 502.
        home.goCollect("101", "not-a-token");
        assertEquals(502, callback("goCollect")[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrderCreatedShowsInMyUnpaidOrders() {
        String token = login();
        com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl home =
                new com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.home.mvp.contract.IContract.IView.class));
        // The order's number returned at position 2 is what the unpaid list below must contain,
        // matched against each order's getSn().
        home.createOrder("{\"targetType\":\"courses\",\"targetId\":203,\"show_amount\":\"49.00\",\"couponCode\":[]}", token);
        Object[] created = callback("createOrder");
        assertEquals(0, created[0]);
        com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl mine =
                new com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.mine.mvp.contract.IContract.IView.class));
        mine.myOrder(1, 0, 10, token);
        List<MyOrderBean.DataBean.OrdersBean> orders = (List<MyOrderBean.DataBean.OrdersBean>) callback("myOrder")[2];
        assertTrue(orders.stream().anyMatch(o -> created[2].equals(o.getSn())));
        // The same listing with an empty token is refused with 502 instead of returning orders.
        mine.myOrder(1, 0, 10, "");
        assertEquals(502, callback("myOrder")[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewUserBuysTheFreeCourseWhichIsListedAndAPaidOneIsNotGranted() {
        // a user of its own: the free course may already belong to the seed student through other tests
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // The mobile is "137" plus nanoTime mod 10^8 padded to eight digits: nanoTime 123456789012
        // gives 56789012, so 13756789012, an eleven-digit number unlikely to exist already.
        com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl enter =
                new com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.enter.mvp.contract.IContract.IView.class));
        enter.getLoginVerifyCode("sms_login", mobile, "86");
        String verifiedToken = (String) callback("getLoginVerifyCode")[3];
        enter.phoneVerifyCodeLogin(mobile, server.lastCode(mobile), verifiedToken, "86");
        // Position 3 is true for a number with no account yet, so completeUserInfo must register
        // it; its nickname takes the last four digits (substring(7) of eleven characters).
        assertEquals(true, callback("phoneVerifyCodeLogin")[3]);
        com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean user = new com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean();
        user.setMobile(mobile);
        user.setSms_code(server.lastCode(mobile));
        user.setVerified_token(verifiedToken);
        user.setExt("86");
        user.setNickname("学员" + mobile.substring(7));
        user.setPassword("pass1234");
        user.setIs_bind("0");
        enter.completeUserInfo(user);
        String token = (String) callback("completeUserInfo")[2];
        com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl home =
                new com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.home.mvp.contract.IContract.IView.class));
        // Course 101 must be refused for a new user, course 102 accepted.
        home.buyLessons("{\"targetType\":\"courses\",\"targetId\":101,\"couponCode\":[]}", token);
        assertNotEquals(0, callback("buyLessons")[0]);
        home.buyLessons("{\"targetType\":\"courses\",\"targetId\":102,\"couponCode\":[]}", token);
        assertEquals(0, callback("buyLessons")[0]);
        com.ixtetia.comfuture.ui.course.mvp.presenter.PresenterImpl course =
                new com.ixtetia.comfuture.ui.course.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.course.mvp.contract.IContract.IView.class));
        course.getBuyLessons(1, 0, 20, token);
        List<MyBuyLessonBean.DataBean.CoursesBean> bought = (List<MyBuyLessonBean.DataBean.CoursesBean>) callback("getBuyLessons")[2];
        // Exactly one bought course, and it is 102, so the refused purchase of 101 granted
        // nothing.
        assertEquals(1, bought.size());
        assertEquals("102", bought.get(0).getId());
    }
}
