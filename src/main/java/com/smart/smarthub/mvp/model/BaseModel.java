/*
 * Base for models that reach the network. The constructor takes the RetrofitManager instance, and
 * subclasses build their service interfaces with createService. Requests go to executeService
 * together with a callback. execute runs a local transformation off the main thread.
 */
package com.smart.smarthub.mvp.model;

import com.smart.smarthub.net.RetrofitManager;
import com.smart.smarthub.net.Subscriber;
import com.smart.smarthub.net.callback.Callback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseModel {

    private RetrofitManager retrofitManager;

    public BaseModel() {
        retrofitManager = RetrofitManager.getInstance();
    }

    protected <T> T createService(Class<T> clazz) {
        return retrofitManager.create(clazz);
    }


    /**
     * Rxjava网络请求
     */
    protected <T> void executeService(Observable<T> observable, Callback<T> callback) {
        retrofitManager.execute(observable, callback);
    }

    /**
     * RxJava数据处理
     */
    protected <T, R> void execute(T t, Func1<T, R> func1, Callback<R> callback) {
        // just captures t immediately, so only func1 runs on an io thread. The result or error
        // then reaches the callback on the main thread.
        Observable.just(t)
                .map(func1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<>(callback));
    }


    /**
     * For example, {3, 7, 9} becomes "3_7_9", and an empty array gives "".
     */
    public String getIds(long[] preIds) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < preIds.length; i++) {
            stringBuilder.append(preIds[i]);
            if (i < preIds.length - 1) {
                stringBuilder.append("_");
            }
        }
        return stringBuilder.toString();
    }

}
