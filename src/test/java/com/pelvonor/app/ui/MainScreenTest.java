/*
 * Checks the main screen of a logged-in user against the server replacement. It covers the profile
 * header, the latest orders and messages, pull-to-refresh, the drawer and toolbar links, the
 * version check with its APK download, logout, and an expired token. Each test logs in as demo
 * first and opens screens through open, which records every controller so the after step can
 * destroy those still alive. Tests change the server's store directly (an order name, a message,
 * the version, a session's expiry). They then assert what the screen shows or what the store holds
 * after the app acts.
 */
package com.pelvonor.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.LoginActivity;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.activity.NotificationMessageActivity;
import com.pelvonor.app.utils.UserManager;
import com.pelvonor.server.Js;
import com.pelvonor.server.Store;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTestCase {
    /**
     * Every controller built by open, in creation order. destroyScreens walks this list after each
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // Granted before login and before any screen opens, so screens that check this permission
        // find it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        loginAs("demo", "demo123");
    }

    /** the screens a job opened leave the event bus with it */
    @After
    public void destroyScreens() {
        for (ActivityController<?> c : opened) {
            // Skips activities that are already destroyed, so each one is destroyed at most once.
            if (!c.get().isDestroyed()) c.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume. Only then is its controller
        // recorded and the looper idled.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Main with its first answers in: the demo user sees 4 orders and 2 messages */
    private MainActivity openMain() {
        MainActivity main = open(MainActivity.class, null);
        // Waits for the exact seed counts, so the condition stays false both before the lists load
        // and if either list shows a different number of rows.
        waitUntil(() -> count(main, R.id.order_RecyclerView) == 4 && count(main, R.id.message_RecyclerView) == 2);
        return main;
    }

    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    private static String rowText(Activity main, int list, int position, int id) {
        RecyclerView.ViewHolder row = ((RecyclerView) main.findViewById(list)).findViewHolderForAdapterPosition(position);
        // Gives null while the row is not bound, so waitUntil conditions keep polling instead of
        // failing on a null pointer.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the user's pull: down on the list, drag 400 px, release */
    private static void pull(View layout) {
        // All events carry the same time t. The finger goes down at y=50, then moves in eight
        // steps (100, 150, … 450), then lifts at 450: a 400 px drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 450; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 450, 0));
        idle();
    }

    @Test
    public void mainShowsTheProfileAndTheLatestOrdersAndMessagesAndAPullReloadsThem() {
        MainActivity main = openMain();
        assertEquals("demo", text(main, R.id.name_en_tv));
        assertEquals("演示用户", text(main, R.id.name_ch_tv));
        assertEquals("demo@example.com", text(main, R.id.email_tv));
        assertEquals("当前版本：V1.0.0", text(main, R.id.version_name_tv));
        // newest first: the latest order, and the messages to this user or to everyone
        assertEquals("西南油气田分公司", rowText(main, R.id.order_RecyclerView, 0, R.id.company_tv));
        assertEquals("销售订单已下单", rowText(main, R.id.message_RecyclerView, 0, R.id.title_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sale_order_line_view).getVisibility());

        // Renames order 503 and adds a message in the store before the pull. The new first rows
        // can then only come from a reload.
        for (JsonObject h : server.store().list("saleHeaders")) {
            if ("503".equals(Js.str(h, "id"))) h.addProperty("customerName", "大庆油田分公司");
        }
        server.store().message("1", "报价单待审核", "报价单BJ20240501009待审核");
        pull(main.findViewById(R.id.refreshLayout));
        // Both conditions are polled together because the two lists reload on their own and may
        // finish in either order.
        waitUntil(() -> "大庆油田分公司".equals(rowText(main, R.id.order_RecyclerView, 0, R.id.company_tv))
                && "报价单待审核".equals(rowText(main, R.id.message_RecyclerView, 0, R.id.title_tv)));
    }

    @Test
    public void eachDrawerAndToolbarEntryOpensItsScreen() {
        MainActivity main = openMain();
        List<Activity> screens = new ArrayList<>();
        // Seven entries, each expected to start one screen, which is then opened from the intent
        // main sent so its extras reach it.
        for (int id : new int[]{R.id.order_tv, R.id.quoted_price_tv, R.id.allot_tv, R.id.inventory_tv,
                R.id.search_iv, R.id.more_order_layout, R.id.more_message_layout}) {
            tap(main.findViewById(id));
            Intent started = nextStarted(main);
            assertNotNull(started);
            screens.add(open(startedClass(started), started));
        }
        // their first answers come in before they close
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        for (Activity screen : screens) {
            // The class name is the assertion message, so a failure names the screen that closed
            // itself.
            assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void versionCheckSaysCurrentOrDownloadsAndInstallsTheNewerApk() throws Exception {
        openMain();
        // With the store's version as seeded, the first Main reports that no update exists.
        waitForToast("当前已是最新版本");

        JsonObject version = server.store().settings().getAsJsonObject("version");
        // Setting the store's version name to "2" makes the next check offer an update. The
        // finally block sets it to "1" again for later tests.
        version.addProperty("name", "2");
        try {
            // Storage permissions are granted before the second Main opens, so the update path
            // finds them already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            MainActivity main = openMain();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            click(update.findViewById(R.id.sure_tv));
            // The assertion runs right after the click, so the dialog's message must change to the
            // downloading text at once.
            assertEquals("正在下载中...", ((TextView) update.findViewById(R.id.message_tv)).getText().toString());
            Intent[] installer = new Intent[1];
            // Main may start other screens first, so nextStarted is polled and only a VIEW intent
            // is kept. It is stored in a one-element array because the lambda can capture only
            // effectively final locals.
            waitUntil(() -> {
                Intent next = nextStarted(main);
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) installer[0] = next;
                return installer[0] != null;
            });
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            // A byte-for-byte match with the APK the store serves shows the whole file was written
            // as update.apk under the app's external Downloads directory.
            assertArrayEquals(Files.readAllBytes(server.store().files().resolve("app-release.apk")),
                    Files.readAllBytes(apk.toPath()));
        } finally {
            version.addProperty("name", "1");
        }
    }

    @Test
    public void logoutCancelKeepsTheSessionAndConfirmEndsIt() {
        MainActivity main = openMain();
        // Read before logout, because afterwards no user is stored and the store's session is
        // looked up by this token.
        String token = UserManager.getIns().getUser().getToken();
        tap(main.findViewById(R.id.logout_tv));
        // Cancel must leave both the stored user and the open screen untouched.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        assertNotNull(UserManager.getIns().getUser());
        assertFalse(main.isFinishing());

        tap(main.findViewById(R.id.logout_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        waitUntil(main::isFinishing);
        // Confirming must reach the server: the session for the old token is marked logged out
        // there, not only cleared on the device.
        assertTrue(server.store().sessions().get(token).loggedOut);
        assertNull(UserManager.getIns().getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void anExpiredTokenClosesEveryScreenAndOpensLogin() {
        MainActivity main = openMain();
        // A second open screen using the same session, so the expiry is met by two screens at
        // once.
        NotificationMessageActivity messages = open(NotificationMessageActivity.class, null);
        waitUntil(() -> count(messages, R.id.message_RecyclerView) > 0);
        Store.Session session = server.store().sessions().get(UserManager.getIns().getUser().getToken());
        // An expiry one millisecond in the past puts the session past its expiry for every later
        // request.
        session.expiresAt = System.currentTimeMillis() - 1;
        pull(main.findViewById(R.id.refreshLayout));
        // both reloads are refused, and each sends the user to Login
        int[] logins = new int[1];
        // Counts Login starts across polls, one per refused reload. The wait ends only when the
        // count is exactly two.
        waitUntil(() -> {
            Intent next = nextStarted(main);
            if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) logins[0]++;
            return logins[0] == 2;
        });
        // Both screens close, not only the one the pull came from.
        assertTrue(main.isFinishing());
        assertTrue(messages.isFinishing());
        assertNull(UserManager.getIns().getUser());
    }
}
