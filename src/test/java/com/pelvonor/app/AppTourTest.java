/*
 * Drives the whole app under Robolectric as one forward walk: launch the splash screen, then
 * follow each activity it starts. It types credentials into the login form and submits them, then
 * taps each tile of the main screen's tools list in turn. follow builds the activity that the
 * previous screen last started, using that same intent. The walk therefore moves only through
 * intents the app itself sent. show collects the visible text of each screen it stops on and
 * prints it, leaving a readable record of the tour.
 */
package com.pelvonor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.app.ui.activity.LoginActivity;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the server replacement, then the app from its launcher activity through the
 * manifest's application class. Logs in as the demo user and opens every tile of the tools grid,
 * printing what each screen it reaches shows. The README's start command runs this alone.
 */
public class AppTourTest extends AppTestCase {

    /**
     * Returns the printed line as well as printing it, in the form "== ClassName: a | b" when two
     * texts were found, so a caller can also assert on it.
     */
    private static String show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        String screen = "== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
        System.out.println(screen);
        return screen;
    }

    /**
     * Depth-first walk in child order, so texts come out in hierarchy order. isShown is false for
     * a view with any hidden ancestor, so a hidden view cuts off its whole subtree at once.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        // getGlobalVisibleRect drops text views that are flagged visible but fall entirely outside
        // the visible area.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            // An empty EditText contributes its hint instead, so an unfilled field still shows
            // what it asks for. Any other TextView, and a filled EditText, contributes its text.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            // Blank results are skipped and kept ones are trimmed, so padding and empty labels
            // never reach the printed line.
            if (shown != null && shown.toString().trim().length() > 0) texts.add(shown.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * The caller must first act so that from starts a screen. That intent is then passed to
     * buildActivity, so its component picks the class and its extras reach the new screen.
     */
    private static Activity follow(Activity from) {
        Intent intent = nextStarted(from);
        Activity next = Robolectric.buildActivity(startedClass(intent), intent).setup().get();
        // Idles after setup so tasks posted while the activity was created get to run before the
        // caller inspects it.
        idle();
        return next;
    }

    /** Lets a screen's first requests answer before it is shown. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void startLogInAndOpenEveryTool() {
        // The walk starts with no user logged in, so Splash must hand off to Login.
        Activity login = follow(launch(SplashActivity.class, null));
        assertEquals(LoginActivity.class, login.getClass());
        show(login);
        ((EditText) login.findViewById(R.id.nick_name_et)).setText("demo");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("demo123");
        click(login.findViewById(R.id.login_tv));
        // Login closes itself on success. Waiting for isFinishing ensures its start of Main has
        // happened before follow picks up that intent.
        waitUntil(login::isFinishing);
        Activity main = follow(login);
        assertEquals(MainActivity.class, main.getClass());
        RecyclerView tools = main.findViewById(R.id.main_tools_RecyclerView);
        RecyclerView orders = main.findViewById(R.id.order_RecyclerView);
        // Main's order list fills after the screen is built, so the walk waits for at least one
        // order before printing the screen.
        waitUntil(() -> orders.getAdapter().getItemCount() > 0);
        show(main);
        // The grid must hold exactly seven tiles, so the loop below opens seven screens.
        assertEquals(7, tools.getAdapter().getItemCount());
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition finds only bound rows, so this depends on all seven
            // tiles being laid out at once.
            click(tools.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.main_tools_layout));
            Activity tool = follow(main);
            settle();
            show(tool);
            // A tool screen that closed itself while loading fails the walk. Otherwise it is
            // finished here and the looper idled before the next tile is clicked.
            assertFalse(tool.isFinishing());
            tool.finish();
            idle();
        }
    }
}
