/*
 * Adds a standard header bar to BaseActivity: after the base onCreate has set the layout and bound
 * views, the header from getHeaderView is wired so its left image, right text and right image
 * clicks call overridable methods. The left image finishes the activity by default, while the
 * right-side actions do nothing unless overridden. A null header view skips the wiring.
 */
package com.pelvonor.app.base;

import android.os.Bundle;

import com.pelvonor.app.widget.HeaderView;

/**
 * Description : 标准标题栏
 */

public abstract class BaseHeaderActivity<T extends BasePresenter> extends BaseActivity {
    private HeaderView mHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaderView();
    }

    protected void initHeaderView() {
        mHeaderView = getHeaderView();
        if (mHeaderView != null) {
            mHeaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
                @Override
                public void onLeftImageClicked() {
                    BaseHeaderActivity.this.onLeftImageClicked();
                }

                @Override
                public void onRightTextClicked() {
                    BaseHeaderActivity.this.onRightTextClicked();
                }

                @Override
                public void onRightImageClicked() {
                    BaseHeaderActivity.this.onRightImageClicked();
                }
            });
        }
    }

    protected void onLeftImageClicked() {
        finish();
    }

    protected void onRightTextClicked() {
    }

    protected void onRightImageClicked() {
    }

    protected abstract HeaderView getHeaderView();

}
