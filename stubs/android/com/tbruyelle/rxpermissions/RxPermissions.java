package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1), which no registry
 * serves under this package name. request(...) emits true when every permission is granted:
 * at once when they already are, otherwise after asking Android for the missing ones through a
 * headless fragment that receives the answer.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
                    // before Android 6 permissions are granted at install: a missing one can't be asked for
                    subscriber.onNext(missing.isEmpty());
                    subscriber.onCompleted();
                    return;
                }
                fragment().request(missing.toArray(new String[0]), subscriber);
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks Android and hands each answer to the subscriber that waits for it. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<Subscriber<? super Boolean>> waiting = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] permissions, Subscriber<? super Boolean> subscriber) {
            int code = nextCode++;
            waiting.put(code, subscriber);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Subscriber<? super Boolean> subscriber = waiting.get(requestCode);
            if (subscriber == null) {
                return;
            }
            waiting.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
