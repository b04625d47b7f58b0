package com.smart.smarthub.net;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.EntranceOperateHis;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.service.CommonService;
import com.smart.smarthub.net.service.HubService;
import com.smart.smarthub.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The request path every screen takes: RetrofitManager, the interceptors, Subscriber, the callbacks. */
public class NetTest extends AppTest {
    private final List<Object> answers = new ArrayList<>();

    private <T> WaitDialogCallback<T> callback(LoginActivity screen) {
        return new WaitDialogCallback<T>(screen) {
            @Override
            public void onSuccess(T t) {
                answers.add(t);
            }
        };
    }

    @Test
    public void aRequestWithoutSessionOpensLogin() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        RetrofitManager net = RetrofitManager.getInstance();
        net.execute(net.create(CommonService.class).loginOut(), this.<Status>callback(screen));
        waitUntil(() -> answers.size() == 1);
        net.execute(net.create(HubService.class).entranceOperateHisList(), this.<EntranceOperateHis>callback(screen));
        nextStarted(LoginActivity.class);
        assertEquals(1, answers.size());
    }

    @Test
    public void theSessionOfTheLoginIsSent() throws Exception {
        login("91234567", "123456");
        LoginActivity screen = start(LoginActivity.class);
        RetrofitManager net = RetrofitManager.getInstance();
        net.execute(net.create(HubService.class).entranceOperateHisList(), this.<EntranceOperateHis>callback(screen));
        waitUntil(() -> answers.size() == 1);
        assertEquals("200", ((EntranceOperateHis) answers.get(0)).getStatusCode());
    }

    @Test
    public void noNetworkTellsTheUser() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        RetrofitManager net = RetrofitManager.getInstance();
        Common.networkEnabled = false;
        try {
            net.execute(net.create(HubService.class).entranceOperateHisList(), this.<EntranceOperateHis>callback(screen));
            waitUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            Common.networkEnabled = true;
        }
        assertEquals("Currently no network, please check your network Settings!", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
    }
}
