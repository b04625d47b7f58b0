/*
 * Test path for registration: it forwards the six fields to a TestModel it creates and passes the
 * resulting UserInfo to TestView.
 */
package com.smart.smarthub.mvp.presenter;

import com.smart.smarthub.mvp.model.TestModel;
import com.smart.smarthub.mvp.view.TestView;
import com.smart.smarthub.net.callback.SimpleCallback;
import com.smart.smarthub.net.entity.UserInfo;

public class TestPresenter {
    private TestView testView;
    private TestModel testModel;

    public TestPresenter(TestView testView) {
        this.testModel = new TestModel();
        this.testView = testView;
    }


    //测试
    public void loadRegisterTest(String email, String nickName, String phone, String smsCode, String confirmPwd, String passWord) {
        testModel.loadRegisterTest(email, nickName, phone, smsCode, confirmPwd, passWord, new SimpleCallback<UserInfo>(testView) {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Unlike the other presenters, the typed result is passed as it is, with no Gson
                // conversion.
                testView.setUserInfo(userInfo);
            }
        });
    }
}
