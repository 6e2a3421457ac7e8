package com.pelvonor.app.net;

import com.pelvonor.app.R;
import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.bean.LoginUserData;
import com.pelvonor.app.utils.UserManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client over NetService. The server address is the string resource
 * server_url. Every request carries the stored user's token and the device identity as headers:
 * token, deviceId, registrationId (JPush) and deviceType (0 = Android).
 */
public class NetWorkClient {

    private static volatile NetService netService;

    public static String getBaseUrl() {
        return MyApplication.getInstance().getString(R.string.server_url);
    }

    public static NetService getInstance() {
        if (netService == null) {
            synchronized (NetWorkClient.class) {
                if (netService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())
                            .build();
                    netService = new Retrofit.Builder()
                            .baseUrl(getBaseUrl())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build()
                            .create(NetService.class);
                }
            }
        }
        return netService;
    }

    /**
     * Adds the session and device headers. The user is read at each request, so a login or
     * logout takes effect on the next call. OkHttp takes no null header value, so a missing one
     * is sent empty.
     */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            LoginUserData user = UserManager.getIns().getUser();
            MyApplication application = MyApplication.getInstance();
            Request request = chain.request().newBuilder()
                    .header("token", orEmpty(user == null ? null : user.getToken()))
                    .header("deviceId", orEmpty(application.getPhoneDeviceId()))
                    .header("registrationId", orEmpty(application.getRegistrationId()))
                    .header("deviceType", "0")
                    .build();
            return chain.proceed(request);
        }

        private static String orEmpty(String value) {
            return value == null ? "" : value;
        }
    }
}
