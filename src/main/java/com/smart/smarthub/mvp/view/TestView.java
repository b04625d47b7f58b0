/*
 * Adds a hook that receives the registration result as a UserInfo.
 */
package com.smart.smarthub.mvp.view;

import com.smart.smarthub.net.entity.UserInfo;

public interface TestView extends BaseView {

    void setUserInfo(UserInfo userInfo);
}
