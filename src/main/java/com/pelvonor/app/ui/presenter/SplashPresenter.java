/*
 * Routes the splash screen to the main screen when UserManager has a stored user, or to the login
 * screen otherwise, and then finishes the splash activity.
 */
package com.pelvonor.app.ui.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.ui.activity.LoginActivity;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.iView.ISplashView;
import com.pelvonor.app.utils.UserManager;

public class SplashPresenter extends BasePresenter<ISplashView> {
    public SplashPresenter(Context context, ISplashView iView) {
        super(context, iView);
    }

    public void judgeIntent(Activity activity) {
        if (UserManager.getIns().getUser() != null) {
            startActivity(MainActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
        // The splash activity is finished after starting the next screen, so it does not stay on
        // the back stack.
        activity.finish();
    }
}
