/*
 * Retrofit converter that reads the body as a ResponseData envelope and accepts it only when its
 * status is "200". It then re-parses the envelope's data into the requested type. Every failure
 * leaves as an ApiException. Code 2 covers a bad status or any unexpected error. Code 1, carrying
 * the server's message, covers data that is missing or cannot be mapped. The body is closed in
 * every case.
 */
package com.smart.smarthub.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.smarthub.utils.FileUtil;
import com.smart.smarthub.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 功能：gson解析类
 */

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T result;
        try {
            if (value == null) {
                throw new Exception("加载数据失败,请重试");
            }
            String response = value.string();
            LogUtil.json(response);
            ResponseData<T> responseData = gson.fromJson(response,  new TypeToken<ResponseData<T>>(){}.getType());
            LogUtil.json(gson.toJson(responseData));
            String code = responseData.getStatus();
            String msg = responseData.getMessage();
            if (!"200".equals(code)) {
                throw new ApiException(2, msg);
            }
            try {
                // The envelope was parsed with a type variable, so Gson could not know the target
                // type; the data is written back to JSON and read again as the real type.
                result = gson.fromJson(gson.toJson(responseData.getData()), type);
            } catch (Exception e) {
                throw new ApiException(1, msg);
            }
            if (result == null) {
                throw new ApiException(1, msg);
            }
        } catch (ApiException e) {//重新抛出api异常
            throw e;
        } catch (Exception e) {//将其他异常组装成api异常
            throw new ApiException(2, e.getMessage());
        } finally {
            FileUtil.close(value);
        }
        return result;
    }
}
