/*
 * Builds a new OkHttpClient on every call, with 15-second connect and 30-second read and write
 * timeouts; interceptors run in the order added, so ParamInterceptor sees each request before
 * AddCookiesInterceptor.
 */
package com.smart.smarthub.net;

import com.smart.smarthub.mvp.view.BaseView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 功能：创建OkHttpClient。ParamInterceptor checks the network, logs the params and keeps the latest
 * session cookie; AddCookiesInterceptor sends the cached login's JSESSIONID.
 */
public class OkHttpFactory {

    public static OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ParamInterceptor())
                .addInterceptor(new AddCookiesInterceptor())
                .build();
    }

    /**
     * Returns a client built exactly as the no-argument overload builds it.
     */
    public static OkHttpClient createOkHttpClient(BaseView baseView) {
        return createOkHttpClient();
    }
}
