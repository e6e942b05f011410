package com.telsanex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.telsanex.Api.ApiClient;
import java.io.File;
import java.util.function.BooleanSupplier;
import stubserver.StubServer;

/** Starts the stub server once, points the app's HTTP calls at it, and waits for answers. */
final class ServerTestSupport {
    private static StubServer server;

    private ServerTestSupport() {
    }

    static synchronized void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(0, new File("stubs/data"));
            server.start();
        }
        System.setProperty(ApiClient.SERVER_SETTING, server.getAddress());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
