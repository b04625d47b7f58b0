/*
 * Holds one process-wide Retrofit configured with the base URL, Gson and scalar converters, the
 * RxJava call adapter and an OkHttp client from OkHttpFactory. Callers get the shared manager and
 * create service interfaces from it. They then hand the resulting Observables to execute, which
 * delivers the results to a Callback.
 */
package com.smart.smarthub.net;

import com.smart.smarthub.mvp.view.BaseView;
import com.smart.smarthub.net.callback.Callback;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：retrofit 单例
 */

public class RetrofitManager {
    /**
     * Read once at class load from the smarthub.server system property, with a built-in default;
     * I.ImgUrl is derived from it.
     */
    public static final String BASE_URL = System.getProperty("smarthub.server", "http://203.0.113.10/intelligentcommunity/");
    private Retrofit retrofit;
    private static RetrofitManager instance;

    private RetrofitManager() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OkHttpFactory.createOkHttpClient());
        retrofit = builder.build();
    }

    private RetrofitManager(BaseView baseView) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Differs from the no-argument constructor only in handing the BaseView to OkHttpFactory
        // for the client.
        builder.baseUrl(BASE_URL)
                .client(OkHttpFactory.createOkHttpClient(baseView))
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofit = builder.build();
    }

    /**
     * 获得管理实例
     *
     * @return retrofit 实例
     */
    public static RetrofitManager getInstance(BaseView baseView) {
        // Whichever getInstance runs first builds the instance; later calls to either method
        // return it as is, ignoring any BaseView passed.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                instance = new RetrofitManager(baseView);
            }
        }
        return instance;
    }

    /**
     * 获得管理实例
     *
     * @return retrofit 实例
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                instance = new RetrofitManager();
            }
        }
        return instance;
    }

    /**
     * 创建服务
     *
     * @param service Service Interface
     * @param <T>    T
     * @return T
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 执行请求
     *
     * @param observable
     * @param callback
     * @param <T>
     */
    public <T> void execute(Observable<T> observable, Callback<T> callback) {
        // Work runs on the IO scheduler and results arrive on the main thread through the plain
        // Subscriber, so no connectivity check runs before the request.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(callback));
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
