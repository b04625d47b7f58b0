/*
 * Contract that screens offer to presenters and callbacks: toasts, a wait dialog, event posting,
 * login and network notices, and access to the activity, resources and image loader.
 */
package com.smart.smarthub.mvp.view;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.StringRes;

import com.smart.smarthub.image.ImageLoader;

public interface BaseView {

    ImageLoader getImageLoader();

    void toast(@StringRes int resId);

    void toast(CharSequence msg);

    void onLoginStatusChanged();

    void onNetworkDisabled();

    void showWaitDialog();

    void dismissWaitDialog();

    void postEvent(Object event);

    Activity getActivity();


    Resources getResources();

}
