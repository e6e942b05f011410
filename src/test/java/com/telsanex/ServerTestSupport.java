package com.telsanex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.firebase.FirebaseApp;
import com.telsanex.Api.ApiClient;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.function.BooleanSupplier;
import stubserver.StubServer;

/** Starts the stub server once, points the app's HTTP calls at it, and waits for answers. */
final class ServerTestSupport {
    private static StubServer server;

    private ServerTestSupport() {
    }

    /**
     * Starts the stub server and does what the phone does before the app runs: the manifest's
     * FirebaseInitProvider, which Robolectric does not start, initialises Firebase.
     */
    static synchronized void startServer() throws Exception {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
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
