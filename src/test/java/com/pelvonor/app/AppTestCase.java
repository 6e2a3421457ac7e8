package com.pelvonor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvonor.app.bean.LoginUserData;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.utils.ButtonUtils;
import com.pelvonor.app.utils.UserManager;
import com.pelvonor.server.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/**
 * Job tests run the real screens against the server replacement, started in-process on the
 * address the app's settings name (127.0.0.1:8080), fresh for each test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8080, Paths.get("stubs/server/seed.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test starts as a fresh app would: no tap remembered for the double-tap filter. */
    @Before
    public void forgetLastTap() throws Exception {
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Nor file roots kept by FileProvider: they would name the folders of an earlier test's app. */
    @Before
    public void forgetFileRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** What would end the app on a phone: an exception that reaches the main thread's handler. */
    private static final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void watchCrashes() {
        crashes.clear();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    /**
     * Dialogs a test leaves open are closed, so their event-bus subscriptions end with the test:
     * a dialog's dismiss listeners run from the main looper, which is run before the test ends.
     */
    @After
    public void closeDialogs() throws Exception {
        settleRequests();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        idle();
        assertEquals("the app crashed", List.of(), crashes);
    }

    /** The requests a test started are answered within it, so that no answer reaches a later test. */
    protected static void settleRequests() throws Exception {
        Object handler = Proxy.getInvocationHandler(NetWorkClient.getInstance());
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        for (int quiet = 0; quiet < 3; quiet = calls.runningCallsCount() == 0 ? quiet + 1 : 0) {
            waitUntil(() -> calls.runningCallsCount() == 0);
            Thread.sleep(50);
            idle();
        }
    }

    /** Logs in through the app's own client and stores the user, as a login does. */
    protected static LoginUserData loginAs(String username, String password) {
        BaseObjectModel<LoginUserData> answer = NetWorkClient.getInstance().login(username, password)
                .toBlocking().first();
        UserManager.getIns().saveUserInfo(answer.getData());
        return answer.getData();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Network answers arrive on io threads and are posted to the main looper: run it until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** a tap that passes the double-tap filter of ButtonUtils: a second after the last one */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** the first view of that type at or under root */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the first text view at or under root that shows that text */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the screen class that a started intent names */
    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> startedClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
