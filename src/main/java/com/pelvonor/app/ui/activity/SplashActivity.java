package com.pelvonor.app.ui.activity;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.ui.iView.ISplashView;
import com.pelvonor.app.ui.presenter.SplashPresenter;

/**
 * The launcher screen: goes on to the main screen when a user is stored, else to login.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initPresenter() {
        presenter = new SplashPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        presenter.judgeIntent(this);
    }
}
