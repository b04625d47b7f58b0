/*
 * Static helpers that build OkHttp request bodies and multipart form parts for text, image files
 * and JSON, using the fixed media types declared here.
 */
package com.smart.smarthub.net;

import com.smart.smarthub.utils.StringUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class RequestBodyFactory {
    public static final MediaType TEXT = MediaType.parse("text/plain");
    public static final MediaType IMAGE = MediaType.parse("image/*");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createText(String value) {
        return RequestBody.create(TEXT, StringUtil.getString(value, ""));
    }

    public static MultipartBody.Part createImage(String paramName, File image) {
        return MultipartBody.Part.createFormData(paramName, image.getName(), RequestBody.create(IMAGE, image));
    }

    public static MultipartBody.Part createText(String paramName, String value) {
        // The part has no file name, so the server receives it as a plain form field rather than a
        // file.
        return MultipartBody.Part.createFormData(paramName, null, createText(value));
    }

    /**
     * paramName is not used; the body holds only the given JSON text.
     */
    public static RequestBody createJson(String paramName, String json) {
        return RequestBody.create(JSON, json);
    }
}
