/*
 * OkHttp interceptor that keeps one session cookie in memory. It fails fast when the app reports
 * no network, attaches the stored cookie to each outgoing request, and replaces the cookie when a
 * response sends a new one. GET query parameters or form fields are collected only to be logged as
 * JSON. The cookie is an instance field, so only requests through this same object share it.
 */
package com.smart.smarthub.net;

import com.google.gson.Gson;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {
    private String cookie;
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Thrown before anything is sent; the callbacks treat code 404 as the offline case.
        if(!Common.networkEnabled) {
            throw new ApiException(404, "当前无网络，请检查您的网络设置");
        }
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        Request request = chain.request();
        RequestBody requestBody = request.body();
        HttpUrl httpUrl = request.url();
        LogUtil.debug(httpUrl.url().toString());
        Response response;
        if(StringUtil.equals(request.method(), "GET")) {
            request = setCookie(request.newBuilder()).build();
            response = chain.proceed(request);
            // The parameters come from the original URL and serve only the log line below.
            Set<String> paramNames = httpUrl.queryParameterNames();
            for(String name : paramNames) {
                params.put(name, httpUrl.queryParameter(name));
            }
        }else {
            if(requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                for (int i = 0; i < formBody.size(); i++) {
                    params.put(formBody.name(i), formBody.value(i));
                }
                request = setCookie(request.newBuilder()).build();
            }else if(requestBody instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) requestBody;
                // The multipart body is rebuilt part by part with the form type and reattached
                // with the same method, so it goes out as multipart/form-data whatever type it
                // had.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < multipartBody.size(); i++) {
                    builder.addPart(multipartBody.part(i));
                }
                requestBody = builder.build();
                request = setCookie(request.newBuilder().method(request.method(), requestBody)).build();
            }else {
                request = setCookie(request.newBuilder()).build();
            }
            response = chain.proceed(request);
        }
        LogUtil.json(gson.toJson(params));
        // A new session (after a log in or a registration) replaces the one kept.
        String newCookie = response.header("Set-Cookie") == null ? null : getCookie(response);
        if(StringUtil.isNotEmpty(newCookie)) {
            cookie = newCookie;
        }
        return response;
    }

    private Request.Builder setCookie(Request.Builder builder) {
        if(StringUtil.isNotEmpty(cookie)) {
            builder.addHeader("Cookie", cookie);
        }
        return builder;
    }

    private String getCookie(Response response) {
        String cookie = null;
        try {
            String cookieStr = response.headers().values("Set-Cookie").get(0);
            // Keeps the name=value pair before the first semicolon of the first Set-Cookie header;
            // "JSESSIONID=abc; Path=/" gives "JSESSIONID=abc". A value without a semicolon throws,
            // is caught, and returns null, leaving the stored cookie unchanged.
            cookie = cookieStr.substring(0, cookieStr.indexOf(";" ));
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return cookie;
    }
}
