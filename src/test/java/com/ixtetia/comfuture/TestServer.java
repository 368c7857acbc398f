package com.ixtetia.comfuture;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.stubserver.StubServer;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

/** The stub course server for the tests, and a wait that lets the app's main-thread callbacks run. */
public final class TestServer {

    private static StubServer server;

    private TestServer() {}

    /**
     * Starts the server once per test class loader and points the app's address setting at it. Also
     * re-arms the app's click guards, whose static state outlives a test (Robolectric's clock and queued
     * main-looper tasks do not).
     */
    public static synchronized StubServer get() {
        // Reset on every call, not only when the server starts, because each test needs the guards
        // re-armed.
        try {
            java.lang.reflect.Field lastClick = com.ixtetia.comfuture.utils.tool.NoFastClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, -1);
            // ButterKnife turns enabled back on with a task posted to the main looper. If that
            // task is dropped between tests, every click would be ignored.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port. The server then lives for the whole
                // class loader.
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        // Set on every call, so an address left by offline() in an earlier test is replaced.
        ApiConstants.BASE_URL = server.baseUrl();
        System.setProperty("comfuture.api.url", server.baseUrl());
        return server;
    }

    /**
     * Points the app's address setting at a loopback port nothing listens on, so that its next requests fail
     * as they do without a network; the next get() points it back at the server.
     */
    public static void offline() {
        // The socket closes at the end of the try, so the port it got from the system is left with
        // nothing listening and connections to it are refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            ApiConstants.BASE_URL = "http://localhost:" + closed.getLocalPort() + "/";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // Wall-clock deadline: idling does not advance real time, and the network work runs on
        // other threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Queued callbacks run before each check, and the condition is checked once more after
            // the deadline before failing.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // Gives the request threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs the seed student (13800000000) in as VerifyCodeLoginActivity does: the enter presenter asks for a
     * code, the code is read from the server, the login saves the user and LoginUtil saves the video-account
     * secret (getPolyvSecret), so that LoginUtil.isLogin(context) holds.
     */
    public static void login(Context context) {
        login(context, "13800000000");
    }

    /** Logs in the seed user with this mobile number the same way (the teacher is 13900000000). */
    public static void login(Context context, String mobile) {
        StubServer server = get();
        String[] answer = new String[2]; // verified_token, then the login token (stay null on a refusal)
        IContract.IView view = (IContract.IView) Proxy.newProxyInstance(TestServer.class.getClassLoader(),
                new Class<?>[]{IContract.IView.class}, (proxy, method, a) -> {
                    if (method.getName().equals("getLoginVerifyCode")) {
                        // The callback's argument positions: a[3] is the verified token, and a[2]
                        // of phoneVerifyCodeLogin is the login token.
                        answer[0] = (String) a[3];
                    } else if (method.getName().equals("phoneVerifyCodeLogin")) {
                        LoginUtil.setUserId(context, (String) a[8]);
                        LoginUtil.setNickName(context, (String) a[9]);
                        LoginUtil.setHead(context, (String) a[10]);
                        LoginUtil.setToken(context, (String) a[2]);
                        LoginUtil.setSign(context, (String) a[11]);
                        LoginUtil.setSchool(context, (String) a[12]);
                        answer[1] = (String) a[2];
                    }
                    return null;
                });
        IContract.IPresenter presenter = new PresenterImpl(view);
        presenter.getLoginVerifyCode("sms_login", mobile, "86");
        await(() -> answer[0] != null);
        // The code is read from the stub server instead of an SMS.
        presenter.phoneVerifyCodeLogin(mobile, server.lastCode(mobile), answer[0], "86");
        await(() -> answer[1] != null);
        LoginUtil.prefetchMobileNumber(context); // LoginUtil keeps the context it saves the secret with
        new PresenterImpl(new LoginUtil()).getPolyvSecret(answer[1]);
        // Login only counts once the video-account secret is saved as well.
        await(() -> LoginUtil.isLogin(context));
    }
}
