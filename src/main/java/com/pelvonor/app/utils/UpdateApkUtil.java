/*
 * Fetches an APK over HTTP and launches the package installer on it, reporting the outcome to one
 * shared listener. updateApk enqueues the download on OkHttp's background threads. The response
 * callback streams the body into update.apk. It then posts to the main thread either the install
 * followed by a listener call with 1, or, through onDownloadFailed, a toast followed by a listener
 * call with 0. The listener is read only when that result is posted, so it must be set through
 * onClickListener by then.
 */
package com.pelvonor.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.pelvonor.app.net.NetWorkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new release's APK and hands it to the system installer.
 */
public class UpdateApkUtil {

    private static final String FILE_PROVIDER = "com.pelvonor.app.fileprovider";

    /**
     * One instance per process, so a listener set through getInstance reaches every download
     * started through it.
     */
    private static UpdateApkUtil instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs its callbacks off the main thread; the installer start, the toast and the
     * listener calls all go through this handler onto it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadClickListener downloadClickListener;

    public static UpdateApkUtil getInstance() {
        if (instance == null) {
            synchronized (UpdateApkUtil.class) {
                if (instance == null) {
                    instance = new UpdateApkUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads fileUrl into the app's download folder, then starts the installer on it. The
     * listener hears 1 once the installer is started and 0 when the download failed (a toast
     * says so).
     */
    public void updateApk(final Activity activity, String fileUrl) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The folder may not exist yet on first run, and FileOutputStream would fail without it.
        dir.mkdirs();
        // A fixed name, so each download overwrites the previous one.
        final File apk = new File(dir, "update.apk");
        // fileUrl may be absolute or a path on the app's server.
        Request request = new Request.Builder().url(HttpUrl.get(NetWorkClient.getBaseUrl()).resolve(fileUrl)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed(activity);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is closed without reading the body and counted as a failure, so
                // the listener hears 0.
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadFailed(activity);
                    return;
                }
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(apk)) {
                    // Copies in 8 KB chunks so the APK is never held whole in memory.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // An interrupted copy reports failure and never reaches the installer.
                    onDownloadFailed(activity);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(activity, apk);
                        notifyListener(1);
                    }
                });
            }
        });
    }

    private void install(Activity activity, File apk) {
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void onDownloadFailed(final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.init(activity).show("下载失败");
                notifyListener(0);
            }
        });
    }

    private void notifyListener(int type) {
        if (downloadClickListener != null) {
            downloadClickListener.onDialogClick(type);
        }
    }

    /**
     * Replaces any earlier listener; null stops all reports.
     */
    public void onClickListener(DownloadClickListener listener) {
        this.downloadClickListener = listener;
    }

    public interface DownloadClickListener {
        void onDialogClick(int type);
    }
}
