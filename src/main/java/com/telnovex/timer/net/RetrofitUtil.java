/*
 * Builds a Retrofit implementation of a given API interface, each time on a brand-new OkHttp
 * client. Each client has 60-second connect, write and read timeouts, the platform's default
 * hostname check, and an interceptor that adds app version and language headers to every request.
 * The two public factories differ only in whether OkHttp retries after a connection failure.
 * String-returning endpoints get the raw body text, and other types are parsed by Gson.
 */
package com.telnovex.timer.net;

import android.content.Context;

import com.telnovex.timer.apps.MyApplication;

import retrofit2.converter.gson.GsonConverterFactory;

import app.prefs.AppSettings;

import app.util.AppVersionUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Retrofit工具类
 */

public class RetrofitUtil {

    public static final int TIMEOUT_SECONDS = 60;

    /**
     * Holds only the builder from the most recent createApi call. It is null until the first call
     * and is replaced by each later one.
     */
    private static OkHttpClient.Builder httpClient;

    public static <T> T createApi(Class<T> apiClass, Context context) {
        return createApi(apiClass, context, true);
    }

    public static <T> T createNonRetryingApi(Class<T> apiClass, Context context) {
        return createApi(apiClass, context, false);
    }

    public OkHttpClient.Builder getBuild() {
        return httpClient;
    }

    private static <T> T createApi(Class<T> apiClass, Context context, boolean retryOnConnectionFailure) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(retryOnConnectionFailure);
        httpClient = builder;

        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // 使用系统默认的主机名校验
        builder.hostnameVerifier(new SafeHostnameVerifier());

        builder.addInterceptor(chain -> {
            // Headers are computed per request, so a language change takes effect on the next
            // call. A null context falls back to the application instance. The lan header is "0"
            // for Chinese and "1" otherwise.
            Context appContext = (context == null ? MyApplication.getInstance() : context).getApplicationContext();
            Request originalRequest = chain.request();
            Request request = originalRequest.newBuilder()
                    .header("version", AppVersionUtils.getVersionName(appContext))
                    .header("lan", AppSettings.isChineseLanguage(appContext) ? "0" : "1")
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            return chain.proceed(request);
        });


        // Converter order matters: the String factory is asked first and declines other types,
        // which then fall through to Gson.
        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl("https://api.service-host.example:5010/")
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        return retrofit.create(apiClass);
    }

    public static class SafeHostnameVerifier implements HostnameVerifier {

        private SafeHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            HostnameVerifier hv =
                    HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify(hostname, session);
        }
    }
}
