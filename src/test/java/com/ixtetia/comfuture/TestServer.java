package com.ixtetia.comfuture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.stubserver.StubServer;

import java.util.function.BooleanSupplier;

/** The stub course server for the tests, and a wait that lets the app's main-thread callbacks run. */
public final class TestServer {

    private static StubServer server;

    private TestServer() {}

    /** Starts the server once per test class loader and points the app's address setting at it. */
    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        ApiConstants.BASE_URL = server.baseUrl();
        System.setProperty("comfuture.api.url", server.baseUrl());
        return server;
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
