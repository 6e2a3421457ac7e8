package com.pelvonor.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.ToastUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shared fragment setup, in the order BaseActivity uses: layout, ButterKnife, event bus, then the
 * presenter (whose init() calls initView() on the bound views).
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected String TAG = getClass().getSimpleName();

    private Subscription rxSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The views stay bound while the fragment lives on: its presenter's requests may still answer
        // into them after a pager or a replace dropped the view.
        ButterKnife.bind(this, view);
        registerRxBus();
        initPresenter();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void initPresenter();

    //用于接收事件bus
    private void registerRxBus() {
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
                        handleMessage(s);
                    }
                });
    }

    //处理事件bus
    protected void handleMessage(String messageType) {

    }

    //页面跳转
    protected void startActivity(Class className) {
        startActivity(new Intent(getActivity(), className));
    }

    //统一toast提示
    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.init(getActivity()).show(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
