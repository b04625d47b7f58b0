/*
 * Drives the request path: RetrofitManager.execute or NetworkSubscriber passes a response to a
 * WaitDialogCallback, backed by the test server. The callback helper appends each successful
 * result to answers, so each test counts successes. Failures take WaitDialogCallback's own path,
 * which the tests see as a toast or as a LoginActivity start. Lost connectivity is simulated
 * either with the static Common.networkEnabled flag or with a null active network in the
 * ConnectivityManager shadow. Two tests go below Retrofit and check the OkHttp client and how
 * ParamInterceptor keeps the session returned by login.
 */
package com.smart.smarthub.net;

import android.content.Context;
import android.net.ConnectivityManager;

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

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request path every screen takes: RetrofitManager, the interceptors, Subscriber, the callbacks. */
public class NetTest extends AppTest {
    /**
     * JUnit builds a new test instance for each test, so this list always starts empty.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Generic so one helper serves every response type. Callers name T explicitly, as in
     * this.<Status>callback(screen), because the argument does not fix it.
     */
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
        // Logging out needs no session, so this first request succeeds and puts one entry in
        // answers.
        net.execute(net.create(CommonService.class).loginOut(), this.<Status>callback(screen));
        waitUntil(() -> answers.size() == 1);
        // The entrance history needs a session and none exists, so the expected result is a
        // LoginActivity start, not a success.
        net.execute(net.create(HubService.class).entranceOperateHisList(), this.<EntranceOperateHis>callback(screen));
        nextStarted(LoginActivity.class);
        // Still one entry: the second request never reached onSuccess.
        assertEquals(1, answers.size());
    }

    @Test
    public void theSessionOfTheLoginIsSent() throws Exception {
        login("91234567", "123456");
        LoginActivity screen = start(LoginActivity.class);
        RetrofitManager net = RetrofitManager.getInstance();
        net.execute(net.create(HubService.class).entranceOperateHisList(), this.<EntranceOperateHis>callback(screen));
        waitUntil(() -> answers.size() == 1);
        // The history call succeeds only if the session from the earlier login goes out with the
        // request.
        assertEquals("200", ((EntranceOperateHis) answers.get(0)).getStatusCode());
    }

    @Test
    public void noNetworkTellsTheUser() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        RetrofitManager net = RetrofitManager.getInstance();
        // The flag is static and shared by every test, which is why the finally block below always
        // restores it.
        Common.networkEnabled = false;
        try {
            net.execute(net.create(HubService.class).entranceOperateHisList(), this.<EntranceOperateHis>callback(screen));
            // The request runs off the main thread, so the test polls for the toast.
            waitUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            Common.networkEnabled = true;
        }
        assertEquals("Currently no network, please check your network Settings!", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void aPostWithAJsonBodyIsSent() throws Exception {
        Request post = new Request.Builder().url(server.baseUrl() + "api/biz/ou/v1/partys/login.htm")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        assertEquals(200, OkHttpFactory.createOkHttpClient().newCall(post).execute().code());
    }

    @Test
    public void aNewSessionReplacesTheKeptOne() throws Exception {
        // A bare client with only ParamInterceptor, so the session handling tested here is the
        // interceptor's alone.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ParamInterceptor()).build();
        // Logs in two users in turn. The interceptor must replace the first session with the
        // second, not keep the first.
        for (String phone : new String[]{"91234567", "92345678"}) {
            client.newCall(new Request.Builder().url(server.baseUrl() + "api/biz/ou/v1/partys/login.htm")
                    .post(new FormBody.Builder().add("phone", phone).add("passWord", MD5).build()).build()).execute().close();
        }
        Request me = new Request.Builder().url(server.baseUrl() + "api/biz/ou/v1/partys/get.htm").build();
        // get.htm returns the party for the session it was sent. Seeing the second phone shows the
        // newer session was kept.
        assertTrue(client.newCall(me).execute().body().string().contains("\"phone\":\"92345678\""));
    }

    @Test
    public void noNetworkReachesTheCallbackOfANetworkSubscriber() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RetrofitManager.getInstance().create(HubService.class).entranceOperateHisList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetworkSubscriber<>(this.<EntranceOperateHis>callback(screen)));
        // Asserted right after subscribe with no wait, so the no-network check and its toast
        // happen during subscription, before any io work.
        assertEquals("Currently no network, please check your network Settings!", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void anExpiredSessionOpensLogin() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        // Calls onFailure directly with code -1, so this failure path can be tested with no
        // request at all.
        this.<Status>callback(screen).onFailure(-1, "Session expired");
        nextStarted(LoginActivity.class);
    }
}
