/*
 * Callback whose four methods all do nothing, so the request's outcome is discarded.
 */
package com.smart.smarthub.net.callback;

public class NotingToDoCallback<T> implements Callback<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onFailure(int code, String errorMsg) {

    }

    @Override
    public void onComplete() {

    }
}
