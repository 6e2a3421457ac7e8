/*
 * Base for the app's screens, whose onCreate runs a fixed setup sequence that subclasses hook
 * into. Window settings come first, then orientation and status-bar text style are chosen by the
 * concrete class's simple name, the layout from getLayoutID is set, the activity is registered
 * with MyActivityManager, views are bound, a String event subscription starts, and finally
 * initPresenter and init run. Bus strings equal to "refresh_logiin" go to refreshLogin and all
 * others to handleMessage, on the main thread. onDestroy cancels the subscription and removes the
 * registration.
 */
package com.pelvonor.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.pelvonor.app.utils.MyActivityManager;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.StatusBarUtil;
import com.pelvonor.app.utils.ToastUtils;
import com.pelvonor.app.utils.WindowUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, used both as a tag and to pick orientation and
     * status-bar style in onCreate, so renaming a subclass changes which branch it takes.
     */
    protected String TAG = getClass().getSimpleName();
    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and setContentView, so an overriding setParams cannot rely
        // on views or the presenter yet.
        setParams();
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
        // Only the table screen is forced to landscape; every other subclass is locked to
        // portrait.
        if (TAG.equals("TeethMatchedQueryTableActivity")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(getLayoutID());
        if (TAG.equals("MainSearchActivity") || TAG.equals("QuotationSearchActivity")
                || TAG.equals("AllotSearchActivity") || TAG.equals("OrderSearchActivity")
                || TAG.equals("CompanySearchActivity") || TAG.equals("OrderQueryFilterActivity")
                || TAG.equals("TeethMatchedQueryTableActivity")) {
            // The inner call's result is passed back as the second argument, and the third
            // argument is true only for the listed search, filter and table screens.
            StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this), true);
        } else {
            StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this), false);

        }
        MyActivityManager.addActivity(this);
        // Binding has to follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        registerRxBus();
        // init runs last, after views are bound and initPresenter has run, so subclass setup can
        // use both.
        initPresenter();
        init(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {

    }

    protected void setParams() {
    }

    private void setTranslucentStatus() {
        WindowUtil.TransparentStatusBar(this);
    }

    protected abstract int getLayoutID();

    protected abstract void initPresenter();

    private Subscription rxSubscription;

    //用于接收事件bus
    private void registerRxBus() {
        // Errors and completion are ignored, and the subscription is kept so onDestroy can cancel
        // it.
        rxSubscription = RxBus.getInstance().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (s.equals("refresh_logiin")) {
                            refreshLogin();
                        } else {
                            handleMessage(s);
                        }
                    }
                });
    }


    //刷新 用户登录信息
    protected void refreshLogin() {

    }

    //处理事件bus
    protected void handleMessage(String messageType) {

    }

    //页面跳转
    protected void startActivity(Class className) {
        startActivity(new Intent(this, className));
    }


    //统一toast提示
    protected void showToast(String message) {
        // Null or empty messages are dropped without showing a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.init(this).show(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops bus events from reaching a destroyed activity.
        unRegisterRxBus();
        MyActivityManager.removeActivity(this);
    }

    private void unRegisterRxBus() {
        if (rxSubscription != null && (!rxSubscription.isUnsubscribed())) {
            rxSubscription.unsubscribe();
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs an active input method and a focused view with a window token; otherwise nothing
        // is hidden.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
