/*
 * Adapts an RxJava subscription to the app's Callback. Start and completion pass straight through.
 * Errors become onFailure with a numeric code. Each result is checked for a statusCode that sends
 * the user to the login screen.
 */
package com.smart.smarthub.net;

import com.blankj.utilcode.util.ActivityUtils;
import com.smart.smarthub.net.callback.Callback;
import com.smart.smarthub.ui.activity.LoginActivity;

import java.lang.reflect.Field;

public class Subscriber<T> extends rx.Subscriber<T> {
    private Callback<T> callback;

    public Subscriber(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onCompleted() {
        callback.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        e.getStackTrace().toString();
        StackTraceElement st = e.getStackTrace()[0];
        System.out.println("File=" + st.getFileName()); //这里打印的就是异常所在的文件
        System.out.println("Line=" + st.getLineNumber()); //这里打印的就是异常所在的行
        System.out.println("Method=" + st.getMethodName());  //这个就是异常所在类的方法名
        // An ApiException keeps its own code and is followed by onComplete; any other error is
        // reported with code 0 and onComplete is not called here.
        if(e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            callback.onFailure(apiException.getCode(), apiException.getMessage());
            onCompleted();
        }else {
            callback.onFailure(0, e.getMessage());
        }

    }

    @Override
    public void onNext(T model) {
        try {
            // Reads a declared statusCode field by reflection; a type without it, or a null value,
            // throws, is caught, and the model still reaches onSuccess.
            Field field = model.getClass().getDeclaredField("statusCode");
            field.setAccessible(true);
            String result = field.get(model).toString();
            // On 84512 it starts LoginActivity, calls finishAllActivities and returns, so
            // onSuccess never sees this result.
            if ("84512".equals(result)){
                ActivityUtils.startActivity(LoginActivity.class);
                ActivityUtils.finishAllActivities(true);
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        callback.onSuccess(model);
    }
}
