package com.telsanex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import org.robolectric.shadows.ShadowPackageManager;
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
     * FirebaseInitProvider and FacebookInitProvider, which Robolectric does not start, initialise
     * Firebase and Facebook, and the system has its share sheet.
     */
    static synchronized void startServer() throws Exception {
        // Each test is a fresh start of the app: the preferences singleton and the signed-in
        // user of an earlier test's process are dropped.
        java.lang.reflect.Field prefs = com.telsanex.util.SharedPreferenceUtils.class.getDeclaredField("mSharedPreferenceUtils");
        prefs.setAccessible(true);
        prefs.set(null, null);
        com.telsanex.util.BaseActivity.userid = null;
        com.telsanex.util.BaseActivity.userdata = new java.util.ArrayList<>();
        com.telsanex.util.BaseActivity.paymentdone = false;
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        // The system's share sheet, which answers ACTION_CHOOSER on a phone.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(chooser);
        IntentFilter share = new IntentFilter(Intent.ACTION_CHOOSER);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(chooser, share);
        if (server == null) {
            server = new StubServer(0, new File("stubs/data"));
            server.start();
        }
        System.setProperty(ApiClient.SERVER_SETTING, server.getAddress());
    }

    /** Signs up a new reader with this e-mail on the sign-in screen, which then signs in with it. */
    static void signIn(String email) throws InterruptedException {
        com.telsanex.ui.activity.authentication.SignInActivity signIn = org.robolectric.Robolectric.buildActivity(
                com.telsanex.ui.activity.authentication.SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        signIn.findViewById(R.id.signup_btn).performClick();
        Intent toSignUp = shadowOf(signIn).getNextStartedActivity();
        android.app.Activity signUp = org.robolectric.Robolectric.buildActivity(
                com.telsanex.ui.activity.authentication.SignUpActivity.class, toSignUp).setup().get();
        int[] fields = {R.id.user_name, R.id.email, R.id.password, R.id.confirm_password};
        String[] values = {"Reader", email, "pass-1", "pass-1"};
        for (int i = 0; i < fields.length; i++) {
            ((android.widget.EditText) signUp.findViewById(fields[i])).setText(values[i]);
        }
        signUp.findViewById(R.id.btn_submit).performClick();
        await(signUp::isFinishing);
        shadowOf(signIn).receiveResult(toSignUp, android.app.Activity.RESULT_OK, shadowOf(signUp).getResultIntent());
        await(signIn::isFinishing);
    }

    /** What the server has "mailed" to this address (its /mailbox page). */
    static String mailbox(String email) throws java.io.IOException {
        return new String(new java.net.URL(System.getProperty(ApiClient.SERVER_SETTING) + "/mailbox?email=" + email)
                .openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A field of an object (or, given a class, a static one), whatever its access. */
    static Object field(Object owner, String name) {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        for (; type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner instanceof Class ? null : owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The rows a list's adapter holds in the named field. */
    static java.util.List<?> rows(androidx.recyclerview.widget.RecyclerView list, String name) {
        return (java.util.List<?>) field(list.getAdapter(), name);
    }

    /** Pulls to refresh: what SwipeRefreshLayout does at the end of a pull. */
    static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe) {
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
    }

    /**
     * A finger's tap at the centre of the view, which must be on screen: a down and an up
     * dispatched to the activity's or dialog's window, which hands them to whatever view lies there.
     */
    static void tap(android.view.Window.Callback screen, android.view.View view) {
        // The frames the reader sees are drawn first; an animation still running, such as the
        // drawer's closing, ends there as on a phone.
        android.view.View root = view.getRootView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            root.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        org.junit.Assert.assertTrue("not on screen", view.isShown() && view.getGlobalVisibleRect(shown));
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            screen.dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
