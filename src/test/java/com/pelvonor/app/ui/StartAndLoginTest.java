/*
 * Covers start-up routing and the login form. Splash sends a run with no stored user to Login and
 * one with a user to Main. Login reports an empty name or password with a toast and shows the
 * server's refusal for a wrong password. It shows an approval dialog for a pending device, and on
 * success stores the user and opens Main. typeAndLogin fills both fields and clicks the login
 * button, so each test feeds input the same way.
 */
package com.pelvonor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.LoginActivity;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.activity.SplashActivity;
import com.pelvonor.app.utils.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartAndLoginTest extends AppTestCase {

    @Test
    public void startOpensLoginWithoutUserAndMainWithOne() {
        // No loginAs has run yet, so no user is stored and Splash must route to Login and finish
        // itself.
        SplashActivity splash = launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // After loginAs stores a user, a fresh Splash routes to Main instead.
        loginAs("demo", "demo123");
        splash = launch(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    private static LoginActivity typeAndLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.nick_name_et)).setText(name);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(password);
        click(login.findViewById(R.id.login_tv));
        // Returns the same screen, so a test can launch, type and keep the reference in one
        // expression.
        return login;
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = launch(LoginActivity.class, null);
        // An empty name is reported even when a password is given; next, an empty password with a
        // name.
        typeAndLogin(login, "", "x");
        waitForToast("请输入用户名");
        typeAndLogin(login, "demo", "");
        waitForToast("请输入密码");
        typeAndLogin(login, "demo", "wrong");
        // Only the word 密码 is checked in the latest toast, and no user may be stored afterwards.
        waitUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("密码"));
        assertNull(UserManager.getIns().getUser());
    }

    @Test
    public void deviceAwaitingApprovalShowsTheAuditDialog() {
        // The pending account gets a dialog instead of Main: no user is stored and Login stays
        // open behind it.
        LoginActivity login = typeAndLogin(launch(LoginActivity.class, null), "pending", "pending123");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog audit = ShadowDialog.getLatestDialog();
        assertTrue(audit.isShowing());
        assertNull(UserManager.getIns().getUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void approvedLoginStoresTheUserAndOpensMain() {
        LoginActivity login = typeAndLogin(launch(LoginActivity.class, null), "demo", "demo123");
        waitUntil(() -> login.isFinishing());
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(UserManager.getIns().getUser().getToken());
        assertEquals("demo", UserManager.getIns().getUser().getUsername());
    }
}
