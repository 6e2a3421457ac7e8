/*
 * Handles the login screen: it asks for phone-state permission so the device id can be recorded in
 * MyApplication, then validates and submits credentials. A successful response is routed by the
 * returned device status. One status shows an audit dialog; the other saves the user through
 * UserManager, opens MainActivity and finishes the login activity. Responses are observed on the
 * main thread, so dialogs and navigation run there.
 */
package com.pelvonor.app.ui.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.LoginUserData;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.dialog.LoginAuditDialog;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.iView.ILoginView;
import com.pelvonor.app.utils.PhoneInfoUtils;
import com.pelvonor.app.utils.UserManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ILoginView>{

    public LoginPresenter(Context context, ILoginView iView) {
        super(context, iView);
    }

    /**
     * The emitted boolean is true when READ_PHONE_STATE is granted, and only then is the device id
     * read and stored; otherwise a toast is shown. Errors and completion are ignored.
     */
    public void getDeviceId(final Activity activity){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean){
                    MyApplication.getInstance().setDeviceId(PhoneInfoUtils.getDeviceId(activity));
                }else {
                    showToast("没有权限");
                }
            }
        });
    }

    /**
     * The username is checked before the password, so only one toast appears at a time, and no
     * request is sent until both fields are filled.
     */
    public void login(final Activity activity, String username, String password){
        if (TextUtils.isEmpty(username)){
            showToast("请输入用户名");
        }else if (TextUtils.isEmpty(password)){
            showToast("请输入密码");
        }else {
            NetWorkClient.getInstance().login(username, password)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseObjectModel<LoginUserData>>(context) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Logs the error after BaseSubscriber's own handling; the view gets no
                            // extra callback.
                            Log.e("", "onError: "+e.toString() );
                        }

                        @Override
                        public void onNext(BaseObjectModel<LoginUserData> loginUserDataBaseObjectModel) {
                            super.onNext(loginUserDataBaseObjectModel);
                            // Requires both a true status and a data body; anything else leaves
                            // the user on the login screen without a message.
                            if (loginUserDataBaseObjectModel.status && loginUserDataBaseObjectModel.getData() != null){
                                LoginUserData loginUserData = loginUserDataBaseObjectModel.getData();
                                switch (loginUserData.getDeviceStatus()){
                                    // Device status 0 shows LoginAuditDialog, and its click
                                    // callback does nothing here.
                                    case 0:
                                        LoginAuditDialog loginAuditDialog = new LoginAuditDialog(activity, activity.getWindowManager());
                                        loginAuditDialog.show();
                                        loginAuditDialog.onClickListener(new LoginAuditDialog.MyDialogClickListener() {
                                            @Override
                                            public void onDialogClick(int type) {

                                            }
                                        });
                                        break;
                                    case 1:
                                        // User info is saved before MainActivity starts, and the
                                        // login activity is finished so back navigation does not
                                        // return to it. Status values other than 0 and 1 do
                                        // nothing.
                                        UserManager.getIns().saveUserInfo(loginUserData);
                                        LoginPresenter.this.startActivity(MainActivity.class);
                                        activity.finish();
                                        break;
                                }
                            }
                        }
                    });
        }
    }
}
