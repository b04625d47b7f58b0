/*
 * Gives activities built on the fragmentation library's SupportActivity a shared base that mirrors
 * the fragment base but is driven by the activity lifecycle. onCreate sets the layout, binds views
 * and registers on the Otto bus. It can wrap the target from getPageView in a LoadSir load
 * service, replaces the action bar content with the topbar layout wrapped in a TopBar, and creates
 * the network services last. onDestroy reverses the image loader, wait dialog, view binding and
 * bus registration. Each instance listens for PagerFinishEvent, which closeAll and closeOther post
 * to close registered activities together.
 */
package com.smart.smarthub.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.PageState;
import com.smart.smarthub.image.ImageLoader;
import com.smart.smarthub.mvp.view.BaseView;
import com.smart.smarthub.net.RetrofitManager;
import com.smart.smarthub.net.Subscriber;
import com.smart.smarthub.net.service.AccessService;
import com.smart.smarthub.net.service.CCTVService;
import com.smart.smarthub.net.service.CommonService;
import com.smart.smarthub.net.service.DirectoryService;
import com.smart.smarthub.net.service.FriendService;
import com.smart.smarthub.net.service.HubService;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.net.service.VenuesService;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.PagerFinishEvent;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.WaitDialog;
import com.smart.smarthub.ui.pstatus.EmptyCallback;
import com.smart.smarthub.ui.pstatus.ErrorCallback;
import com.smart.smarthub.ui.pstatus.TimeoutCallback;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.utils.ToastUtil;
import com.smart.smarthub.widget.TopBar;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.SupportActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseSupportActivity extends SupportActivity implements BaseView {
    private Unbinder unbinder;
    private Bus bus;
    private ImageLoader imageLoader;
    private InputMethodManager inputMethodManager;
    private Gson mGson;
    private WaitDialog waitDialog;
    private AlertDialog tipsDialog;
    private RetrofitManager retrofitManager;
    private Handler handler;
    private ACache mACache;
    public AccessService accessService;
    public DirectoryService directoryService;
    public UserService userService;
    public CommonService commonService;//通用接口
    public FriendService friendService;
    public HubService hubService;
    public CCTVService cctvService;

    public VenuesService venuesService;
    /**
     * Stays null unless a subclass overrides getPageView to return a non-null target.
     */
    LoadService loadService;

    public LoadService getLoadService() {
        return loadService;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bus = Otto.getInstance();
        imageLoader = new ImageLoader(this);
        // setContentView must come before ButterKnife.bind, which looks up views in the inflated
        // layout.
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the activity receives bus events for
        // its whole created lifetime, even while paused.
        bus.register(this);
        mGson = new Gson();

        LayoutInflater inflater = LayoutInflater.from(this);
        ActionBar actionBar = getSupportActionBar();
        mACache = ACache.get(this);

        if (null != getPageView()) {
            // The reload listener is empty, so tapping a retry view on an error or timeout page
            // has no effect in this class.
            loadService = LoadSir.getDefault().register(getPageView(), new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                }
            }, new Convertor<PageState>() {
                @Override
                public Class<? extends Callback> map(PageState pageState) {
                    // Maps PageState.pageState to a LoadSir callback: 0 gives success, 1 empty, 2
                    // timeout and 3 error. Any other value, such as 7, falls through the switch
                    // and keeps this SuccessCallback default.
                    Class<? extends Callback> callbackClass = SuccessCallback.class;
                    switch (pageState.pageState) {
                        case 0:
                            callbackClass = SuccessCallback.class;
                            break;
                        case 1:
                            callbackClass = EmptyCallback.class;
                            break;
                        case 2:
                            callbackClass = TimeoutCallback.class;
                            break;
                        case 3:
                            callbackClass = ErrorCallback.class;
                            break;
                    }
                    return callbackClass;
                }
            });

        }
        // Only activities whose theme provides a support action bar get the custom topbar;
        // otherwise mTopBar stays null and getTopBar returns null.
        if (actionBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Elevation on the action bar is only available from Lollipop onward, so older
                // versions keep their default shadow.
                actionBar.setElevation(0.f);
            }
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            View customView = inflater.inflate(R.layout.topbar, null);
            actionBar.setCustomView(customView);
            // The support library hosts the custom view inside its Toolbar. Clearing that
            // Toolbar's content insets lets the topbar span the full width.
            Toolbar parent = (Toolbar) customView.getParent();
            parent.setContentInsetsAbsolute(0, 0);

            mTopBar = new TopBar(this, actionBar, inflater);

        }
        actionbarMenu();
        // retrofitManager is assigned only here, near the end of onCreate, so createService and
        // executeService cannot be used by code that runs earlier in onCreate, such as a
        // getPageView override.
        retrofitManager = RetrofitManager.getInstance(this);
        initNetService();
    }

    /**
     * Subclasses return the activity or view that LoadSir should wrap; the default null skips
     * load-state handling entirely.
     */
    public Object getPageView() {
        return null;
    }

    public ACache getACache() {
        return mACache;
    }

    public void doNet() {
    }

    @Subscribe
    public void onPagerFinish(PagerFinishEvent closeEvent) {
        finish();
    }

    private void initNetService() {
        accessService = createService(AccessService.class);
        directoryService = createService(DirectoryService.class);
        userService = createService(UserService.class);
        commonService = createService(CommonService.class);
        friendService = createService(FriendService.class);
        hubService = createService(HubService.class);
        cctvService = createService(CCTVService.class);
        venuesService = createService(VenuesService.class);
    }

    public Gson getGson() {
        return mGson;
    }

    protected <T> T createService(Class<T> clazz) {
        return retrofitManager.create(clazz);
    }

    protected <T> void executeService(Observable<T> observable, com.smart.smarthub.net.callback.Callback<T> callback) {
        retrofitManager.execute(observable, callback);
    }

    protected <T, R> void execute(T t, Func1<T, R> func1, com.smart.smarthub.net.callback.Callback<R> callback) {
        Observable.just(t).map(func1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<R>(callback));
    }

    // Pretends there is no hardware menu key so the action bar always shows its overflow menu
    private void actionbarMenu() {
        try {
            // 获取ViewConfiguration对象
            ViewConfiguration mconfig = ViewConfiguration.get(this);
            // sHasPermanentMenuKey is a private static field of the platform ViewConfiguration
            // reached by reflection. If a platform version lacks it, the exception is swallowed
            // and the menu behaviour stays unchanged.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(mconfig, false);
            }
        } catch (Exception e) {
        }
    }

    public abstract
    @LayoutRes
    int getContentViewId();

    private TopBar mTopBar;

    public final TopBar getTopBar() {
        return mTopBar;
    }

    protected <T extends View> T bindView(@IdRes int viewId) {
        // The cast is unchecked: the caller's target type decides T, so a mismatched view type
        // throws ClassCastException where the result is assigned.
        return (T) this.findViewById(viewId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageLoader.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        imageLoader.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageLoader.onDestroy();
        // The wait dialog is dismissed before teardown so it is not left attached to the window of
        // a destroyed activity.
        dismissWaitDialog();
        unbinder.unbind();
        bus.unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        imageLoader.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        imageLoader.onTrimMemory(level);
    }

    @Override
    public void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    protected void log(String message) {
        LogUtil.debug(message);
    }

    @Override
    public void toast(CharSequence message) {
        ToastUtil.toast(message);
    }

    public void denyPermissionToast(String desc) {
        toast("你已拒绝授权" + desc + "的权限");
    }

    @Override
    public void toast(@StringRes int resId) {
        // Resolves the string here with the activity's resources and passes text, not the resource
        // id, to ToastUtil.
        ToastUtil.toast(getResources().getString(resId));
    }

    @Override
    public void postEvent(Object event) {
        bus.post(event);
    }

    protected <T> void startActivity(Class<T> clazz) {
        Intent intent = new Intent(BaseSupportActivity.this, clazz);
        startActivity(intent);
    }

    protected <T> void startActivityForResult(Class<T> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public Intent getIntent(Class clazz) {
        return new Intent(this, clazz);
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void showSoftKeyboard(View view) {
        // The null checks turn a missing focus view into a no-op, which dispatchTouchEvent relies
        // on when nothing in the window has focus.
        if (inputMethodManager != null && view != null) {
            inputMethodManager.showSoftInput(view, 0);
        }

    }

    public void hideSoftKeyboard(View view) {
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isKeyboardActive() {
        // The no-argument isActive reports whether any view is active in the input method, not
        // whether the keyboard is visible.
        return inputMethodManager != null ? inputMethodManager.isActive() : false;
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the ACTION_DOWN that starts each gesture is checked, so a touch anywhere first
        // hides an open keyboard, and then the event is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isKeyboardActive()) {
                hideSoftKeyboard(getWindow().getCurrentFocus());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onNetworkDisabled() {
        toast("Currently no network, please check your network Settings!");
    }

    public void closeAll() {
        // Every registered activity, this one included, handles the posted event through
        // onPagerFinish, and the explicit finish follows.
        postEvent(new PagerFinishEvent());
        finish();
    }

    public void closeOther() {
        postEvent(new PagerFinishEvent());
    }

    @Override
    public void onLoginStatusChanged() {
        // Opens LoginActivity with a plain intent and no flags, leaving the existing activities in
        // the task beneath it.
        startActivity(LoginActivity.class);
    }
}
