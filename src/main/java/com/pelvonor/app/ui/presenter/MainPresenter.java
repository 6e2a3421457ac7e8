/*
 * Runs the main screen: it records the device id after a phone-state permission check, logs out
 * through a confirmation dialog, loads the first page of sale and message lists, and checks for
 * app updates. updateVersion fetches version data and hands it to showUpdate. showUpdate compares
 * that data with the installed version code and, once storage permissions are granted, starts the
 * local apk update. Every network call subscribes on the io scheduler and observes on the main
 * thread, so view callbacks run on the UI thread.
 */
package com.pelvonor.app.ui.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.MessageListBean;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.bean.VersionBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.dialog.AppUpdateDialog;
import com.pelvonor.app.dialog.LogoutDialog;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.activity.LoginActivity;
import com.pelvonor.app.ui.iView.IMainView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.PhoneInfoUtils;
import com.pelvonor.app.utils.UpdateApkUtil;
import com.pelvonor.app.utils.UserManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<IMainView>{

    /**
     * Page size for saleList; it is static, so every instance shares it. pushList uses its own
     * fixed size.
     */
    private static int size = 10;

    public MainPresenter(Context context, IMainView iView) {
        super(context, iView);
    }

    /**
     * Uses the same permission flow as the login screen: the device id is stored only when
     * READ_PHONE_STATE is granted, otherwise a toast is shown.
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

    public void logout(final Activity activity){
        LogoutDialog logoutDialog = new LogoutDialog(activity, activity.getWindowManager());
        logoutDialog.show();
        logoutDialog.onClickListener(new LogoutDialog.MyDialogClickListener() {
            @Override
            public void onDialogClick(int type) {
                // Only a dialog click reported with type 1 sends the logout request.
                if (type == 1){
                    NetWorkClient.getInstance().logout().observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(MainPresenter.this.context) {
                        @Override
                        public void onNext(BaseObjectModel baseObjectModel) {
                            super.onNext(baseObjectModel);
                            // User info is cleared only when the server reports success, so a
                            // failed logout keeps the session. Clearing happens before
                            // LoginActivity opens, and finishing the activity removes it from the
                            // back stack.
                            if (baseObjectModel.status){
                                UserManager.getIns().clearUserInfo();
                                MainPresenter.this.startActivity(LoginActivity.class);
                                activity.finish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Always fetches page 1 with size 10 and an empty third argument, so this is only ever a
     * refresh; finishRefresh runs on both error and response.
     */
    public void saleList(){
        NetWorkClient.getInstance().saleList(1, size, "")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SaleListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iView.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseListModel<SaleListBean> saleListBeanBaseListModel) {
                        super.onNext(saleListBeanBaseListModel);
                        iView.finishRefresh();
                        // A rejected status leaves the current list untouched. A successful empty
                        // result replaces the list with an empty one and shows the empty view.
                        if (saleListBeanBaseListModel.status && saleListBeanBaseListModel.code == CodeConstants.SUCCESS){
                            if (saleListBeanBaseListModel.getList() != null && saleListBeanBaseListModel.getList().size() > 0){
                                iView.showTopicList(saleListBeanBaseListModel.getList());
                            }else {
                                iView.showTopicList(new ArrayList<SaleListBean>());
                                iView.showEmptyView();
                            }
                        }
                    }
                });
    }

    public void pushList(){
        // Fetches page 1 with two messages. A successful empty result passes an empty list, so old
        // entries are replaced; a rejected status changes nothing.
        NetWorkClient.getInstance().pushList(1, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<MessageListBean>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseListModel<MessageListBean> messageListBeanBaseListModel) {
                super.onNext(messageListBeanBaseListModel);
                if (messageListBeanBaseListModel.status && messageListBeanBaseListModel.code == CodeConstants.SUCCESS){
                    if (messageListBeanBaseListModel.getList() != null && messageListBeanBaseListModel.getList().size() > 0){
                        iView.showMessageList(messageListBeanBaseListModel.getList());
                    }else {
                        iView.showMessageList(new ArrayList<MessageListBean>());
                    }
                }
            }
        });
    }

    /**
     * 检查版本更新
     * @param activity
     */
    public void updateVersion(final Activity activity){
        // Version check with argument 0; only a successful response that carries data reaches
        // showUpdate.
        NetWorkClient.getInstance().versionCheck(0).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel<VersionBean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<VersionBean> baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status && baseObjectModel.code == CodeConstants.SUCCESS){
                            VersionBean versionBean = baseObjectModel.getData();
                            if (versionBean != null){
                                MainPresenter.this.showUpdate(activity, versionBean);
                            }
                        }
                    }
                });
    }

    /**
     * 下载最新版本。
     * @param activity
     * @param versionBean
     */
    public void showUpdate(final Activity activity, final VersionBean versionBean){
        int currentCode = PhoneInfoUtils.getVersionCode(activity);
        // versionBean.name must hold a decimal integer, because Integer.valueOf throws
        // NumberFormatException otherwise. Example: name "12" with installed code 12 shows the
        // up-to-date toast, while "13" opens the update dialog.
        if (Integer.valueOf(versionBean.name) <= currentCode){
            showToast("当前已是最新版本");
        }else {
            AppUpdateDialog updateDialog = new AppUpdateDialog(activity, activity.getWindowManager());
            updateDialog.show();
            // 点击更新按钮。
            updateDialog.onClickListener(new AppUpdateDialog.MyDialogClickListener() {
                @Override
                public void onDialogClick(int type) {
                    // Only a dialog click reported with type 1 asks for the storage permissions.
                    if (type == 1){
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        rxPermissions.request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // RxPermissions emits true here only when both storage permissions
                                // are granted. The update starts only for a version marked
                                // isLocal, using its file; a non-local version does nothing, and
                                // the download listener is empty.
                                if (aBoolean){
                                    if (versionBean.isLocal){
                                        UpdateApkUtil.getInstance().updateApk(activity, versionBean.file);
                                        UpdateApkUtil.getInstance().onClickListener(new UpdateApkUtil.DownloadClickListener() {
                                            @Override
                                            public void onDialogClick(int type) {

                                            }
                                        });
                                    }
                                }else {
                                    showToast("没有权限");
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
