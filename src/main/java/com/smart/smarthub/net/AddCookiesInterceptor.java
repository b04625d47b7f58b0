/*
 * OkHttp interceptor that reads the cached LoginInfo under the "loginInfo" key on every request
 * and, when one is present, adds its session id as a JSESSIONID Cookie header before passing the
 * request on.
 */
package com.smart.smarthub.net;

import android.content.Context;
import android.util.Log;

import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.ui.App;
import com.smart.smarthub.utils.ACache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    private Context context;
    private String lang;
    @Override public Response intercept(Chain chain) throws IOException {
        if (chain == null)
        {
            Log.d("http", "Addchain == null");
        }

            // Because the cache is read on each call, a log in or log out takes effect from the
            // next request.
            LoginInfo info = (LoginInfo) ACache.get(App.application).getAsObject("loginInfo");
            Request.Builder builder = chain.request().newBuilder();
            if (info!=null){
                builder.addHeader("Cookie","JSESSIONID=" + info.getSid());
            }
        return chain.proceed(builder.build());
    }
}
