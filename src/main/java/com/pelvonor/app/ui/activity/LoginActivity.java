/*
 * Login screen that collects a nickname and password, lets the user show or hide the password, and
 * hands both to the presenter on tapping login. Before any login it stores the push registration
 * id on the application object and asks the presenter for the device id. The back key must be
 * pressed twice within two seconds to close the screen.
 */
package com.pelvonor.app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelvonor.app.R;
import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.ui.iView.ILoginView;
import com.pelvonor.app.ui.presenter.LoginPresenter;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    private LoginPresenter presenter ;
    @BindView(R.id.nick_name_et)
    EditText nickNameEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.pwd_visible_iv)
    ImageView pwdVisibleIv;
    @BindView(R.id.login_tv)
    TextView loginTv;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this,this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Saved on the application singleton so later code, such as the presenter's login, can
        // read it.
        MyApplication.getInstance().setRegistrationId(JPushInterface.getRegistrationID(this));//获取极光推送id
        presenter.getDeviceId(this);//获取设备id
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The eye icon is shown only while the password has at least one character, and
                // otherwise made invisible so the layout keeps its space.
                if (pwdEt.getText().toString().length() > 0) {
                    pwdVisibleIv.setVisibility(View.VISIBLE);
                } else {
                    pwdVisibleIv.setVisibility(View.INVISIBLE);
                }
            }
        });


    }
    /**
     * Starts false to match the field's password masking, and every tap on the eye icon flips it.
     */
    private boolean isVisible = false; // 密码是否可见

    @OnClick({R.id.pwd_visible_iv, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_visible_iv://密码是否可见
                isVisible = !isVisible;
                if(isVisible){
                    // Shows the plain characters and switches the icon to the visible image.
                    pwdEt.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
                    pwdVisibleIv.setImageResource(R.mipmap.login_pwd_visible);
                    // Changing the transformation method moves the cursor to the start, so it is
                    // put back at the end of the text.
                    pwdEt.setSelection(pwdEt.getText().toString().length()); //将光标移至文字末
                }else{
                    pwdEt.setTransformationMethod( PasswordTransformationMethod.getInstance() );
                    pwdVisibleIv.setImageResource(R.mipmap.login_pwd_invisible);
                    pwdEt.setSelection(pwdEt.getText().toString().length()); //将光标移至文字末
                }
                break;
            case R.id.login_tv: //登录
                // The nickname is trimmed but the password is passed as typed, so leading or
                // trailing spaces stay part of it.
                presenter.login(LoginActivity.this,nickNameEt.getText().toString().trim(),pwdEt.getText().toString());
                break;
        }
    }
///////////////双击退出程序///////////

    long exitTime;


    /**
     * exitTime starts at 0, so the first back press always shows the toast; with a press at 5000
     * ms and another at 6500 ms, the gap of 1500 is within 2000 and the screen closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                myExit();
            }
            // Consuming the back key stops the default handling from finishing the activity on the
            // first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    private void myExit() {
        // Closes this activity through the superclass's finish.
        super.finish();
    }
}
